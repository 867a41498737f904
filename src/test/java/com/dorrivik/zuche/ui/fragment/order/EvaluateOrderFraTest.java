/*
 * Opens EvaluateOrderFra for goods order G4001 as user 1, with the order's state set to "0" and
 * storage and camera permissions granted up front. fill() types text into a list row, answers the
 * ACTION_GET_CONTENT pick with a small JPEG written to a temp file, and checks the row then offers
 * delete. One test checks that submitting appends each row's work to its goods' workList, sends
 * EVT_DOORDER and sets the state to "1"; the other checks that a row whose image was removed
 * blocks the submit.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.biz.EventCenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EvaluateOrderFraTest {
    private Activity host;
    /**
     * data is the server's live data and order its first goods order, so assertions read what the
     * server stored.
     */
    private JsonObject data, order;

    @Before
    public void setUp() throws Exception {
        data = Robo.server().data();
        Robo.login("1");
        order = data.getAsJsonArray("goodsorders").get(0).getAsJsonObject();
        order.addProperty("state", "0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Bundle args = new Bundle();
        args.putString("ordernum", "G4001");
        host = Robo.open(EvaluateOrderFra.class, args);
    }

    private View row(int i) {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        Robo.texts(list);
        // getChildAt counts laid-out children, which matches the item position only while every
        // row is on screen.
        return list.getChildAt(i);
    }

    private void fill(int i, String text) throws Exception {
        ((EditText) row(i).findViewById(R.id.etContent)).setText(text);
        Robo.click(row(i), "+\n添加图片");
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File jpeg = File.createTempFile("work", ".jpg");
        // Writes a real 40×30 RGB JPEG, so the screen gets a readable image file.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        // Delivers the file Uri as the picker's RESULT_OK answer.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        Robo.settle();
        assertEquals(View.VISIBLE, row(i).findViewById(R.id.tvDelete).getVisibility());
    }

    private JsonArray works(int goods) {
        return data.getAsJsonArray("goods").get(goods).getAsJsonObject().getAsJsonArray("workList");
    }

    @Test
    public void uploadedWorksLandOnTheServer() throws Exception {
        assertTrue(Robo.texts(host).containsAll(java.util.Arrays.asList("木质汽车模型套装", "越野车拼装模型")));
        // The count before submitting marks the index where the new work must land.
        int before = works(0).size();
        boolean[] doOrder = {false};
        EventCenter.EventListener listener = event -> doOrder[0] = true;
        EventCenter.getInstance().registEvent(listener, EventCenter.EventType.EVT_DOORDER);
        fill(0, "周末做的小木车");
        fill(1, "越野车拼好了");
        Robo.click(host, "提交");
        // The listener is removed right after submitting so it does not outlive the test.
        EventCenter.getInstance().unregistEvent(listener, EventCenter.EventType.EVT_DOORDER);
        assertTrue(doOrder[0]);
        assertTrue(host.isFinishing());
        assertEquals("1", order.get("state").getAsString());
        JsonObject work = works(0).get(before).getAsJsonObject();
        assertEquals("周末做的小木车", work.get("content").getAsString());
        // The stored image path must look like /files/upload-<digits>.jpg.
        assertTrue(work.get("image").getAsString().matches("/files/upload-\\d+\\.jpg"));
        assertEquals("越野车拼好了", works(1).get(works(1).size() - 1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aRowWhoseImageWasDeletedStopsTheSubmit() throws Exception {
        fill(0, "周末做的小木车");
        fill(1, "越野车拼好了");
        // Removing row 1's image brings its tvAdd back, and submit then toasts 请上传作品图片 and leaves
        // the state at "0".
        Robo.click(row(1), "删除");
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tvAdd).getVisibility());
        Robo.click(host, "提交");
        assertEquals("请上传作品图片", Robo.toast());
        assertFalse(host.isFinishing());
        assertEquals("0", order.get("state").getAsString());
    }
}

/*
 * Tests the goods detail screen for goodsid "1" against the in-process server's JSON data, logged
 * in as uid "1". setUp opens the screen through Robo.open, which returns only after the server's
 * replies have been handled. Each test then drives views and checks either the shown texts or the
 * server's live arrays ("collections", "carts"). Those arrays show the server's changes without
 * any refetch, so a test can read them right after a click. Expected texts and values come from
 * the seeded data for goods 1.
 */
package com.dorrivik.zuche.ui.fragment.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.activity.VideoPlayAct;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailFraTest {
    private Activity host;
    /**
     * data is the server's live data object; goods is the seeded row with goodsid "1", and it
     * stays null if no row matches.
     */
    private JsonObject data, goods;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.login("1");
        data = Robo.server().data();
        // The loop has no break, so if several rows carry goodsid "1", the last one wins.
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("goodsid").getAsString().equals("1")) {
                goods = g.getAsJsonObject();
            }
        }
        Bundle args = new Bundle();
        args.putString("goodsid", "1");
        // Robo.open settles before returning, so every test starts with the detail reply already
        // shown.
        host = Robo.open(GoodsDetailFra.class, args);
    }

    /**
     * Compares each row's serialized JSON exactly, so a row with extra fields or another key order
     * does not count as collected.
     */
    private boolean collected() {
        for (JsonElement c : data.getAsJsonArray("collections")) {
            if (c.toString().equals("{\"uid\":\"1\",\"goodsid\":\"1\"}")) {
                return true;
            }
        }
        return false;
    }

    private int collectIcon() {
        // Reads the resource id the icon's drawable was created from, which is how the tests tell
        // ic_collect from ic_collected.
        return shadowOf(((ImageView) host.findViewById(R.id.ivCollect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theDetailShowsItsListsAndRating() throws Exception {
        List<String> texts = Robo.texts(host);
        // The view count is taken from the goods row rather than written out, so changing the
        // seeded number does not break the test.
        assertTrue(texts.containsAll(Arrays.asList(goods.get("looknum").getAsString() + "人观看", "¥ 89 购买材料",
                "松木板", "砂纸", "第一步：打磨车身", "第二步：安装车轮", "1.打磨", "3.上色", "按喜好涂上水性漆并晾干",
                "和孩子一起做的小红车", "越野车拼装模型", "¥129", "8.5分", "2人评价")));
        assertEquals(4.5f, ((RatingBar) host.findViewById(R.id.score)).getRating(), 0.01f);

        WebView web = host.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertTrue(shadow.getLastLoadedUrl().endsWith("/web/goods-1"));
        // Robolectric's WebView loads nothing, so the page-finished callback is fired by hand; the
        // client answers it by loading a javascript: URL that calls showSource.
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:window.local_obj.showSource"));
        // showSource runs on its own thread, and join waits for it, so the bridge is called off
        // the main thread.
        Thread bridge = new Thread(() -> ((GoodsDetailFra.InJavaScriptLocalObj) shadow.getJavascriptInterface("local_obj")).showSource("<p>木质小车</p>"));
        bridge.start();
        bridge.join();
        // Nothing is loaded while only the bridge thread has run, so the HTML is handed on by
        // posting to the main looper; settle runs it and the body then appears.
        assertNull(shadow.getLastLoadData());
        Robo.settle();
        assertTrue(shadow.getLastLoadData().data.contains("<body><p>木质小车</p></body>"));
    }

    @Test
    public void theBannerPlaysTheVideoFirstAndPreviewsTheImages() {
        // texts measures and lays out the host, which the banner needs before its pager has child
        // pages to click.
        Robo.texts(host);
        ViewGroup pager = (ViewGroup) ((ViewGroup) host.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(View.VISIBLE, pager.getChildAt(0).findViewById(R.id.ivPlay).getVisibility());
        pager.getChildAt(0).performClick();
        Robo.settle();
        Activity video = Robo.next();
        assertTrue(video instanceof VideoPlayAct);
        assertTrue(video.getIntent().getStringExtra("videoUrl").endsWith("/files/goods-1.mp4"));

        // Page 1 is the first image, yet CURRENT_ITEM is 0 and the list holds one image, so the
        // preview list leaves out the video page in front.
        pager.getChildAt(1).performClick();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("CURRENT_ITEM", -1));
        List<?> images = (List<?>) preview.getSerializableExtra("IMAGE_INFO");
        assertEquals(1, images.size());
        assertTrue(((ImageInfo) images.get(0)).getBigImageUrl().endsWith("/files/goods-1b.png"));
    }

    @Test
    public void collectingTogglesOnTheServer() {
        // The test works whatever the seeded state: it expects one flip and then a flip back,
        // which also leaves the data as it found it.
        boolean before = collected();
        host.findViewById(R.id.ivCollect).performClick();
        Robo.settle();
        assertEquals(!before, collected());
        assertEquals(before ? "取消成功" : "收藏成功", Robo.toast());
        assertEquals(before ? R.mipmap.ic_collect : R.mipmap.ic_collected, collectIcon());
        host.findViewById(R.id.ivCollect).performClick();
        Robo.settle();
        assertEquals(before, collected());
        assertEquals(before ? R.mipmap.ic_collected : R.mipmap.ic_collect, collectIcon());
    }

    @Test
    public void addingToTheCartCountsOneMore() {
        Robo.click(host, "加入购物车");
        assertEquals("加入购物车成功！", Robo.toast());
        // count is read after the first add and stays 0 if no cart row for uid 1 and goods 1
        // exists. If it reads 3, the second add must leave "count":"4", which is stored as a
        // string. The check also needs goodsid to come just before count in the row.
        int count = 0;
        for (JsonElement c : data.getAsJsonArray("carts")) {
            JsonObject o = c.getAsJsonObject();
            if (o.get("uid").getAsString().equals("1") && o.get("goodsid").getAsString().equals("1")) {
                count = o.get("count").getAsInt();
            }
        }
        Robo.click(host, "加入购物车");
        assertTrue(data.getAsJsonArray("carts").toString().contains("\"goodsid\":\"1\",\"count\":\"" + (count + 1) + "\""));
    }

    @Test
    public void shareHandsTheGoodsToTheShareSheet() {
        host.findViewById(R.id.ivMore).performClick();
        Robo.settle();
        // The menu dialog has the tag "Menu", so its own view is searched for the share entry.
        Robo.click(Robo.dialog(host).getView(), "分享");
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT; sharing also dismisses the
        // dialog, so the lookup at the end finds none.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("发现一件好商品"));
        assertNull(Robo.dialog(host));
    }

    @Test
    public void evaluationsAndWorksComeFromTheServer() {
        host.findViewById(R.id.llEvaluate).performClick();
        List<String> evaluations = Robo.texts(Robo.next());
        assertTrue(evaluations.containsAll(Arrays.asList("李华", "说明书清楚", "张明", "做工精细，孩子很喜欢")));
        Robo.click(host, "作品 >");
        List<String> works = Robo.texts(Robo.next());
        assertTrue(works.contains("和孩子一起做的小红车"));
        // The works screen must not show evaluation text, so it fetches its own list.
        assertFalse(works.contains("说明书清楚"));
    }

    @Test
    public void aDetailComingBackAfterTheScreenClosedIsDropped() {
        Bundle args = new Bundle();
        args.putString("goodsid", "1");
        // The test has no assertion: it passes if replies arriving after the screen is destroyed
        // raise nothing while settling.
        Robo.closeBeforeReplies(GoodsDetailFra.class, args);
    }
}

/*
 * Drives the SyjlFra screen under Robolectric. Each test first calls Robo.server() and
 * Robo.login("1"), then opens the screen with a type argument of 0. Clicking the tvDate label
 * opens a DatePickerDialog, and each pick call sets and confirms one date, so two calls in a row
 * give the start and then the end of the range. The tests read the result back through the label
 * text, Robo.texts and Robo.toast.
 */
package com.dorrivik.zuche.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SyjlFraTest {

    /**
     * The screen returned by Robo.open; range() and Robo.texts read their views from it.
     */
    private Activity records;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.login("1");
        Bundle args = new Bundle();
        args.putInt("type", 0);
        records = Robo.open(SyjlFra.class, args);
    }

    /**
     * Moves the latest dialog to the day daysAgo before today, confirms it and waits with
     * Robo.settle, then returns that day as yyyy-MM-dd. For example, 15 gives the date fifteen
     * days back. A second call right after answers whichever dialog is latest once the first date
     * is confirmed.
     */
    private static String pick(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.settle();
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private String range() {
        return ((TextView) records.findViewById(R.id.tvDate)).getText().toString();
    }

    @Test
    public void theRecordsOfAPickedRangeAreListed() {
        assertTrue(Robo.texts(records).contains("出行订单支付"));
        records.findViewById(R.id.tvDate).performClick();
        String start = pick(25);
        String end = pick(15);
        // The label holds the start, a tilde and then the end, in the order the dates were picked.
        assertEquals(start + "~" + end, range());
        List<String> texts = Robo.texts(records);
        assertTrue(texts.containsAll(Arrays.asList("租车订单支付", "-438", "充值", "3000")));
        // The record that was listed before the range was picked must no longer be listed.
        assertFalse(texts.contains("出行订单支付"));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        String shown = range();
        records.findViewById(R.id.tvDate).performClick();
        // The start is 15 days back and the end 25 days back, so the end falls ten days before the
        // start.
        pick(15);
        pick(25);
        assertEquals("结束时间不能早于开始时间", Robo.toast());
        // A refused range leaves both the label and the listed records as they were.
        assertEquals(shown, range());
        assertTrue(Robo.texts(records).contains("出行订单支付"));
    }

    @Test
    public void recordsComingBackAfterTheScreenClosedAreDropped() {
        // This screen opens with an empty Bundle, without the type argument that setUp passes.
        Robo.closeBeforeReplies(SyjlFra.class, new Bundle());
    }
}

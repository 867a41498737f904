/*
 * Covers the car-rental flow, from the car list through the confirm screen, until the order
 * reaches the server's rent orders. It also checks the price math, the monthly branch, empty and
 * failure replies, and driver paging. zuche() opens the list with fixed arguments: three days and
 * both send and pick-up on. Tests then read the total through price(). setUp logs in user 1 and
 * sets the static current city, which the screens read.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZuCheFraTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.login("1");
        AppConsts.currentCityID = "1";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonArray orders() throws Exception {
        return Robo.server().data().getAsJsonArray("rentorders");
    }

    /** The car list as HomeFra opens it: service point 2, three days from 2030-01-07 10:00, send and pick-up on. */
    private static Activity zuche() {
        Bundle args = new Bundle();
        for (String[] kv : new String[][]{{"pointName", "中关村服务点"}, {"pointid1", "2"}, {"pointid2", "2"}, {"time1", "2030-01-07 10:00"},
                {"time2", "2030-01-10 10:00"}, {"days", "3"}, {"sendcar", "1"}, {"getcar", "1"}, {"startTime", "周一10:00"}, {"endTime", "周四10:00"}}) {
            args.putString(kv[0], kv[1]);
        }
        Activity zuche = Robo.open(ZuCheFra.class, args);
        Robo.texts(zuche);
        return zuche;
    }

    @Test
    public void aDailyRentalWithADriverIsConfirmedAndLandsInTheServersOrders() throws Exception {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        Robo.click(main, "去租车");
        Activity zuche = Robo.next();
        // Opens the driver picker for a result. Robo.result then hands the picked row back to the
        // car list.
        zuche.findViewById(R.id.llSiji).performClick();
        Activity siji = Robo.nextForResult(zuche);
        Robo.texts(siji);
        ((RecyclerView) siji.findViewById(R.id.xRecyclerView)).getChildAt(1).performClick();
        Robo.result(zuche, siji);
        assertEquals("钱师傅  ¥150/天", text(zuche, R.id.tvSiji));
        Robo.texts(zuche);
        Robo.click(zuche, "选择");

        Activity confirm = Robo.next();
        // Daily rental keeps the static rent type at 0. The monthly test shows "月租" sets it to 1.
        assertEquals(0, AppConsts.zuType);
        assertEquals("北京站服务点", text(confirm, R.id.tvQuService));
        assertEquals("北京站服务点", text(confirm, R.id.tvHuanService));
        // The driver fee covers the order's 7 days: 150 × 7 = 1050.
        assertEquals("¥1050", text(confirm, R.id.tvSjfwfPrice));
        assertEquals(2563.0, price(confirm), 0);
        Robo.click(confirm, "提交订单");
        // The newly placed order is the last entry in the live rent-orders array.
        JsonObject order = orders().get(orders().size() - 1).getAsJsonObject();
        assertEquals("2", order.get("driverid").getAsString());
        assertEquals("7", order.get("days").getAsString());
        assertEquals("2563", order.get("paymoney").getAsString());
        assertTrue(confirm.isFinishing());
        assertEquals(order.get("ordernum").getAsString(), Robo.fragment(Robo.next()).getArguments().getString("ordernum"));
    }

    private static double price(Activity confirm) {
        // Drops the leading "¥" from the total, e.g. "¥717" gives 717.0.
        return Double.parseDouble(text(confirm, R.id.tvOrderPrice).substring(1));
    }

    @Test
    public void theTotalDropsTheSendAndPickUpFeesWhenTheyAreSwitchedOff() throws Exception {
        Activity zuche = zuche();
        Robo.click(zuche, "选择");
        Activity confirm = Robo.next();
        // At 199 per day for 3 days plus fees of 50, 40 and 30, the total is 597 + 120 = 717.
        assertEquals(199 * 3 + 50 + 40 + 30, price(confirm), 0);
        Robo.click(confirm, "说明");
        assertTrue(Robo.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("基础服务费包含车辆清洁、整备与基础保险，每单收取一次。"));
        confirm.findViewById(R.id.ivSc).performClick();
        // Switching ivSc off removes the 40 fee, so the total is 687.
        assertEquals(199 * 3 + 50 + 30, price(confirm), 0);
        confirm.findViewById(R.id.ivQc).performClick();
        // Switching ivQc off removes the 30 fee, which leaves 647. That figure must match the
        // stored paymoney.
        assertEquals(199 * 3 + 50, price(confirm), 0);
        Robo.click(confirm, "提交订单");
        JsonObject order = orders().get(orders().size() - 1).getAsJsonObject();
        assertEquals("0", order.get("sendcar").getAsString());
        assertEquals("647", order.get("paymoney").getAsString());
    }

    @Test
    public void aMonthlyRentalIsConfirmedAndLandsInTheServersOrders() throws Exception {
        Activity zuche = zuche();
        Robo.click(zuche, "月租");
        assertEquals(1, AppConsts.zuType);
        Robo.texts(zuche);
        Robo.click(zuche, "选择");
        Activity confirm = Robo.next();
        assertTrue(Robo.fragment(confirm) instanceof ConfirmCzOrderFra);
        assertEquals("中关村服务点", text(confirm, R.id.tvQuService));
        Robo.click(confirm, "1个月");
        // Picks item index 2 of the period list, which the next check shows as "3个月".
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("3个月", text(confirm, R.id.tvZq));
        assertEquals("¥13550", text(confirm, R.id.tvOrderPrice));
        Robo.click(confirm, "提交订单");
        JsonObject order = orders().get(orders().size() - 1).getAsJsonObject();
        assertEquals("1", order.get("kind").getAsString());
        assertEquals("3", order.get("month").getAsString());
        assertEquals("13550", order.get("paymoney").getAsString());
        assertEquals(order.get("ordernum").getAsString(), Robo.fragment(Robo.next()).getArguments().getString("ordernum"));
    }

    @Test
    public void anEmptyCarListShowsItsNote() throws Exception {
        JsonObject data = Robo.server().data();
        JsonArray models = data.getAsJsonArray("models");
        // The server data is shared across tests, so the empty model list is put back in finally
        // even when the check fails.
        data.add("models", new JsonArray());
        try {
            assertTrue(Robo.texts(zuche()).contains("暂无车型"));
        } finally {
            data.add("models", models);
        }
    }

    @Test
    public void aFailureReplyShowsTheServersNoteAndKeepsTheConfirmation() throws Exception {
        // User "99" has no account, so the server answers the submit with a failure note.
        Robo.login("99");
        Robo.click(zuche(), "选择");
        Activity confirm = Robo.next();
        int count = orders().size();
        Robo.click(confirm, "提交订单");
        assertEquals("用户不存在，请重新登录", Robo.toast());
        // The failure must leave the order count unchanged, keep the confirm screen open and start
        // nothing new.
        assertEquals(count, orders().size());
        assertFalse(confirm.isFinishing());
        assertNull(Robo.next());
    }

    @Test
    public void theDriverPickerLoadsTheNextPageAtTheEnd() throws Exception {
        int seeded = Robo.server().data().getAsJsonArray("drivers").size();
        // The twenty added drivers are removed when the try block closes.
        try (AutoCloseable added = Robo.twentyCopies("drivers", "driverid", "3")) {
            Activity siji = Robo.open(SiJiListFra.class, new Bundle());
            RecyclerView list = siji.findViewById(R.id.xRecyclerView);
            // The first page holds 20 rows. Loading more must bring in the seeded drivers as well.
            assertEquals(20, list.getAdapter().getItemCount());
            Robo.loadMore(siji.getWindow().getDecorView());
            assertEquals(seeded + 20, list.getAdapter().getItemCount());
        }
    }
}

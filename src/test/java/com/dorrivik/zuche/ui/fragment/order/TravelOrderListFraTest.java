/*
 * Runs the travel-order list inside the orders tab for a fresh user: cancelling and paying from
 * rows, evaluating a finished order, and paging. setUp clones user 1 under a new id and logs in as
 * that user. order() then clones seeded orders under numbers prefixed with that id, so rows from
 * other tests never show. travelTab() must run after the orders exist, since the list loads when
 * the tab opens.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.fragment.dialog.EvaluateOrderFra;
import com.dorrivik.zuche.ui.fragment.main.OrderFraTest;
import com.google.gson.JsonObject;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TravelOrderListFraTest {

    private String uid;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        // A new user per test keeps the list to just the orders this test creates.
        uid = Robo.id("t");
        Robo.copy("users", "uid", "1", "uid", uid);
        Robo.login(uid);
    }

    private JsonObject order(String seeded) {
        // The new order number is the user id followed by the seeded number, e.g. uid + "X3000".
        // That is the text the row shows after "订单编号：".
        return Robo.copy("travelorders", "ordernum", seeded, "ordernum", uid + seeded, "uid", uid);
    }

    private void travelTab() {
        main = OrderFraTest.ordersTab();
        // Selects index 2 in the orders screen, which is the tab whose lists hold
        // TravelOrderListFra pages.
        OrderFraTest.choose(main, 2);
    }

    @Test
    public void cancellingAWaitingOrderAndPayingAFinishedOne() {
        JsonObject waiting = order("X3000");
        order("X3004");
        travelTab();
        Robo.clickRow(main, "订单编号：" + uid + "X3000");
        assertEquals(TravelOrderDetailFra.class, Robo.fragment(Robo.next()).getClass());
        Robo.click(main, "取消订单");
        Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The cloned order object is the live server record, so its state reads "7" right after
        // the cancel.
        assertEquals("7", waiting.get("state").getAsString());

        Robo.click(main, "去付款");
        Activity pay = Robo.next();
        assertEquals("travel", Robo.fragment(pay).getArguments().getString("tag"));
        // The pay screen shows the finished clone's amount, 48.6.
        assertTrue(Robo.texts(pay).contains("48.6"));
    }

    @Test
    public void evaluatingAFinishedOrder() {
        JsonObject done = order("X3005");
        travelTab();
        // Finished orders sit on their own sub-tab, so the row can be clicked only after switching
        // to it.
        Robo.click(main, "已完成");
        Robo.clickRow(main, "订单编号：" + uid + "X3005");
        // A finished order opens the second detail screen, not TravelOrderDetailFra.
        assertEquals(TravelOrderDetail2Fra.class, Robo.fragment(Robo.next()).getClass());
        Robo.click(main, "去评价");
        View dialog = Robo.<EvaluateOrderFra>dialog(main).getDialog().getWindow().getDecorView();
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.etContent)).setText("准时");
        Robo.click(dialog, "提交");
        assertEquals("6", done.get("state").getAsString());
        assertEquals("4", done.get("star").getAsString());
        assertEquals("准时", done.get("content").getAsString());
    }

    @Test
    public void scrollingToTheEndOfAListLoadsItsNextPage() {
        // Eleven copies overflow a first page of 10 by one, so a load-more must add exactly one
        // row.
        for (int i = 0; i < 11; i++) {
            Robo.copy("travelorders", "ordernum", "X3004", "ordernum", uid + "P" + i, "uid", uid);
        }
        travelTab();
        // Walks the child pages of the second top-level fragment and stops at the list whose
        // status argument is "0".
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (page instanceof TravelOrderListFra && "0".equals(page.getArguments().getString("status"))) {
                android.support.v7.widget.RecyclerView list = page.getView().findViewById(R.id.xRecyclerView);
                assertEquals(10, list.getAdapter().getItemCount());
                Robo.loadMore(page.getView());
                assertEquals(11, list.getAdapter().getItemCount());
                return;
            }
        }
        // Reached only when no list page has status "0".
        throw new AssertionError("no 待付款 page");
    }
}

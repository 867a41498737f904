/*
 * Checks the per-status order pages inside the 订单 tab. setUp copies user 1 under a fresh uid from
 * Robo.id("l") and logs in, so every page starts empty until a test adds orders. pageView reaches
 * a view in MainAct's fragment at index 1, taken as the orders tab, and pageRoot looks among that
 * fragment's child fragments for the OrderListFra whose "status" argument matches, failing with
 * AssertionError when none does.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.fragment.main.OrderFraTest;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderListFraTest {

    private String uid;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        uid = Robo.id("l");
        Robo.copy("users", "uid", "1", "uid", uid);
        Robo.login(uid);
    }

    private JsonObject order() {
        return Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "Z", "uid", uid);
    }

    private View pageView(Activity main, int id) {
        // Index 1 is assumed to be the orders tab once ordersTab() has selected it.
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(1).getView().findViewById(id);
    }

    private List<String> page(Activity main, String status) {
        return Robo.texts(pageRoot(main, status));
    }

    private View pageRoot(Activity main, String status) {
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (page instanceof OrderListFra && status.equals(page.getArguments().getString("status"))) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + status);
    }

    @Test
    public void aRentalInUseIsInProgressAndAnOverdueOneIsDelayed() {
        // A copy in state "2" belongs on the status "0" page and shows 租赁中; one in state "4"
        // belongs on the status "2" page and shows 已延期.
        Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "U", "uid", uid, "state", "2");
        Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "D", "uid", uid, "state", "4");
        Activity main = OrderFraTest.ordersTab();
        List<String> inProgress = page(main, "0"), delayed = page(main, "2");
        assertTrue(inProgress.containsAll(Arrays.asList("订单编号：" + uid + "U", "租赁中")));
        assertFalse(inProgress.contains("订单编号：" + uid + "D") || page(main, "1").contains("订单编号：" + uid + "U"));
        assertTrue(delayed.containsAll(Arrays.asList("订单编号：" + uid + "D", "已延期")));
        assertFalse(delayed.contains("订单编号：" + uid + "U"));
    }

    @Test
    public void cancellingAnUnpaidOrderAfterConfirming() {
        JsonObject order = order();
        Activity main = OrderFraTest.ordersTab();
        Robo.click(main, "取消订单");
        // Cancelling asks for confirmation first; after 确定 the order's state is "3" and 待付款 is
        // gone from the tab.
        Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("3", order.get("state").getAsString());
        assertFalse(Robo.texts(main).contains("待付款"));
    }

    @Test
    public void payingFromTheListOpensPaymentWithTheOrdersMoney() {
        JsonObject order = order();
        Robo.click(OrderFraTest.ordersTab(), "去支付");
        Activity pay = Robo.next();
        assertTrue(Robo.fragment(pay) instanceof PayOrderFra);
        assertTrue(Robo.texts(pay).contains(order.get("paymoney").getAsString()));
    }

    @Test
    public void anEmptyListShowsTheNoDataView() {
        Activity main = OrderFraTest.ordersTab();
        assertEquals(View.GONE, pageView(main, R.id.xRecyclerView).getVisibility());
        assertTrue(Robo.texts(main).contains("暂时没有订单"));
    }

    @Test
    public void aFailureReplyEndsTheRefresh() {
        // No user record exists for "nobody", so the list request fails, and the refresh must
        // still stop.
        Robo.login("nobody");
        Activity main = OrderFraTest.ordersTab();
        assertFalse(((SmartRefreshLayout) pageView(main, R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void scrollingToTheEndOfAListLoadsItsNextPage() {
        // Eleven orders against a first page of 10, so only loading more brings in the eleventh.
        for (int i = 0; i < 11; i++) {
            Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "P" + i, "uid", uid);
        }
        View page = pageRoot(OrderFraTest.ordersTab(), "0");
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.xRecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        // The load is triggered on the status "0" page, and its adapter then holds all 11.
        Robo.loadMore(page);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}

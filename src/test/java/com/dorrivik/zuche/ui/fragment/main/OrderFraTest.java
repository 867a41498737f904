/*
 * Checks the 订单 tab of MainAct. setUp copies seeded user 1 and five seeded orders under a fresh
 * uid from Robo.id("o") and logs in as that uid, so the lists hold only orders made for this test.
 * ordersTab() and choose() are public static and are reused by other tests to open the tab and
 * pick a spinner entry.
 */
package com.dorrivik.zuche.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.biz.EventCenter;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.dorrivik.zuche.ui.fragment.order.CzOrderDetailFra;
import com.dorrivik.zuche.ui.fragment.order.OrderDetailFra;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OrderFraTest {

    private String uid;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        // Each copy takes the row matching the given field and value and overrides the listed
        // pairs, here ordernum and uid.
        uid = Robo.id("o");
        Robo.copy("users", "uid", "1", "uid", uid);
        // The number suffixes mark the source order: Z from Z1001, C from C2001, Zd from Z1004, Cd
        // from C2004 and X from travel order X3004.
        Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "Z", "uid", uid);
        Robo.copy("rentorders", "ordernum", "C2001", "ordernum", uid + "C", "uid", uid);
        Robo.copy("rentorders", "ordernum", "Z1004", "ordernum", uid + "Zd", "uid", uid);
        Robo.copy("rentorders", "ordernum", "C2004", "ordernum", uid + "Cd", "uid", uid);
        Robo.copy("travelorders", "ordernum", "X3004", "ordernum", uid + "X", "uid", uid);
        Robo.login(uid);
    }

    public static Activity ordersTab() {
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        Robo.click(main, "订单");
        return main;
    }

    /**
     * position is the spinner entry: 0 shows the orders that open OrderDetailFra, 1 those that
     * open CzOrderDetailFra and 2 the travel orders.
     */
    public static void choose(Activity main, int position) {
        main.findViewById(R.id.spinner).performClick();
        // The spinner's dropdown is a ListPopupWindow, so the entry is clicked by position on the
        // latest one.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(position);
        Robo.settle();
    }

    @Test
    public void eachSpinnerChoiceListsItsKindOfOrders() {
        Activity main = ordersTab();
        List<String> texts = Robo.texts(main);
        assertTrue(texts.contains("订单编号：" + uid + "Z"));
        assertFalse(texts.contains("订单编号：" + uid + "C"));
        Robo.clickRow(main, "订单编号：" + uid + "Z");
        assertEquals(OrderDetailFra.class, Robo.fragment(Robo.next()).getClass());

        choose(main, 1);
        texts = Robo.texts(main);
        assertTrue(texts.contains("订单编号：" + uid + "C"));
        assertFalse(texts.contains("订单编号：" + uid + "Z"));
        Robo.clickRow(main, "订单编号：" + uid + "C");
        assertEquals(CzOrderDetailFra.class, Robo.fragment(Robo.next()).getClass());
        // Inside the second kind, the 已延期 page lists the Cd copy but not Zd.
        Robo.click(main, "已延期");
        texts = Robo.texts(main);
        assertTrue(texts.contains("订单编号：" + uid + "Cd"));
        assertFalse(texts.contains("订单编号：" + uid + "Zd"));

        choose(main, 2);
        texts = Robo.texts(main);
        assertTrue(texts.contains("订单编号：" + uid + "X"));
        assertFalse(texts.contains("订单编号：" + uid + "C"));
    }

    @Test
    public void aStatusPageRefreshesOnDoOrder() {
        Activity main = ordersTab();
        // This order is added after the tab has loaded, so it stays hidden until EVT_DOORDER makes
        // the page reload.
        Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "N", "uid", uid);
        assertFalse(Robo.texts(main).contains("订单编号：" + uid + "N"));
        EventCenter.getInstance().sendType(EventCenter.EventType.EVT_DOORDER);
        Robo.settle();
        assertTrue(Robo.texts(main).contains("订单编号：" + uid + "N"));
    }
}

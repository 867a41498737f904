/*
 * Tests the ride-booking screen GxycFra as user "2", checking the server's live "travelorders"
 * array. The main test walks the full flow from MainAct. It picks both addresses on a search
 * screen and chooses a car model on a screen started for a result. Robo.result hands that model
 * back, then a time is confirmed in a dialog and name and phone are filled in. Submitting should
 * append exactly one order and lead on to the success and detail screens. Other tests check the
 * empty-form toast and the rules page, and that closing the screen unregisters it from EventBus.
 */
package com.dorrivik.zuche.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.http.Url;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.dorrivik.zuche.ui.fragment.order.SubmitTravelOrderSuccessFra;
import com.dorrivik.zuche.ui.fragment.order.TravelOrderDetailFra;
import com.dorrivik.zuche.ui.fragment.system.WebFra;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GxycFraTest {

    /**
     * Kept as the live array, so an order the server appends shows here without refetching.
     */
    private JsonArray orders;

    @Before
    public void setUp() throws Exception {
        orders = Robo.server().data().getAsJsonArray("travelorders");
        Robo.login("2");
    }

    /**
     * Opens the picker through the given view, searches the keyword and picks the first result.
     * The picker must finish afterwards, or the address was not taken.
     */
    private void address(Activity gxyc, int view, String keyword) {
        gxyc.findViewById(view).performClick();
        Activity picker = Robo.next();
        Robo.editTexts(picker)[0].setText(keyword);
        Robo.click(picker, "搜索");
        ListView list = picker.findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Robo.settle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void bookingARideLandsAnOrderAndOpensItsSuccessScreen() {
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        main.findViewById(R.id.llGxyc).performClick();
        Activity gxyc = Robo.next();
        address(gxyc, R.id.tvScAddress, "天安门");
        address(gxyc, R.id.tvXcAddress, "国贸");
        gxyc.findViewById(R.id.tvChooseCx).performClick();
        // nextForResult records the request so that Robo.result can later deliver the chosen model
        // to gxyc.
        Activity cars = Robo.nextForResult(gxyc);
        RecyclerView list = cars.findViewById(R.id.xRecyclerView);
        // Laying out the list first creates its rows. Row 5 is the sixth model, which the later
        // checks expect to be 别克GL8 with pmid "6".
        Robo.texts(cars);
        list.getChildAt(5).performClick();
        Robo.result(gxyc, cars);
        gxyc.findViewById(R.id.tvChooseTime).performClick();
        Robo.settle();
        // The time dialog's window is searched on its own, since its buttons are not in the
        // activity's views.
        Robo.click(Robo.dialog(gxyc).getDialog().getWindow().getDecorView(), "确定");
        // Fields come in view order: the name first, then the phone.
        EditText[] fields = Robo.editTexts(gxyc);
        fields[0].setText("李华");
        fields[1].setText("13800000002");
        assertTrue(Robo.texts(gxyc).containsAll(java.util.Arrays.asList("天安门广场 东城区东长安街", "国贸商城 朝阳区建国门外大街1号", "别克GL8")));
        int count = orders.size();
        Robo.click(gxyc, "提交订单");

        assertEquals(count + 1, orders.size());
        // The new order is appended, so it sits at the index equal to the old size.
        JsonObject order = orders.get(count).getAsJsonObject();
        assertEquals("2", order.get("uid").getAsString());
        assertEquals("6", order.get("pmid").getAsString());
        assertEquals("116.461138", order.get("longitude2").getAsString());
        // The estimated price is read from the stored order, so the test does not depend on how
        // the server computes it.
        assertTrue(Robo.texts(gxyc).contains(order.get("estimatedprice").getAsString() + "元"));
        assertTrue(gxyc.isFinishing());
        Activity success = Robo.next();
        assertTrue(Robo.fragment(success) instanceof SubmitTravelOrderSuccessFra);
        Robo.click(success, "查看订单");
        Activity detail = Robo.next();
        assertTrue(Robo.fragment(detail) instanceof TravelOrderDetailFra);
        assertTrue(Robo.texts(detail).contains(order.get("ordernum").getAsString()));
    }

    @Test
    public void aMissingFieldShowsItsToastAndSendsNothing() {
        Activity gxyc = Robo.open(GxycFra.class, new Bundle());
        int count = orders.size();
        // With an empty form, the pickup address is the first thing checked, and no order reaches
        // the server.
        Robo.click(gxyc, "提交订单");
        assertEquals("请选择上车地点", Robo.toast());
        assertEquals(count, orders.size());
        Robo.click(gxyc, "乘车规则");
        Activity rules = Robo.next();
        assertEquals(Url.CCGZ, ((WebFra) Robo.fragment(rules)).getArguments().getString("url"));
        assertTrue(Robo.texts(rules).contains("乘车规则"));
    }

    @Test
    public void closingTheScreenEndsItsAddressSubscription() {
        // The controller is built directly rather than through Robo.open, so the test keeps it and
        // can drive pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<?> host = Robolectric.buildActivity(com.dorrivik.zuche.ui.activity.ContainerAct.class,
                com.dorrivik.zuche.biz.ActivitySwitcher.fragmentIntent(org.robolectric.RuntimeEnvironment.getApplication(), GxycFra.class, null)).setup();
        GxycFra gxyc = Robo.fragment(host.get());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(gxyc));
        host.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(gxyc));
    }
}

/*
 * opensPayment, also used by CzOrderDetailFraTest, copies user 1 and a seeded unpaid order under a
 * fresh uid and opens the given detail screen for it. It checks the 待付款 state line and the
 * explanation line, then that both 去支付 on the screen and 去支付 in the 费用明细 dialog open payment for
 * the copied order number and its paymoney.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.fragment.dialog.FymxFra;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailFraTest {

    /** Opens the detail screen of a copy of a seeded unpaid order and checks both ways to payment. */
    static void opensPayment(Class<?> screen, String seeded, String explain, String... feeLines) throws Exception {
        Robo.server();
        String uid = Robo.id("d");
        Robo.copy("users", "uid", "1", "uid", uid);
        JsonObject order = Robo.copy("rentorders", "ordernum", seeded, "ordernum", uid + seeded, "uid", uid);
        Robo.login(uid);
        Bundle args = new Bundle();
        args.putString("ordernum", uid + seeded);
        Activity detail = Robo.open(screen, args);
        String money = order.get("paymoney").getAsString();
        List<String> texts = Robo.texts(detail);
        assertTrue(texts.contains("订单当前状态：待付款"));
        // The explanation prefix picks the explains entry: one starting with 结算, such as 结算说明：,
        // uses "6", and any other, such as 长租说明：, uses "7".
        assertTrue(texts.contains(explain + Robo.server().data().getAsJsonObject("explains").get(explain.startsWith("结算") ? "6" : "7").getAsString()));

        Robo.click(detail, "去支付");
        assertPayment(Robo.next(), uid + seeded, money);
        Robo.click(detail, "费用明细");
        // FymxFra shows as a dialog, so its texts are read from the dialog window's decor view.
        View dialog = Robo.<FymxFra>dialog(detail).getDialog().getWindow().getDecorView();
        texts = Robo.texts(dialog);
        for (String line : feeLines) {
            // Passing the line as the message makes a failure name the missing fee line.
            assertTrue(line, texts.contains(line));
        }
        assertTrue(texts.contains("¥" + money));
        Robo.click(dialog, "去支付");
        assertPayment(Robo.next(), uid + seeded, money);
    }

    private static void assertPayment(Activity pay, String ordernum, String money) {
        assertEquals(ordernum, Robo.fragment(pay).getArguments().getString("orderNum"));
        assertTrue(Robo.texts(pay).contains(money));
    }

    @Test
    public void anUnpaidOrderOpensPaymentFromGoPayAndTheFeeDialog() throws Exception {
        // AppConsts.zuType is static and outlives a test, so it is set to 0 before the screen
        // opens.
        AppConsts.zuType = 0;
        opensPayment(OrderDetailFra.class, "Z1001", "结算说明：", "车辆租金", "送车上门费", "¥40");
    }
}

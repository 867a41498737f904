/*
 * Checks PayOrderFra. setUp copies user 1 and order Z1001 under a fresh uid and sets the static
 * AppConsts payment fields: balance 5000, pay password 654321, type "0", deposit and credit money
 * "0". pay() opens the screen with the order number and money, ticks a channel checkbox unless
 * given 0 and taps 确认支付, and enterPassword fills the password dialog and confirms. Tests cover
 * paying by balance from the detail screen and from the list, a wrong password, setting a first
 * password, an Alipay failure, too little money on each account, and no channel or no WeChat.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.fragment.dialog.InputPswDialogFra;
import com.dorrivik.zuche.ui.fragment.main.OrderFraTest;
import com.dorrivik.zuche.ui.fragment.user.SetPayPswFra;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayOrderFraTest {

    private JsonObject user, order;
    /**
     * Read by pay() when it opens the screen, so a test may change it first, as the
     * too-little-money test does.
     */
    private String money;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        String uid = Robo.id("p");
        user = Robo.copy("users", "uid", "1", "uid", uid);
        order = Robo.copy("rentorders", "ordernum", "Z1001", "ordernum", uid + "Z", "uid", uid);
        money = order.get("paymoney").getAsString();
        Robo.login(uid);
        AppConsts.zuType = 0;
        AppConsts.type = "0";
        AppConsts.blance = "5000";
        AppConsts.dmoney = "0";
        AppConsts.creditmoney = "0";
        AppConsts.paypassword = "654321";
    }

    private Activity pay(int channel) {
        Bundle args = new Bundle();
        args.putString("orderNum", order.get("ordernum").getAsString());
        args.putString("money", money);
        Activity pay = Robo.open(PayOrderFra.class, args);
        // channel 0 means no checkbox is ticked, for the no-channel case.
        if (channel != 0) {
            pay.findViewById(channel).performClick();
        }
        Robo.click(pay, "确认支付");
        return pay;
    }

    private View enterPassword(Activity pay, String password) {
        View dialog = Robo.<InputPswDialogFra>dialog(pay).getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etPsw)).setText(password);
        Robo.click(dialog, "确定");
        return dialog;
    }

    /** Pays the order by balance from the screen's 去支付; returns the pay screen. */
    private Activity payByBalance(Activity from) {
        Robo.click(from, "去支付");
        Activity pay = Robo.next();
        pay.findViewById(R.id.cb_Bi).performClick();
        Robo.click(pay, "确认支付");
        enterPassword(pay, "654321");
        // State "1" marks the order as paid.
        assertEquals("1", state());
        return pay;
    }

    private String state() {
        return order.get("state").getAsString();
    }

    @Test
    public void aBalancePaymentFromTheDetailPaysAndOpensTheSuccessScreen() {
        Bundle args = new Bundle();
        args.putString("ordernum", order.get("ordernum").getAsString());
        Activity detail = Robo.open(OrderDetailFra.class, args);
        Activity pay = payByBalance(detail);
        // BigDecimal keeps the subtraction exact, but equals also compares scale, so the stored
        // balance must have the same scale as 5000 minus paymoney; with paymoney "300" it must
        // read "4700".
        assertEquals(new BigDecimal(5000).subtract(new BigDecimal(money)), new BigDecimal(user.get("blance").getAsString()));
        assertTrue(pay.isFinishing());
        assertTrue(detail.isFinishing());
        Activity success = Robo.next();
        assertTrue(Robo.fragment(success) instanceof PaySuccessFra);
        Robo.click(success, "查看订单");
        assertTrue(Robo.texts(Robo.next()).contains("订单当前状态：预约成功"));
    }

    @Test
    public void viewingTheOrderAfterPayingAMonthlyOneFromTheListOpensItsMonthlyDetail() {
        // Replaces order with a C2001 copy at paymoney "100", and choose(main, 1) switches to the
        // list holding such orders, so the list's 去支付 pays this copy.
        order = Robo.copy("rentorders", "ordernum", "C2001", "ordernum", order.get("uid").getAsString() + "C", "uid", order.get("uid").getAsString(), "paymoney", "100");
        Activity main = OrderFraTest.ordersTab();
        OrderFraTest.choose(main, 1);
        payByBalance(main);
        Activity success = Robo.next();
        Robo.click(success, "查看订单");
        Activity detail = Robo.next();
        assertTrue(Robo.fragment(detail) instanceof CzOrderDetailFra);
        assertTrue(Robo.texts(detail).contains(order.get("ordernum").getAsString()));
    }

    @Test
    public void aWrongPayPasswordPaysNothing() {
        Activity pay = pay(R.id.cb_Bi);
        View dialog = enterPassword(pay, "000000");
        assertEquals("支付密码错误", Robo.toast());
        // The dialog stays open after a wrong password, and neither the order state nor the
        // balance changes.
        assertTrue(dialog.isShown());
        assertEquals("0", state());
        assertEquals("5000", user.get("blance").getAsString());
        assertNull(Robo.next());
    }

    @Test
    public void theFirstPayPasswordIsSetThroughTheServer() {
        // An empty pay password on both the server record and AppConsts sends payment to
        // SetPayPswFra, and the new password is saved in both places.
        user.addProperty("paypassword", "");
        AppConsts.paypassword = "";
        pay(R.id.cb_Bi);
        Activity set = Robo.next();
        assertTrue(Robo.fragment(set) instanceof SetPayPswFra);
        EditText[] fields = Robo.editTexts(set);
        fields[0].setText("135790");
        fields[1].setText("135790");
        Robo.click(set, "确定");
        assertEquals("135790", user.get("paypassword").getAsString());
        assertEquals("135790", AppConsts.paypassword);
        assertTrue(set.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws InterruptedException {
        Activity pay = pay(R.id.cb_Alipay);
        // The Alipay answer comes back asynchronously, so the loop polls up to 200 times at 10 ms
        // (about 2 s), settling each time, until the 支付失败！ toast shows.
        for (int i = 0; i < 200 && !"支付失败！".equals(Robo.toast()); i++) {
            Thread.sleep(10);
            Robo.settle();
        }
        assertEquals("支付失败！", Robo.toast());
        assertEquals("0", state());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void tooLittleMoneyOnEachAccountPaysNothing() {
        // 100000 is more than the 5000 balance and the 99999 set on credit and deposit money, so
        // every account falls short.
        money = "100000";
        int[] boxes = {R.id.cb_Bi, R.id.cb_Xyj, R.id.cb_Gyj};
        // Each checkbox is paired with an AppConsts.type: cb_Bi with "0", cb_Xyj with "2" and
        // cb_Gyj with "1".
        String[] types = {"0", "2", "1"};
        for (int i = 0; i < 3; i++) {
            AppConsts.type = types[i];
            AppConsts.creditmoney = AppConsts.dmoney = "99999";
            Activity pay = pay(boxes[i]);
            assertEquals("账户余额不足", Robo.toast());
            // Falling short gives the 账户余额不足 toast and opens no password dialog.
            assertNull(Robo.dialog(pay));
        }
        assertEquals("0", state());
    }

    @Test
    public void noChannelOrNoWeChatAppPaysNothing() {
        pay(0);
        assertEquals("请选择支付方式！", Robo.toast());
        // WeChat is not installed under the test runner, so this channel gives a toast and pays
        // nothing.
        pay(R.id.cb_WeChat);
        assertEquals("您尚未安装微信或者安装的微信版本不支持", Robo.toast());
        assertEquals("0", state());
    }
}

/*
 * Runs the withdrawal screen, both from the wallet and opened directly with a chosen balance. It
 * checks a successful withdrawal and the rules that refuse one before the server is called.
 * submit() opens the screen with a balance, types an amount and presses the button. The user's
 * server record shows whether any money moved.
 */
package com.dorrivik.zuche.ui.fragment.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.dorrivik.zuche.Robo;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SqtxFraTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
    }

    /**
     * The balance is given as the screen's "money" argument, so the rules check this value and not
     * the server's figure.
     */
    private Activity submit(String balance, String amount) {
        Bundle args = new Bundle();
        args.putString("money", balance);
        Activity sqtx = Robo.open(SqtxFra.class, args);
        Robo.editTexts(sqtx)[0].setText(amount);
        Robo.click(sqtx, "申请提现");
        return sqtx;
    }

    @Test
    public void aWithdrawalLandsAndShowsInTheRecords() throws Exception {
        JsonObject user = Robo.newUser("1", "8301");
        Bundle args = new Bundle();
        args.putString("userType", "0");
        Activity wallet = Robo.open(WdqbFra.class, args);
        assertTrue(Robo.texts(wallet).contains("5000"));
        Robo.click(wallet, "申请提现");
        Activity sqtx = Robo.next();
        assertTrue(Robo.texts(sqtx).contains("可提现余额￥5000"));
        Robo.editTexts(sqtx)[0].setText("300");
        Robo.click(sqtx, "申请提现");
        // The 5000 balance drops by 300 to 4700 in the live user record.
        assertEquals("4700", user.get("blance").getAsString());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(Robo.texts(hint.getWindow().getDecorView()).contains("提交成功"));
        Robo.click(sqtx, "提现记录");
        // The records screen is opened while the success dialog is still showing and lists the new
        // request as pending.
        assertTrue(Robo.texts(Robo.next()).containsAll(Arrays.asList("提现审核中", "300")));
        Robo.click(hint.getWindow().getDecorView(), "我知道了");
        // The screen closes only after "我知道了" is pressed.
        assertTrue(sqtx.isFinishing());
    }

    @Test
    public void theRulesStopAWithdrawalBeforeTheServer() throws Exception {
        JsonObject user = Robo.newUser("1", "8302");
        // Each case fails a different rule: a balance of 0, a balance of 99.99 below 100, and an
        // amount of 300 above a balance of 250.
        submit("0", "10");
        assertEquals("暂无可提现金额", Robo.toast());
        submit("99.99", "10");
        assertEquals("可提现金额不得小于100", Robo.toast());
        assertFalse(submit("250", "300").isFinishing());
        assertEquals("可提现金额不足", Robo.toast());
        // No refused request reaches the server, so the record keeps its 5000.
        assertEquals("5000", user.get("blance").getAsString());
    }
}

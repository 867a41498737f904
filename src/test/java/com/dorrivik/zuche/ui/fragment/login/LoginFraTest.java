/*
 * Drives the login screen opened by Robo.open against the test server from Robo.server. enter()
 * types a phone and a password and taps 登录, and each test then reads the saved "uid" preference,
 * the toast and the next started screen to tell a login that succeeded from one the server
 * rejected or the screen refused to send.
 */
package com.dorrivik.zuche.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.dorrivik.zuche.utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginFraTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        // Runs before Robo.open, so the server is in place when the login screen is built.
        Robo.server();
        login = Robo.open(LoginFra.class, new Bundle());
    }

    private void enter(String phone, String password) {
        // Relies on field order: index 0 is the phone box and index 1 the password box.
        EditText[] fields = Robo.editTexts(login);
        fields[0].setText(phone);
        fields[1].setText(password);
        Robo.click(login, "登录");
    }

    private String uid() {
        // The empty default means an empty result shows that no uid was saved.
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", "");
    }

    @Test
    public void aSeededUserLogsInAndSeesTheTabs() {
        enter("13800000002", "123456");
        assertEquals("2", uid());
        assertTrue(Robo.next() instanceof MainAct);
        assertTrue(login.isFinishing());
    }

    @Test
    public void aFailureReplyReachesOnErrorWithTheServersNote() {
        enter("13800000002", "000000");
        assertEquals("密码错误", Robo.toast());
        assertEquals("", uid());
        // A rejected login starts no screen, so Robo.next() is expected to be null.
        assertNull(Robo.next());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        enter("13800000002", "");
        assertEquals("请输入密码", Robo.toast());
        assertEquals("", uid());
    }
}

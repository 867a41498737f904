/*
 * Runs the settings screen against the test server: clearing the cache and updating the app,
 * changing the password, and logging out then in again. Each test logs in or creates its own user.
 * setUp only starts the server.
 */
package com.dorrivik.zuche.ui.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.dorrivik.zuche.utils.SharePrefUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingFraTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
    }

    @Test
    public void theCacheIsClearedAndANewerVersionIsDownloaded() throws Exception {
        Robo.login("2");
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        // 5120 zero bytes show as "5.0KB".
        Files.write(junk.toPath(), new byte[5120]);
        // The server reports version 2 while the screen opens, so an update is offered. The value
        // is then put back to 1 for the shared data.
        Robo.server().data().getAsJsonObject("version").addProperty("num", "2");
        Activity setting = Robo.open(SettingFra.class, new Bundle());
        Robo.server().data().getAsJsonObject("version").addProperty("num", "1");
        assertTrue(Robo.texts(setting).contains("5.0KB"));
        setting.findViewById(R.id.llClearCache).performClick();
        assertFalse(junk.exists());
        assertTrue(Robo.texts(setting).contains("0.0KB"));
        setting.findViewById(R.id.llVersionUpdate).performClick();
        Intent install = null;
        // The download runs off the main thread. This polls the main looper for up to 100 × 50 ms
        // = 5 s until the install activity starts.
        for (int i = 0; install == null && i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // A started intent with the APK MIME type shows the download finished and the install was
        // launched.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void thePasswordIsChangedOnTheServer() throws Exception {
        JsonObject user = Robo.newUser("2", "8501");
        Activity setting = Robo.open(SettingFra.class, new Bundle());
        setting.findViewById(R.id.llChangePsw).performClick();
        Activity change = Robo.next();
        EditText[] fields = Robo.editTexts(change);
        // Fields are the current password, then the new one twice.
        fields[0].setText("123456");
        fields[1].setText("abc123");
        fields[2].setText("abc123");
        Robo.click(change, "确认修改");
        assertEquals("修改成功", Robo.toast());
        assertTrue(change.isFinishing());
        // The user record is the live server object, so the new password is visible at once.
        assertEquals("abc123", user.get("password").getAsString());
    }

    @Test
    public void logoutOpensLoginAndANewLoginShowsTheTabs() throws Exception {
        Robo.newUser("2", "8502");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        Robo.click(main, "我的");
        main.findViewById(R.id.ivSet).performClick();
        Activity setting = Robo.next();
        Robo.click(setting, "退出登录");
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        // Logout clears the stored uid to an empty string.
        assertEquals("", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", ""));
        Activity login = Robo.next();
        EditText[] fields = Robo.editTexts(login);
        // The phone number ends with the suffix the user was created with, and the password typed
        // is 123456.
        fields[0].setText("13900008502");
        fields[1].setText("123456");
        Robo.click(login, "登录");
        Activity tabs = Robo.next();
        assertTrue(tabs instanceof MainAct);
        Robo.click(tabs, "我的");
        // After the fresh login, the "我的" tab shows the new user's name and unverified status.
        assertTrue(Robo.texts(tabs).containsAll(Arrays.asList("李华", "未认证")));
    }
}

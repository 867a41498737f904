package com.dorrivik.zuche;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dorrivik.zuche.ui.activity.MainAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here (not part of the test suite; see the README):
 * starts the launcher (or -Dscreen=fragment class with -Dargs=key=value,...), as the user -Duid if given, logs in
 * with -Dphone and -Dpassword when the login screen shows, and prints what the shown screen says.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        if (System.getProperty("uid") != null) {
            Robo.login(System.getProperty("uid"));
        }
        String screen = System.getProperty("screen");
        Activity activity;
        if (screen == null) {
            Robolectric.buildActivity(MainAct.class).setup();
            Robo.settle();
            activity = Robo.next();
        } else {
            Bundle args = new Bundle();
            for (String pair : System.getProperty("args", "").split(",")) {
                if (pair.contains("=")) {
                    args.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
            activity = Robo.open(Class.forName(screen), args);
        }
        String phone = System.getProperty("phone");
        if (phone != null && activity != null && Robo.editTexts(activity).length >= 2) {
            EditText[] fields = Robo.editTexts(activity);
            fields[0].setText(phone);
            fields[1].setText(System.getProperty("password", ""));
            Robo.click(activity, "登录");
            Activity next = Robo.next();
            activity = next == null ? activity : next;
        }
        System.out.println("== " + (activity == null ? "no screen" : activity.getClass().getSimpleName()) + " ==");
        if (activity != null) {
            for (String text : Robo.texts(activity)) {
                System.out.println(text);
            }
        }
    }
}

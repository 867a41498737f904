/*
 * Robolectric tests of the launcher activity's start-up routing. Each test begins with
 * Robo.server(). The first builds MainAct without calling Robo.login and expects it to be
 * finishing and the activity from Robo.next() to be a ContainerAct showing "登录". The second calls
 * Robo.login("1") first and expects the first fragment to be visible with "去租车" on screen.
 */
package com.dorrivik.zuche;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivik.zuche.ui.activity.ContainerAct;
import com.dorrivik.zuche.ui.activity.MainAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
    }

    @Test
    public void withoutUidTheLauncherOpensLogin() {
        Activity main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(main.isFinishing());
        Activity login = Robo.next();
        assertTrue(login instanceof ContainerAct);
        assertTrue(Robo.texts(login).contains("登录"));
    }

    @Test
    public void withUidTheLauncherShowsTheHomeTab() {
        Robo.login("1");
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
        assertTrue(Robo.texts(main).contains("去租车"));
    }
}

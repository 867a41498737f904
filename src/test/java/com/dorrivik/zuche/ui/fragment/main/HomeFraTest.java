/*
 * Checks the home tab of MainAct against the test server: text filled from replies, the banner and
 * buttons that open other screens, the city and service-point pickers feeding the rental screen's
 * arguments, the period dialog, the update download and EventBus unregistration. home() logs a uid
 * in before building and settling MainAct. tap() clicks a view, settles and returns whatever
 * screen was started, which can be null. The "amap.location" system property holds a "lat,lng"
 * pair that only the location test sets, so setUp and tearDown both clear it to keep it from
 * leaking into other tests.
 */
package com.dorrivik.zuche.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorrivik.zuche.AppConsts;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.activity.MainAct;
import com.dorrivik.zuche.ui.fragment.dialog.TimeChooseDialogFra;
import com.dorrivik.zuche.ui.fragment.home.GxycFra;
import com.dorrivik.zuche.ui.fragment.order.ZuCheFra;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeFraTest {

    @Before
    public void setUp() throws Exception {
        Robo.server();
        // AppConsts fields are static and outlive a test, so the starting city is reset to 北京 with
        // id "1" each time.
        AppConsts.currentCity = "北京";
        AppConsts.currentCityID = "1";
        System.clearProperty("amap.location");
    }

    @After
    public void tearDown() {
        System.clearProperty("amap.location");
    }

    private MainAct home(String uid) {
        // Logs in before the activity is built, so the tab loads as this uid.
        Robo.login(uid);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Robo.settle();
        // Null when the click only shows a toast, which the shared-ride test relies on.
        return Robo.next();
    }

    @Test
    public void theTabFillsFromTheServer() {
        MainAct main = home("1");
        assertEquals("北京站服务点", text(main, R.id.tvFwd));
        assertEquals("5000", AppConsts.blance);
        assertEquals("654321", AppConsts.paypassword);
        BGABanner banner = main.findViewById(R.id.banner);
        // Seeded data gives three banner items, and tapping the first opens a web screen whose
        // loaded URL ends with /web/activity-1.
        assertEquals(3, banner.getItemCount());
        banner.getItemView(0).performClick();
        Activity web = Robo.next();
        assertTrue(Robo.texts(web).contains("详情"));
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/web/activity-1"));
        assertTrue(Robo.texts(tap(main, R.id.ivMessage)).containsAll(java.util.Arrays.asList("系统消息", "订单支付成功")));
        assertTrue(Robo.texts(tap(main, R.id.ivGg)).containsAll(java.util.Arrays.asList("公告", "春节服务安排")));
        tap(main, R.id.llWscz);
        assertEquals("暂未开放", Robo.toast());
        // After ivSwitch is tapped, the rental screen opened by tvGoZu carries "0" for both
        // sendcar and getcar.
        tap(main, R.id.ivSwitch);
        android.os.Bundle args = Robo.fragment(tap(main, R.id.tvGoZu)).getArguments();
        assertEquals("0", args.getString("sendcar"));
        assertEquals("0", args.getString("getcar"));
    }

    @Test
    public void sharedRideOpensOnlyForUsersOfAnotherType() {
        // User 1 gets the 暂未开放 toast and no screen, while user 2 opens GxycFra, so the outcome
        // turns on which seeded user is logged in.
        assertEquals(null, tap(home("1"), R.id.llGxyc));
        assertEquals("暂未开放", Robo.toast());
        assertTrue(Robo.fragment(tap(home("2"), R.id.llGxyc)) instanceof GxycFra);
    }

    @Test
    public void theTabShowsTheServicePointNearestTheUser() {
        // With this location the nearest point reads 中关村服务点 instead of the 北京站服务点 shown without
        // one.
        System.setProperty("amap.location", "39.98,116.31");
        assertEquals("中关村服务点", text(home("1"), R.id.tvFwd));
    }

    @Test
    public void aCityAndAServicePointComeBackFromTheirPickers() {
        MainAct main = home("1");
        Robo.click(main, "北京");
        // The city picker is started for a result, and Robo.result hands its answer back to main,
        // which switches the city to 上海 and its default point to 虹桥火车站服务点.
        Activity city = Robo.nextForResult(main);
        Robo.texts(city);
        Robo.click(city, "上海");
        Robo.result(main, city);
        assertEquals("上海", text(main, R.id.tvCity));
        assertEquals("虹桥火车站服务点", text(main, R.id.tvFwd));
        Robo.click(main, "虹桥火车站服务点");
        Activity point = Robo.nextForResult(main);
        Robo.texts(point);
        Robo.click(point, "人民广场服务点");
        Robo.result(main, point);
        // A point chosen in the result picker reaches the rental screen as pointid1 "4" with its
        // name.
        assertRentsAt(tap(main, R.id.tvGoZu), "4", "人民广场服务点");

        // The llServicePoint list works differently: choosing a row finishes the list itself and
        // opens the rental screen directly with point "5".
        Activity points = tap(main, R.id.llServicePoint);
        Robo.texts(points);
        Robo.click(points, "虹桥火车站服务点");
        assertTrue(points.isFinishing());
        assertRentsAt(Robo.next(), "5", "虹桥火车站服务点");
    }

    private static void assertRentsAt(Activity zuche, String pointid, String pointName) {
        android.os.Bundle args = Robo.<ZuCheFra>fragment(zuche).getArguments();
        assertEquals(pointid, args.getString("pointid1"));
        assertEquals(pointName, args.getString("pointName"));
    }

    @Test
    public void thePeriodDialogSetsTheDatesAndWholeDays() {
        MainAct main = home("1");
        main.findViewById(R.id.llTime).performClick();
        Robo.settle();
        TimeChooseDialogFra dialog = Robo.dialog(main);
        ((DatePicker) dialog.getView().findViewById(R.id.dpStart)).updateDate(2030, 0, 7);
        ((TimePicker) dialog.getView().findViewById(R.id.tpStart)).setCurrentHour(10);
        ((DatePicker) dialog.getView().findViewById(R.id.dpEnd)).updateDate(2030, 0, 10);
        ((TimePicker) dialog.getView().findViewById(R.id.tpEnd)).setCurrentHour(12);
        // DatePicker months are 0-based, so 0 is January; 2030-01-07 10:00 to 2030-01-10 12:00 is
        // 3 days 2 hours, shown as 4天, so a part day counts as a whole one, and 2030-01-07 falls
        // on a Monday (周一).
        Robo.click(dialog.getView(), "确定");
        assertEquals("2030-01-07", text(main, R.id.tvStartDate));
        assertEquals("周一10:00", text(main, R.id.tvStartTime));
        assertEquals("2030-01-10", text(main, R.id.tvEndDate));
        assertEquals("周四12:00", text(main, R.id.tvEndTime));
        assertEquals("4天", text(main, R.id.tvDays));
    }

    @Test
    public void aNewerVersionOnTheServerDownloadsAndOpensTheInstaller() throws Exception {
        // The version object is the server's live data, so changing it changes the next reply; num
        // goes to "2" only around the second home() and goes back to "1" in finally for later
        // tests.
        JsonObject version = Robo.server().data().getAsJsonObject("version");
        home("1");
        // With the same version number no screen is started.
        assertEquals(null, Robo.next());
        version.addProperty("num", "2");
        try {
            home("1");
        } finally {
            version.addProperty("num", "1");
        }
        Intent install = null;
        // The download finishes off the main thread, so the loop polls up to 300 times at 10 ms
        // (about 3 s), idling the main looper each time so posted work runs, until a started
        // activity shows up.
        for (int i = 0; i < 300 && install == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The started intent is typed as an Android package archive, meaning the installer is
        // being opened.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void closingTheTabsEndsTheHomeTabsPointSubscription() {
        Robo.login("1");
        org.robolectric.android.controller.ActivityController<MainAct> host = Robolectric.buildActivity(MainAct.class).setup();
        Robo.settle();
        // Index 0 of the support fragments is taken as the home tab.
        Object home = host.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(home));
        // Runs the full pause, stop and destroy sequence; afterwards the home fragment must no
        // longer be registered on the default EventBus.
        host.pause().stop().destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(home));
    }
}

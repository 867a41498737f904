/*
 * Drives the main travel-order detail screen against the test server. It covers map markers, the
 * route line, following the driver, fees and payment, cancelling, evaluating and a denied location
 * permission. order() appends a private copy of a seeded order to the server data, and open()
 * starts the screen with its number. The other travel-order tests reuse both helpers. setUp fixes
 * the user and the reported own location before every test.
 */
package com.dorrivik.zuche.ui.fragment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.ui.activity.ContainerAct;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TravelOrderDetailFraTest {

    /**
     * Shared by every test in the JVM, so each order() call gets a new "C7" number and orders
     * never collide.
     */
    private static int serial;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        Robo.login("2");
        // The own-location marker later shows as "39.95,116.4", because the double 116.40 prints
        // without its trailing zero.
        System.setProperty("amap.location", "39.95,116.40");
    }

    /** A travel order of user 2 in the given state, copied from a seeded one, that no other test touches. */
    static JsonObject order(String state, String pdid) throws Exception {
        // Deep-copies the second seeded order so the changes below leave the seed alone. The copy
        // is then appended to the live server array.
        JsonObject o = Robo.server().data().getAsJsonArray("travelorders").get(1).getAsJsonObject().deepCopy();
        o.addProperty("ordernum", "C7" + (++serial));
        o.addProperty("uid", "2");
        o.addProperty("state", state);
        o.addProperty("pdid", pdid);
        Robo.server().data().getAsJsonArray("travelorders").add(o);
        return o;
    }

    static Activity open(Class<?> screen, JsonObject order) {
        Bundle args = new Bundle();
        args.putString("ordernum", order.get("ordernum").getAsString());
        return Robo.open(screen, args);
    }

    /**
     * Formats each marker as "lat,lng" using Java's double-to-string, so a check like
     * "39.95,116.4" must match that formatting exactly.
     */
    private static List<String> markers(AMap map) {
        List<String> positions = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) {
            positions.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        return positions;
    }

    @Test
    public void theDetailDrawsTheMarkersAndTheRouteAndFollowsTheDriver() throws Exception {
        // The coarse location grant lets the screen place the own-location marker, "39.95,116.4"
        // from setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject order = order("1", "1");
        Activity detail = open(TravelOrderDetailFra.class, order);
        AMap map = ((MapView) detail.findViewById(R.id.mapView)).getMap();
        assertTrue(markers(map).containsAll(java.util.Arrays.asList("39.91,116.41", "39.903719,116.427287", "40.0532,116.614539", "39.95,116.4")));
        // The first polyline starts at the driver's 39.91 point and then runs to the 39.903719
        // point. That order is what the two checks rely on.
        List<LatLng> route = map.getPolylines().get(0).getPoints();
        assertEquals(39.91, route.get(0).latitude, 0);
        assertEquals(39.903719, route.get(1).latitude, 0);
        assertTrue(Robo.texts(detail).containsAll(java.util.Arrays.asList("订单当前状态：司机正在前往", "¥84.9", "取消订单")));

        JsonObject driver = Robo.server().data().getAsJsonArray("drivers").get(0).getAsJsonObject();
        driver.addProperty("latitude", "39.92");
        // Moving the driver record and advancing the main looper by 10 seconds lets the screen's
        // periodic refresh see the new latitude.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Robo.settle();
        assertTrue(markers(map).contains("39.92,116.41"));
        // The driver record is shared server data, not a per-test copy. This puts its latitude
        // back to 39.91, the value the first marker showed, so later tests see the same start.
        driver.addProperty("latitude", "39.910000");
    }

    @Test
    public void theFeeBreakdownOpensPaymentAndPayingOpensItForTheTravelOrder() throws Exception {
        Activity detail = open(TravelOrderDetailFra.class, order("2", "2"));
        Robo.click(detail, "费用明细");
        List<String> fees = Robo.texts(Robo.dialog(detail).getDialog().getWindow().getDecorView());
        assertTrue(fees.contains("¥84.9"));
        // A state "2" order's breakdown shows only the total, without the mileage or trip-fee
        // rows.
        assertFalse(fees.contains("行驶里程") || fees.contains("行程费用"));
        Robo.click(Robo.dialog(detail).getDialog().getWindow().getDecorView(), "去支付");
        assertEquals("84.9", Robo.fragment(Robo.next()).getArguments().getString("money"));

        // The second half uses a state "4" order with price 90. Its pay button must pass money,
        // the "travel" tag and the order number on to the next screen.
        JsonObject order = order("4", "1");
        order.addProperty("allprice", "90");
        detail = open(TravelOrderDetailFra.class, order);
        Robo.click(detail, "去付款");
        Bundle args = Robo.fragment(Robo.next()).getArguments();
        assertEquals("90", args.getString("money"));
        assertEquals("travel", args.getString("tag"));
        assertEquals(order.get("ordernum").getAsString(), args.getString("orderNum"));
    }

    @Test
    public void cancellingAfterTheDialogCancelsTheOrderAndClosesTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        JsonObject order = order("0", "");
        Bundle args = new Bundle();
        args.putString("ordernum", order.get("ordernum").getAsString());
        // The host is built through its controller, unlike open(). That lets the test pause, stop
        // and destroy it after the screen finishes itself.
        ActivityController<ContainerAct> host = Robolectric.buildActivity(ContainerAct.class,
                ActivitySwitcher.fragmentIntent(RuntimeEnvironment.getApplication(), TravelOrderDetailFra.class, args)).setup();
        Robo.settle();
        Robo.click(host.get(), "取消订单");
        Robo.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the dialog moves the server order from "0" to "7" and closes the host.
        assertEquals("7", order.get("state").getAsString());
        assertTrue(host.get().isFinishing());
        host.pause().stop().destroy();
        // Idling 10 seconds after destroy runs any timers still queued, so they must cope with the
        // screen being gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void evaluatingSendsTheStarsAndTheText() throws Exception {
        JsonObject order = order("5", "2");
        Activity detail = open(TravelOrderDetailFra.class, order);
        Robo.click(detail, "去评价");
        android.view.View dialog = Robo.dialog(detail).getDialog().getWindow().getDecorView();
        ((MaterialRatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) dialog.findViewById(R.id.etContent)).setText("很好");
        Robo.click(dialog, "提交");
        // Submitting the evaluation moves the order from "5" to "6" and stores the rating as the
        // string "4" along with the text.
        assertEquals("6", order.get("state").getAsString());
        assertEquals("4", order.get("star").getAsString());
        assertEquals("很好", order.get("content").getAsString());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDeniedLocationPermissionShowsItsToastAndNoOwnMarker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity detail = open(TravelOrderDetailFra.class, order("0", ""));
        // Answers the screen's own last permission request with a denial, reusing its request code
        // so the screen's callback handles it.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Robo.settle();
        assertEquals("权限被拒绝，无法使用该功能！", Robo.toast());
        AMap map = ((MapView) detail.findViewById(R.id.mapView)).getMap();
        // Without the permission, no marker may appear at the setUp location.
        assertTrue(!markers(map).contains("39.95,116.4"));
    }
}

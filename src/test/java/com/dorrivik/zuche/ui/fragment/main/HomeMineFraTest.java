/*
 * Checks the 我的 tab of MainAct: mine() builds and settles the activity and taps the tab label, so
 * each test logs in or creates a user first. Tests cover profile text and rows opening their
 * screens, a nickname edit reloading the tab, dialing the service number under the CALL_PHONE
 * permission, a profile missing fields, and replies that arrive after the activity closed.
 */
package com.dorrivik.zuche.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.dorrivik.zuche.R;
import com.dorrivik.zuche.Robo;
import com.dorrivik.zuche.ui.activity.MainAct;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeMineFraTest {

    /**
     * Set by mine() and read by tap(), so tap() only works after mine().
     */
    private MainAct main;

    @Before
    public void setUp() throws Exception {
        Robo.server();
    }

    private void mine() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        Robo.settle();
        Robo.click(main, "我的");
    }

    private Activity tap(int id) {
        main.findViewById(id).performClick();
        Robo.settle();
        return Robo.next();
    }

    @Test
    public void theProfileFillsTheTabAndTheRowsOpenTheirScreens() {
        Robo.login("2");
        mine();
        assertTrue(Robo.texts(main).containsAll(Arrays.asList("李华", "未认证", "信用金", "400-820-6688")));
        // For user 2 the credit screen shows 20000 and the wallet screen 100.
        assertTrue(Robo.texts(tap(R.id.tvXyj)).contains("20000"));
        assertTrue(Robo.texts(tap(R.id.tvWdqb)).contains("100"));
    }

    @Test
    public void editingTheNicknameReloadsTheTab() throws Exception {
        Robo.newUser("1", "8201");
        mine();
        Activity info = tap(R.id.llUserInfo);
        ((EditText) info.findViewById(R.id.etNickName)).setText("新昵称");
        Robo.click(info, "保存");
        // Saving finishes the info screen, and the tab shows the new name, so the tab has loaded
        // the profile again.
        assertTrue(info.isFinishing());
        assertTrue(Robo.texts(main).contains("新昵称"));
    }

    @Test
    public void theServicePhoneIsDialedOnlyWithTheCallPermission() {
        Robo.login("2");
        mine();
        // With the permission denied the click only records a request; the test answers it itself
        // with PERMISSION_DENIED, which must give the 请设置电话权限 toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.llLxkf).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请设置电话权限", Robo.toast());
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The only started intent is the permission request itself, and nothing follows it, so no
        // call was made.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", call.getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once the permission is granted the click dials at once, with ACTION_CALL and a tel: URI
        // of the service number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.llLxkf).performClick();
        call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-820-6688", call.getDataString());
    }

    @Test
    public void aProfileWithoutAuthStateOrTypeStillFillsTheTab() throws Exception {
        // The new user's record loses authstate and type, yet the tab must still fill and
        // AppConsts.creditmoney must still read 20000.
        com.google.gson.JsonObject user = Robo.newUser("2", Robo.id(""));
        user.remove("authstate");
        user.remove("type");
        mine();
        assertTrue(Robo.texts(main).containsAll(Arrays.asList("李华", "400-820-6688")));
        assertEquals("20000", com.dorrivik.zuche.AppConsts.creditmoney);
    }

    @Test
    public void aProfileComingBackAfterTheTabsClosedIsDropped() {
        Robo.login("2");
        // The checks run inside Robo.closeBeforeReplies; this test supplies the logged-in user and
        // an intent for MainAct.
        Robo.closeBeforeReplies(new Intent(RuntimeEnvironment.getApplication(), MainAct.class));
    }
}

/*
 * Builds and starts intents. Pages that are fragments always open inside ContainerAct:
 * fragmentIntent() puts the fragment's class name under "fragment" and its arguments under "args",
 * the two extras ContainerAct reads back. Plain activities are started directly by start(). The
 * overloads without a Bundle pass null, which ends up as an empty Bundle.
 */
package com.dorrivik.zuche.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.zuche.ui.activity.ContainerAct;

//打开页面：碎片页面统一由ContainerAct承载
public class ActivitySwitcher {

    /**
     * Shared by startFragment and startFrgForResult, so both deliver the same two extras to
     * ContainerAct.
     */
    public static Intent fragmentIntent(Context context, Class<?> fragment, Bundle args) {
        Intent intent = new Intent(context, ContainerAct.class);
        intent.putExtra("fragment", fragment.getName());
        // An empty Bundle instead of null means ContainerAct always receives an arguments object
        // to pass to the fragment.
        intent.putExtra("args", args == null ? new Bundle() : args);
        // Starting an activity from an application or service context requires
        // FLAG_ACTIVITY_NEW_TASK; Activity contexts stay in their own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void startFragment(Context context, Class<?> fragment) {
        startFragment(context, fragment, null);
    }

    public static void startFragment(Context context, Class<?> fragment, Bundle args) {
        context.startActivity(fragmentIntent(context, fragment, args));
    }

    public static void startFrgForResult(Activity activity, Class<?> fragment, int requestCode) {
        startFrgForResult(activity, fragment, null, requestCode);
    }

    /**
     * The result comes back to the calling activity's onActivityResult, where ContainerAct and
     * MainAct pass it on to their fragments.
     */
    public static void startFrgForResult(Activity activity, Class<?> fragment, Bundle args, int requestCode) {
        activity.startActivityForResult(fragmentIntent(activity, fragment, args), requestCode);
    }

    public static void start(Activity activity, Class<? extends Activity> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        // A null extras adds nothing, so the target activity sees no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}

package com.dorrivik.zuche;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.zuche.biz.ActivitySwitcher;
import com.dorrivik.zuche.http.OkHttpHelper;
import com.dorrivik.zuche.server.Server;
import com.dorrivik.zuche.utils.SharePrefUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the stand-in server in this JVM, the app's screens as the app opens them, waiting for replies. */
public class Robo {

    private static Server server;

    /** Starts the stand-in server once on a free port and points the app's server setting at it. */
    public static Server server() throws java.io.IOException {
        if (server == null) {
            server = Server.start(0);
            System.setProperty("zuche.server", "http://127.0.0.1:" + server.port());
        }
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        try {
            Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    public static void login(String uid) {
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
    }

    private static int ids;

    /** An id no other test uses, for rows a test adds. */
    public static String id(String prefix) {
        return prefix + "9" + (++ids);
    }

    /** Adds to the live data a copy of the row of the table whose key has the value, with the changes (key, value, ...). */
    public static com.google.gson.JsonObject copy(String table, String key, String value, String... changes) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                com.google.gson.JsonObject row = e.getAsJsonObject().deepCopy();
                for (int i = 0; i < changes.length; i += 2) {
                    row.addProperty(changes[i], changes[i + 1]);
                }
                server.data().getAsJsonArray(table).add(row);
                return row;
            }
        }
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }

    /** Adds 20 copies of the row of the table whose key has the value, each under a new key; closing takes them out again. */
    public static AutoCloseable twentyCopies(String table, String key, String value) {
        com.google.gson.JsonArray rows = server.data().getAsJsonArray(table);
        int seeded = rows.size();
        for (int i = 0; i < 20; i++) {
            copy(table, key, value, key, id(key));
        }
        return () -> {
            while (rows.size() > seeded) {
                rows.remove(seeded);
            }
        };
    }

    /** Adds and logs in a copy of a seeded user under a new uid and phone 1390000+uid, for tests that change a user. */
    public static com.google.gson.JsonObject newUser(String seedUid, String uid) throws java.io.IOException {
        server();
        com.google.gson.JsonObject user = copy("users", "uid", seedUid, "uid", uid, "phone", "1390000" + uid);
        login(uid);
        return user;
    }

    private static Field clientField() throws ReflectiveOperationException {
        Field field = OkHttpHelper.class.getDeclaredField("client");
        field.setAccessible(true);
        return field;
    }

    private static OkHttpClient client() {
        try {
            return (OkHttpClient) clientField().get(OkHttpHelper.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void setClient(OkHttpClient client) {
        try {
            clientField().set(OkHttpHelper.getInstance(), client);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no request is in flight and nothing is left to run. */
    public static void settle() {
        Dispatcher dispatcher = client().dispatcher();
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (dispatcher.runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("requests still running");
    }

    /** Opens a screen in the fragment host the way ActivitySwitcher does, and waits for its replies. */
    public static Activity open(Class<?> fragment, Bundle args) {
        return start(ActivitySwitcher.fragmentIntent(RuntimeEnvironment.getApplication(), fragment, args));
    }

    public static Activity start(Intent intent) {
        Activity activity = Robolectric.buildActivity(intent.getComponent() == null ? null : classOf(intent), intent).setup().get();
        settle();
        return activity;
    }

    /** Opens a screen as open() does, but closes it before its requests are answered, then lets the answers come. */
    public static void closeBeforeReplies(Class<?> fragment, Bundle args) {
        closeBeforeReplies(ActivitySwitcher.fragmentIntent(RuntimeEnvironment.getApplication(), fragment, args));
    }

    public static void closeBeforeReplies(Intent intent) {
        OkHttpClient client = client();
        java.util.concurrent.CountDownLatch closed = new java.util.concurrent.CountDownLatch(1);
        setClient(client.newBuilder().addInterceptor(chain -> {
            try {
                closed.await();
            } catch (InterruptedException e) {
                throw new java.io.IOException(e);
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            Robolectric.buildActivity(classOf(intent), intent).setup().pause().stop().destroy();
        } finally {
            closed.countDown();
        }
        try {
            settle();
        } finally {
            setClient(client);
        }
    }

    /** Scrolls the list under root to its end and pulls on, as a user asking for the next page does, then waits for the replies. */
    public static void loadMore(View root) {
        android.support.v7.widget.RecyclerView list = root.findViewById(R.id.xRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        texts(root);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).onNestedScroll(list, 0, 0, 0, 100);
        settle();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, started in turn, or null. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The screen that an activity asked for with startActivityForResult, started in turn. */
    public static Activity nextForResult(Activity caller) {
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("nothing started for a result");
        }
        requests.put(caller, request);
        return start(request.intent);
    }

    private static final java.util.Map<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult> requests = new java.util.HashMap<>();

    /** Hands the result that a finished screen set back to the activity that asked for it. */
    public static void result(Activity caller, Activity finished) {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished + " has not finished");
        }
        org.robolectric.shadows.ShadowActivity callee = shadowOf(finished);
        shadowOf(caller).receiveResult(requests.remove(caller).intent, callee.getResultCode(), callee.getResultIntent());
        settle();
    }

    /** The screen a fragment host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends android.support.v4.app.Fragment> T fragment(Activity host) {
        return (T) ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** The dialog fragment a screen shows with the tag "Menu". */
    @SuppressWarnings("unchecked")
    public static <T extends android.support.v4.app.DialogFragment> T dialog(Activity host) {
        return (T) ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().findFragmentByTag("Menu");
    }

    public static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Every shown text of the screen, in view order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every shown text under a view (a dialog's: dialog.getWindow().getDecorView()), in view order. */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown text fields of the screen, in view order. */
    public static android.widget.EditText[] editTexts(Activity activity) {
        List<View> found = new ArrayList<>();
        all(activity.getWindow().getDecorView(), found);
        List<android.widget.EditText> fields = new ArrayList<>();
        for (View view : found) {
            if (view instanceof android.widget.EditText) {
                fields.add((android.widget.EditText) view);
            }
        }
        return fields.toArray(new android.widget.EditText[0]);
    }

    private static void all(View view, List<View> found) {
        if (view.getVisibility() == View.VISIBLE) {
            found.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    all(((ViewGroup) view).getChildAt(i), found);
                }
            }
        }
    }

    /** Clicks the shown view whose text is the given one, then waits for the replies. */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
        settle();
    }

    /** Clicks the nearest clickable view holding the shown text (e.g. a list row), then waits for the replies. */
    public static void clickRow(Activity activity, String text) {
        texts(activity);
        List<View> found = new ArrayList<>();
        all(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                while (!view.isClickable()) {
                    view = (View) view.getParent();
                }
                view.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

// Stand-in for versionchecklib (com.allenliu.versionchecklib, not served on Maven Central): downloads the apk with
// OkHttp into the app's files dir, with a notification while it runs, then opens the system installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public final class DownloadBuilder {
    private static final int NOTIFICATION_ID = 1001;
    private final UIData uiData;
    private NotificationBuilder notificationBuilder;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    /** The app passes false; no dialog is shown. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        // A value of true is ignored here too, unlike versionchecklib, which shows its downloading
        // dialog when true.
        return this;
    }

    public void executeMission(Context context) {
        final Context app = context.getApplicationContext();
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationBuilder != null) {
            manager.notify(NOTIFICATION_ID, notificationBuilder.build(app, manager));
        }
        new Thread(() -> {
            File dir = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
            final File apk = new File(dir, "update.apk");
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(uiData.downloadUrl).build()).execute();
                 BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                sink.writeAll(response.body().source());
            } catch (IOException e) {
                e.printStackTrace();
                manager.cancel(NOTIFICATION_ID);
                return;
            }
            manager.cancel(NOTIFICATION_ID);
            new Handler(Looper.getMainLooper()).post(() -> {
                Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + ".versionProvider", apk);
                app.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            });
        }).start();
    }
}

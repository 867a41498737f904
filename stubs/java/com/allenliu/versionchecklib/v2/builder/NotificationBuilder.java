// Stand-in for versionchecklib (com.allenliu.versionchecklib, not served on Maven Central): the notification shown
// while the update downloads.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public final class NotificationBuilder {
    private static final String CHANNEL = "version_update";
    private boolean ringtone;
    private int icon;
    private String ticker, contentTitle, contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    Notification build(Context context, NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, contentTitle, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // In this stub the progress bar stays indeterminate and is never updated, unlike
        // versionchecklib, whose download notification shows the percentage downloaded.
        return new NotificationCompat.Builder(context, CHANNEL).setSmallIcon(icon).setTicker(ticker)
                .setContentTitle(contentTitle).setContentText(contentText).setProgress(0, 0, true)
                .setDefaults(ringtone ? Notification.DEFAULT_SOUND : 0).setOngoing(true).build();
    }
}

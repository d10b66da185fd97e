/*
 * On each broadcast it makes sure the notification channel exists, builds an intent back into
 * SplashActivity marked with FROM_NOTIF, and posts one auto-cancelling notification that carries
 * that intent. The same request code is used for the pending intent and as the notification id, so
 * a later alarm replaces the earlier notification instead of adding a second one.
 */
package com.evrevex.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.AppUtils;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.SplashActivity;

/*
 * The daily alarm: posts the word of the day reminder, which opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "daily_word";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps its user settings and adds no
        // duplicate, so running this on every broadcast is fine; a channel is required before
        // posting on Android 8 and later.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notif_title), NotificationManager.IMPORTANCE_DEFAULT));

        Intent openApp = new Intent(context, SplashActivity.class);
        openApp.putExtra("FROM_NOTIF", true);
        // A receiver's context has no activity task, so starting an activity from it needs
        // NEW_TASK.
        openApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT makes a matching earlier pending intent take these extras instead of
        // keeping its old ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, AppUtils.defaultRequestCode, openApp,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.notif_title))
                .setContentText(context.getString(R.string.notif_message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify(AppUtils.defaultRequestCode, notification);
    }
}

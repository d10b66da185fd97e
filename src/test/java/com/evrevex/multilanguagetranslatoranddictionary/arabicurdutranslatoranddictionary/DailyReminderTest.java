/*
 * Holds two tests. The first starts and finishes home, fires the first registered alarm, and
 * checks the posted notification's channel, title and text. It then sends the notification's
 * content intent and follows it through the splash to home, checking that the FROM_NOTIF flag is
 * passed along each step. The second opens the push screen with a LINK extra and checks that it
 * starts a store view of that package id and is finishing once paused.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {

    @Test
    public void dailyAlarmPostsTheNotificationWhichOpensTheApp() throws Exception {
        startHome().finish();
        // The alarm is fired by sending its PendingIntent directly, without waiting for its time
        // to come.
        alarms().get(0).operation.send();
        // Idling the main looper lets the broadcast work run before the notification manager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = context().getSystemService(NotificationManager.class);
        // Exactly one notification must be posted, not zero and not a duplicate.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("daily_word", notification.getChannelId());
        assertEquals(context().getString(R.string.notif_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context().getString(R.string.notif_message), notification.extras.getString(Notification.EXTRA_TEXT));

        notification.contentIntent.send();
        // The content intent starts its activity from the application, so the intent is read from
        // the application's shadow, not from an activity's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("FROM_NOTIF", false));

        // the splash carries it on to home
        Activity splash = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
        View letsGo = splash.findViewById(R.id.btn_letgo);
        // Only the button is awaited here; this test does not need the word list.
        TestSupport.waitFor(() -> letsGo.getVisibility() == View.VISIBLE);
        letsGo.performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flag must still be set on the intent that opens home.
        assertTrue(home.getBooleanExtra("FROM_NOTIF", false));
    }

    @Test
    public void pushNotificationOpensTheStorePageOfItsLinkAndFinishes() {
        Intent push = new Intent(context(), PushNotification.class).putExtra("LINK", "com.example.otherapp");
        ActivityController<PushNotification> screen = Robolectric.buildActivity(PushNotification.class, push).setup();
        Intent store = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The LINK extra is appended to the market details URI as its id.
        assertEquals("market://details?id=com.example.otherapp", store.getDataString());
        screen.pause(); // the store page comes on top
        assertTrue(screen.get().isFinishing());
    }
}

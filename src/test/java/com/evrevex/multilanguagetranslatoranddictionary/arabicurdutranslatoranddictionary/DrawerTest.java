/*
 * Exercises HomeActivity's navigation drawer under Robolectric: menu items are fired through
 * NavigationView's menu, started intents are read back with nextStarted, and the notification
 * settings dialog is checked against the "is_daily" preference and the shadow AlarmManager. pick
 * and choose idle the main looper after acting, so work posted by a click has run before the
 * asserts. The alarm tests depend on the default: with no stored choice, startHome leaves one
 * daily alarm.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.evrevex.helper.AlarmReceiver;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * performIdentifierAction runs the item's handler as a tap would, without opening the drawer.
     */
    private static void pick(HomeActivity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the most recently shown dialog; the cast expects the settings item to show an
     * AppCompat AlertDialog.
     */
    private static AlertDialog openSettings(HomeActivity home) {
        pick(home, R.id.nav_settings);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicking the row sets the single-choice selection before the button acts on it. The tests
     * treat option 0 as daily and option 1 as never.
     */
    private static void choose(AlertDialog dialog, int option, int button) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Expects exactly one alarm: RTC_WAKEUP, repeating every INTERVAL_DAY, first due at hour 19
     * local time and after now, with its PendingIntent aimed at AlarmReceiver.
     */
    private static void assertDailyAlarm() {
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Walks each drawer item: share, rate, more apps and privacy must start intents with the
     * expected action or link, settings opens its dialog on position 0, and about starts
     * AboutusActivity, built here from that same intent to check its title and text.
     */
    @Test
    public void drawerItemsShareRateShowAppsPolicySettingsAndAbout() {
        HomeActivity home = startHome();
        String pkg = home.getPackageName();

        pick(home, R.id.nav_share);
        // The started intent is a chooser; the share itself is in its EXTRA_INTENT extra.
        Intent share = nextStarted(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        pick(home, R.id.nav_rate);
        assertEquals("market://details?id=" + pkg, nextStarted(home).getDataString());
        pick(home, R.id.nav_more);
        assertEquals(home.getString(R.string.moreAppsLink), nextStarted(home).getDataString());
        pick(home, R.id.nav_privacy);
        assertEquals(home.getString(R.string.privacyPolicyLink), nextStarted(home).getDataString());

        AlertDialog settings = openSettings(home);
        assertTrue(settings.isShowing());
        assertEquals(home.getString(R.string.notifDialogTitle),
                ((TextView) settings.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(0, settings.getListView().getCheckedItemPosition());
        settings.dismiss();

        pick(home, R.id.nav_aboutus);
        Intent about = nextStarted(home);
        assertEquals(AboutusActivity.class.getName(), about.getComponent().getClassName());
        AboutusActivity aboutScreen = Robolectric.buildActivity(AboutusActivity.class, about).setup().get();
        assertEquals(home.getString(R.string.about_us), ((Toolbar) aboutScreen.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(home.getString(R.string.about_text), ((TextView) aboutScreen.findViewById(R.id.tvAbout)).getText().toString());
    }

    /**
     * Starts from the default daily alarm; picking option 1 and OK must store false and remove the
     * alarm. The default of true in getBoolean means only a stored false passes.
     */
    @Test
    public void confirmingNeverStoresItAndCancelsTheAlarm() {
        HomeActivity home = startHome();
        assertDailyAlarm();
        choose(openSettings(home), 1, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs().getBoolean("is_daily", true));
        assertTrue(alarms().isEmpty());
    }

    @Test
    public void confirmingDailyStoresItAndSchedulesTheAlarm() {
        // With false stored before startup, no alarm exists and the dialog must preselect option
        // 1.
        prefs().edit().putBoolean("is_daily", false).commit();
        HomeActivity home = startHome();
        assertTrue(alarms().isEmpty());
        AlertDialog dialog = openSettings(home);
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        choose(dialog, 0, DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("is_daily", false));
        assertDailyAlarm();
    }

    /**
     * The negative button must discard the picked option: nothing stored, the alarm kept and the
     * dialog still on 0 when reopened.
     */
    @Test
    public void cancellingLeavesTheChoiceAndTheAlarmAsTheyWere() {
        HomeActivity home = startHome();
        choose(openSettings(home), 1, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prefs().contains("is_daily")); // not stored: daily, as by default
        assertDailyAlarm();
        assertEquals(0, openSettings(home).getListView().getCheckedItemPosition());
    }
}

/*
 * Helpers that bring up HomeActivity with the word list and share strings already loaded, the way
 * the splash screen loads them, and then read back what the app did: its shared preferences,
 * scheduled alarms and started activities. startHome fills the static
 * SplashActivity.dictionaryEntries and the share strings before it builds the activity, so both
 * are in place when HomeActivity is created.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evrevex.helper.DictionaryDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

// Home as "Let's go" opens it: the words and links loaded as the splash loads them, then HomeActivity
final class HomeTestSupport {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // Robolectric gives each test a fresh application, so this file starts out empty in every
        // test.
        return context().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    static HomeActivity startHome() {
        SplashActivity.dictionaryEntries = new DictionaryDatabase(context(), "dicc.db").loadWords("newt2");
        AppUtils.loadShareStrings(context());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the work that setup posted to the main looper before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf(context().getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    static Intent nextStarted(HomeActivity home) {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // activities in order and return null once none are left.
        return shadowOf(home).getNextStartedActivity();
    }
}

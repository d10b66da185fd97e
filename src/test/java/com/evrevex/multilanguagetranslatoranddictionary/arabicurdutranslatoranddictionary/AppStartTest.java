/*
 * Starts the app the way a launcher does and follows it to the home screen. It resolves the
 * launcher activity from the manifest, waits on the splash screen until its button is showing and
 * the shared word list has loaded, and clicks the button. It then builds the home screen from the
 * intent the splash started. Last, it checks that the English, Arabic and Urdu words shown as the
 * word of the day are one entry of that list.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Starts the app as a launcher does: the launcher activity from the manifest, "Let's go", then the home screen.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenHomeWithWordOfTheDay() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the package manager and is not named in the test, so the
        // test follows whichever activity the manifest marks as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        View letsGo = splash.findViewById(R.id.btn_letgo);
        ProgressBar progress = splash.findViewById(R.id.progress);
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.tv_title)).getText()
                + " | progress " + progress.getProgress() + "/" + progress.getMax()
                + " | Let's go shown: " + (letsGo.getVisibility() == View.VISIBLE));
        // The words load while the splash is running. Without waiting for both the button and a
        // non-empty list, the click and the later lookup would race the load.
        TestSupport.waitFor(() -> letsGo.getVisibility() == View.VISIBLE && !SplashActivity.dictionaryEntries.isEmpty());
        System.out.println("Splash after loading: progress " + progress.getProgress() + "/" + progress.getMax()
                + " | Let's go shown: true | words loaded: " + SplashActivity.dictionaryEntries.size());

        letsGo.performClick();
        // getNextStartedActivity only returns the intent the click started; it does not start the
        // activity, which is why home is built by hand below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash must be finishing, so that going back does not return to it.
        assertTrue(splash.isFinishing());

        // Home is built from the splash's own intent, so every extra the splash put on it reaches
        // home.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        String english = ((TextView) home.get().findViewById(R.id.eng_word)).getText().toString();
        String arabic = ((TextView) home.get().findViewById(R.id.arabic_word)).getText().toString();
        String urdu = ((TextView) home.get().findViewById(R.id.urdu_word)).getText().toString();
        System.out.println("Home: " + home.get().getTitle() + " | word of the day: " + english + " / " + arabic + " / " + urdu);
        assertFalse(english.isEmpty());
        // All three shown words must come from one entry, not from three different entries.
        assertTrue(SplashActivity.dictionaryEntries.stream().anyMatch(w -> w.getEnglishWord().equals(english)
                && w.getArabicWord().equals(arabic) && w.getUrduWord().equals(urdu)));
    }
}

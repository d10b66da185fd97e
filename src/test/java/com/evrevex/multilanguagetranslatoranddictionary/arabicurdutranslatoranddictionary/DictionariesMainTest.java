/*
 * Opens DictionariesMain from the home screen's Dictionary button and checks it. It first checks
 * that the activity copied the URLs from the shipped config into the AppUtils statics. It then
 * checks that the four tab titles come in order, and that each of the five list rows and five
 * buttons starts the screen listed in DICTIONARIES, with the matching "dic" extra where one is
 * given. Last, it requires that the interstitial was shown at some point during those ten taps.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The home screen's Dictionary button, then DictionariesMain: its list, buttons and tabs
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DictionaryScreens.PHONE)
public class DictionariesMainTest {

    // Each row of the list and each button opens the dictionary its title names: {title, screen, "dic"}
    private static final Object[][] DICTIONARIES = {
            {"English To \nArabic and Urdu", DictionaryActivity.class, 1},
            {"English To Arabic", EnglishArabicD.class, null},
            {"English To Urdu", EnglishUrduD.class, null},
            {"Arabic To Urdu", DictionaryActivity.class, 4},
            {"Urdu To Arabic", DictionaryActivity.class, 5},
    };
    /**
     * Ordered like DICTIONARIES, so BUTTONS[i] must open DICTIONARIES[i]. A new dictionary needs
     * an entry in both arrays at the same index.
     */
    private static final int[] BUTTONS = {R.id.llDictionary, R.id.llEngToArabic, R.id.llEngToUrdu, R.id.llArabicToUrdu, R.id.llUrduToArabic};

    @Test
    public void homeDictionaryButtonOpensTheDictionariesWhoseRowsAndButtonsOpenTheDictionaryTheyName() throws Exception {
        AppUtils.translationUrl = "";   // the settings are kept in statics, which another test may have set
        AppUtils.audioUrlTemplate = "";
        Activity home = DictionaryScreens.openHome();
        home.findViewById(R.id.rel_dictionary).performClick();
        Intent dictionaries = nextStartedActivity(home);
        assertEquals(DictionariesMain.class.getName(), dictionaries.getComponent().getClassName());
        // The activity is built straight from the intent the click started, so any extras the home
        // screen put on it are kept.
        DictionariesMain main = Robolectric.buildActivity(DictionariesMain.class, dictionaries).setup().get();
        DictionaryScreens.idle();
        // Anything started during setup is dropped here, so each nextStartedActivity below returns
        // the intent of the tap just made.
        DictionaryScreens.forgetStartedActivities(main);

        // It reads the config shipped in assets: the translation and audio URL templates
        assertTrue(DictionaryScreens.shippedConfig("audioUrl").contains("##"));
        // ConfigModel.load only fills empty statics, which is why they are cleared above. A value
        // left by an earlier test would otherwise stay and make these checks fail.
        assertEquals(DictionaryScreens.shippedConfig("translationUrl"), AppUtils.translationUrl);
        assertEquals(DictionaryScreens.shippedConfig("audioUrl"), AppUtils.audioUrlTemplate);

        TabLayout tabs = main.findViewById(R.id.tablayout);
        List<String> tabTitles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) tabTitles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("Eng to Arabic & Urdu", "Eng to Arabic", "English to Urdu", "Arabic to Urdu"), tabTitles);

        RecyclerView list = main.findViewById(R.id.rvItems);
        // The list must hold exactly as many rows as the table, five here.
        assertEquals(DICTIONARIES.length, list.getAdapter().getItemCount());
        for (int i = 0; i < DICTIONARIES.length; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
            // is why the test runs on the tall PHONE screen.
            assertNotNull("row " + i + " is not on the screen", row);
            assertEquals(DICTIONARIES[i][0], ((TextView) row.itemView.findViewById(R.id.tvTitle)).getText().toString());

            // The row plays its tap animation, then opens its dictionary once the animation has run
            row.itemView.performClick();
            // nextStartedActivity idles the looper first, so a start that is posted to run after
            // the row's animation is already in the queue.
            assertOpens(DICTIONARIES[i], "row " + i, nextStartedActivity(main));

            main.findViewById(BUTTONS[i]).performClick();
            // The button's resource entry name goes into the failure message, so a failure names
            // which button opened the wrong screen.
            assertOpens(DICTIONARIES[i], "button " + main.getResources().getResourceEntryName(BUTTONS[i]), nextStartedActivity(main));
        }
        // The flag is read from the activity's own manager after all ten taps, so any one of the
        // taps may be the one that showed the ad.
        assertTrue("the interstitial between DictionariesMain and a dictionary never showed",
                main.adManager.isAdShown());
    }

    /**
     * A null third column skips the extra check. The default of -1 from getIntExtra makes a
     * missing extra fail against the expected 1, 4 or 5.
     */
    private static void assertOpens(Object[] dictionary, String what, Intent intent) {
        assertNotNull(what + " opens nothing", intent);
        assertEquals(what + " (" + dictionary[0] + ")", ((Class<?>) dictionary[1]).getName(), intent.getComponent().getClassName());
        if (dictionary[2] != null) {
            assertEquals(what + " (" + dictionary[0] + ")", dictionary[2], intent.getIntExtra("dic", -1));
        }
    }
}

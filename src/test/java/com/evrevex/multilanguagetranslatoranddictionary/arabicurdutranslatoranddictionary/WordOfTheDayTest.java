/*
 * Robolectric tests of the home screen's word of the day, which is the entry of
 * SplashActivity.dictionaryEntries whose index is stored under "word_day_no" in preferences. One
 * test speaks, copies and shares that word in English, Arabic and Urdu. The other two seed the
 * stored index and date before starting the home screen, then check that the index is kept on the
 * same date and redrawn when the date is earlier.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import dictionary.core.model.WordEntry;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {

    private static String shown(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static WordEntry wordOfTheDay() {
        return SplashActivity.dictionaryEntries.get(prefs().getInt("word_day_no", -1));
    }

    @Test
    public void homeWordIsSpokenCopiedAndSharedInEachLanguage() {
        HomeActivity home = startHome();
        WordEntry word = wordOfTheDay();
        assertEquals(word.getEnglishWord(), shown(home, R.id.eng_word));
        ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
        ShadowTextToSpeech tts = shadowOf(home.tts);

        // Each row pairs one language's speaker and copy buttons, and it lines up by index with
        // texts and languages: row 0 is English with "en", row 1 Arabic with "ar", row 2 Urdu with
        // "ur".
        int[][] buttons = {{R.id.iv_speakerE, R.id.iv_copyE}, {R.id.iv_speakerA, R.id.iv_copyA}, {R.id.iv_speaker, R.id.iv_copy}};
        String[] texts = {word.getEnglishWord(), word.getArabicWord(), word.getUrduWord()};
        String[] languages = {"en", "ar", "ur"};
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i][0]).performClick();
            assertEquals(texts[i], tts.getLastSpokenText());
            // Checking the language as well as the text shows that each speaker click switches the
            // speech engine's language before speaking.
            assertEquals(languages[i], tts.getCurrentLanguage().getLanguage());
            home.findViewById(buttons[i][1]).performClick();
            assertEquals(texts[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        }

        home.findViewById(R.id.share_word).performClick();
        // Sharing opens a chooser, so the message text is read from the intent nested in its
        // EXTRA_INTENT extra.
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        for (String t : texts) assertTrue(text, text.contains(t));
        // The shared text must carry all three translations plus a store link built from this
        // app's package name.
        assertTrue(text, text.contains("play.google.com/store/apps/details?id=" + home.getPackageName()));
    }

    @Test
    public void wordIsKeptWithinTheDay() {
        // Storing today's date alongside index 5 marks the word as already drawn today.
        prefs().edit().putInt("word_day_no", 5).putString("word_day_date", AppUtils.getCurrentDate()).commit();
        HomeActivity home = startHome();
        assertEquals(5, prefs().getInt("word_day_no", -1));
        assertEquals(SplashActivity.dictionaryEntries.get(5).getUrduWord(), shown(home, R.id.urdu_word));
        // Finishing and restarting the home screen shows that index 5 also survives a second start
        // on the same day.
        home.finish();
        assertEquals(SplashActivity.dictionaryEntries.get(5).getEnglishWord(), shown(startHome(), R.id.eng_word));
    }

    @Test
    public void wordIsDrawnAnewOnALaterDay() {
        // Subtracting 86400000 ms (24 hours) gives yesterday in dd-MM-yyyy form; this must match
        // the form AppUtils.getCurrentDate produces for the stored date to read as an earlier day.
        String yesterday = new java.text.SimpleDateFormat("dd-MM-yyyy", Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        prefs().edit().putInt("word_day_no", 5).putString("word_day_date", yesterday).commit();
        HomeActivity home = startHome();
        assertEquals(AppUtils.getCurrentDate(), prefs().getString("word_day_date", ""));
        int drawn = prefs().getInt("word_day_no", -1);
        // A new draw may land on 5 again, so only its range is checked.
        assertTrue(drawn >= 0 && drawn < SplashActivity.dictionaryEntries.size());
        assertEquals(wordOfTheDay().getArabicWord(), shown(home, R.id.arabic_word));
    }
}

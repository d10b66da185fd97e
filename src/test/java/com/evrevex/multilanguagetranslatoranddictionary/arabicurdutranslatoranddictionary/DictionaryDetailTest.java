/*
 * Tests DictionaryDetail as reached from the dictionary screens driven through DictionaryScreens.
 * The tests check the extras a tapped result carries and which rows each dictionary shows. They
 * check the count kept in preferences under "inter_count", which rises by one on each direct
 * detail and goes back to 0 when the interstitial is shown first. They also check the speak
 * buttons, which speak through the text-to-speech engine when it reports the language and
 * otherwise play the word from the config's audio URL. ShadowTextToSpeech decides which languages
 * count as available, and ShadowMediaPlayer is told which URLs have media.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ARABIC_URDU_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_ARABIC_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_ARABIC_URDU_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_URDU_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.URDU_ARABIC_SCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.SearchScreen;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Words;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

// A tapped result opens DictionaryDetail, every few times after an interstitial; its buttons speak the words
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DictionaryScreens.PHONE)
public class DictionaryDetailTest {

    // The rows of DictionaryDetail: {row, its word, its speak button}
    private static final int[][] ROWS = {
            {R.id.llEnglish, R.id.tvEnglish, R.id.ivSpeak},
            {R.id.llUrdu, R.id.tvUrdu, R.id.ivSpeakUrdu},
            {R.id.llArabic, R.id.tvArabic, R.id.ivSpeakArabic},
    };
    /**
     * These are the column names of the word tables. languageOf turns each one into a language
     * code from its first two letters, so "english" gives "en", "arabic" gives "ar" and "urdu"
     * gives "ur".
     */
    private static final String[] LANGUAGES = {"english", "arabic", "urdu"};

    @Test
    public void tappedWordOpensAfterTheInterstitialAndItsButtonsSpeakItOrPlayTheAudioUrl() throws Exception {
        SearchScreen screen = SearchScreen.open(DictionaryScreens.openDictionariesMain(), ENG_ARABIC_URDU_SCREEN);
        screen.tapField();
        screen.type("book");
        // This screen shows the ad after 3 direct details, so with the count already at 3 the next
        // tap shows the interstitial first.
        DictionaryScreens.setInterCount(3);

        // InterstitialAdManager reports onAdClosed inside showAd itself, so the detail is started
        // within the same tap and can be read right away.
        Intent detailIntent = screen.tapResult(0);
        assertTrue("no interstitial before the detail", screen.interstitial().isAdShown());
        assertEquals(DictionaryDetail.class.getName(), detailIntent.getComponent().getClassName());
        // Showing the ad sets the count back to 0 rather than raising it to 4.
        assertEquals(0, DictionaryScreens.interCount());

        DictionaryDetail detail = Robolectric.buildActivity(DictionaryDetail.class, detailIntent).setup().get();
        assertEquals("book", text(detail, R.id.tvEnglish));
        assertEquals("كتاب", text(detail, R.id.tvArabic));
        assertEquals("کتاب", text(detail, R.id.tvUrdu));

        // English is spoken by the speech engine
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // This first press also starts the speech engine, as pressSpeaker handles.
        pressSpeaker(detail, R.id.ivSpeak);
        assertEquals("book", shadowOf(detail.tts).getLastSpokenText());
        // Locale.US is the only language marked available, so English goes through the engine.
        assertEquals("en", shadowOf(detail.tts).getCurrentLanguage().getLanguage());

        // The engine has no Urdu: the word plays from the audio URL of the config
        String audioUrl = DictionaryScreens.shippedConfig("audioUrl").replace("**", "ur")
                .replace("##", URLEncoder.encode("کتاب", "UTF-8"));
        // Registering media info for the exact URL lets the shadow player prepare and play it. A
        // URL without registered media would not play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(500, 0));
        pressSpeaker(detail, R.id.ivSpeakUrdu);
        // The last spoken text is still "book", which shows that the Urdu press did not speak
        // through the engine.
        assertEquals("book", shadowOf(detail.tts).getLastSpokenText());
        assertNotNull("nothing plays", detail.mediaPlayer);
        assertEquals("does not play " + audioUrl, DataSource.toDataSource(audioUrl), shadowOf(detail.mediaPlayer).getDataSource());
        assertTrue(detail.mediaPlayer.isPlaying());
    }

    @Test
    public void speakingStopsTheAudioPlayingAFailedAudioSaysSoAndLeavingReleasesTheEngineAndPlayer() throws Exception {
        // The detail is built from extras alone, without a search screen. With dic_pos 1, all
        // three rows are shown, as the table in the last test expects.
        Intent intent = new Intent(DictionaryScreens.app(), DictionaryDetail.class).putExtra("dic_pos", 1)
                .putExtra("english_word", "book").putExtra("arabic_word", "كتاب").putExtra("urdu_word", "کتاب");
        ActivityController<DictionaryDetail> controller = Robolectric.buildActivity(DictionaryDetail.class, intent).setup();
        DictionaryDetail detail = controller.get();
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        String audioUrl = DictionaryScreens.shippedConfig("audioUrl").replace("**", "ur")
                .replace("##", URLEncoder.encode("کتاب", "UTF-8"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(500, 0));
        // Urdu is played first, so that there is a playing player for the next press to stop.
        pressSpeaker(detail, R.id.ivSpeakUrdu);
        // The reference is kept because a later press may put a different player in
        // detail.mediaPlayer.
        MediaPlayer urdu = detail.mediaPlayer;
        assertTrue(urdu.isPlaying());

        pressSpeaker(detail, R.id.ivSpeak);
        assertEquals("book", shadowOf(detail.tts).getLastSpokenText());
        assertFalse("the Urdu audio plays on", urdu.isPlaying());

        pressSpeaker(detail, R.id.ivSpeakArabic);   // no Arabic in the engine and no audio at its URL
        // "Coming soon" is the toast shown when neither the engine nor the audio URL can voice the
        // word.
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());

        // This is the player from the last press, whichever that was; after destroy it must be in
        // the END state, which a released player reaches.
        MediaPlayer last = detail.mediaPlayer;
        controller.pause().stop().destroy();
        // Destroying the screen must shut the engine down.
        assertTrue(shadowOf(detail.tts).isShutdown());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void everyScreenShowsTheInterstitialOnceTheDetailCountPassesItsThreshold() throws Exception {
        // The loop covers all nine kinds, including the four tab pages, because each screen keeps
        // its own threshold in its own code.
        for (Kind kind : Kind.values()) {
            // the threshold each screen's code sets: EnglishUrduD shows the ad after 2 direct details, the others after 3
            int directDetails = kind == ENG_URDU_SCREEN ? 2 : 3;
            SearchScreen screen = SearchScreen.open(DictionaryScreens.openDictionariesMain(), kind);
            // The count is set after opening, so anything that happened while opening the screen
            // does not shift the threshold.
            DictionaryScreens.setInterCount(0);

            // Each direct detail raises the count by one and shows no ad. For ENG_URDU_SCREEN the
            // taps give counts 1 and 2, and the third tap shows the ad.
            for (int i = 1; i <= directDetails; i++) {
                Intent detail = screen.tapResult(0);
                assertDetail(kind + ", detail " + i, kind, detail);
                assertEquals(kind + ", detail " + i, i, DictionaryScreens.interCount());
                assertFalse(kind + ", detail " + i + ": interstitial too early", screen.interstitial().isAdShown());
            }
            Intent detail = screen.tapResult(0);
            assertTrue(kind + ": no interstitial after " + directDetails + " details", screen.interstitial().isAdShown());
            assertDetail(kind + ", after the interstitial", kind, detail);
            // After the ad the count is 0, not threshold plus one.
            assertEquals(kind + ": the count starts again", 0, DictionaryScreens.interCount());
        }
    }

    @Test
    public void detailShowsTheRowsOfItsDictionaryAndEachButtonSpeaksItsRowInThatLanguage() throws Exception {
        // {screen, column searched, word, rows shown: English, Urdu, Arabic}
        Object[][] details = {
                {ENG_ARABIC_URDU_SCREEN, "english", "book", true, true, true},
                {ENG_ARABIC_SCREEN, "english", "water", true, false, true},
                {ENG_URDU_SCREEN, "english", "moon", true, true, false},
                {ARABIC_URDU_SCREEN, "arabic", "كتاب", false, true, true},
                {URDU_ARABIC_SCREEN, "urdu", "پانی", true, true, true},
        };
        for (Object[] row : details) {
            Kind kind = (Kind) row[0];
            String column = (String) row[1];
            String word = (String) row[2];
            // The expected words come from the exact row of the shipped database for that column
            // and word, not from text written into the test.
            Map<String, String> entry = Words.entry(kind.dic, column, word);
            // getOrDefault gives "" when the table's row has no english column, which matches an
            // empty English field.
            String english = entry.getOrDefault("english", "");

            SearchScreen screen = SearchScreen.open(DictionaryScreens.openDictionariesMain(), kind);
            screen.tapField();
            screen.type(word);
            Intent intent = screen.tapResult(0);
            // The three word extras must carry the entry's columns unchanged; the swap for
            // dictionary 4 happens only in the detail's rows.
            assertEquals(kind.toString(), english, intent.getStringExtra("english_word"));
            assertEquals(kind.toString(), entry.get("arabic"), intent.getStringExtra("arabic_word"));
            assertEquals(kind.toString(), entry.get("urdu"), intent.getStringExtra("urdu_word"));

            DictionaryDetail detail = Robolectric.buildActivity(DictionaryDetail.class, intent).setup().get();
            assertEquals(kind + ": English", english, text(detail, R.id.tvEnglish));
            // Arabic to Urdu swaps its words: the Urdu row shows the Arabic word and the Arabic row the Urdu word
            assertEquals(kind + ": Urdu row", entry.get(kind.dic == 4 ? "arabic" : "urdu"), text(detail, R.id.tvUrdu));
            assertEquals(kind + ": Arabic row", entry.get(kind.dic == 4 ? "urdu" : "arabic"), text(detail, R.id.tvArabic));

            // The three flags after the word, at indexes 3 to 5, follow the order of ROWS:
            // English, then Urdu, then Arabic.
            for (int r = 0; r < ROWS.length; r++) {
                boolean shown = (Boolean) row[3 + r];
                assertEquals(kind + ": row " + r + " shown", shown, detail.findViewById(ROWS[r][0]).getVisibility() == View.VISIBLE);
            }

            // The engine lacks every language: each button plays its row's word from the audio URL, in its language
            ShadowTextToSpeech.reset();
            for (int r = 0; r < ROWS.length; r++) {
                if (!(Boolean) row[3 + r]) continue;
                String rowWord = text(detail, ROWS[r][1]);
                // The code comes from the column the row's word is found in. So on Arabic to Urdu,
                // the Urdu row, which shows the Arabic word, plays with "ar".
                String audioUrl = DictionaryScreens.shippedConfig("audioUrl").replace("**", languageOf(entry, rowWord))
                        .replace("##", URLEncoder.encode(rowWord, "UTF-8"));
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(500, 0));
                pressSpeaker(detail, ROWS[r][2]);
                // A null last spoken text means the engine spoke nothing, since the engine of this
                // detail was started during this pass.
                assertNull(kind + ": row " + r + " spoken without the language", shadowOf(detail.tts).getLastSpokenText());
                assertEquals(kind + ": row " + r + " does not play " + audioUrl,
                        DataSource.toDataSource(audioUrl), shadowOf(detail.mediaPlayer).getDataSource());
                assertTrue(kind + ": audio of row " + r, detail.mediaPlayer.isPlaying());
            }

            // The engine has them: each button speaks its row's word in its language
            ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
            ShadowTextToSpeech.addLanguageAvailability(new Locale("ar", "SA"));
            ShadowTextToSpeech.addLanguageAvailability(new Locale("ur", "PK"));
            for (int r = 0; r < ROWS.length; r++) {
                if (!(Boolean) row[3 + r]) continue;
                String rowWord = text(detail, ROWS[r][1]);
                pressSpeaker(detail, ROWS[r][2]);
                // The engine is read after the press, because the first press of this detail may
                // be the one that creates it.
                TextToSpeech tts = detail.tts;
                assertEquals(kind + ": speaker of row " + r, rowWord, shadowOf(tts).getLastSpokenText());
                assertEquals(kind + ": language of " + rowWord, languageOf(entry, rowWord),
                        shadowOf(tts).getCurrentLanguage().getLanguage());
            }
        }
    }

    // Presses a speak button; the first press starts the speech engine, which here is ready at once
    private static void pressSpeaker(DictionaryDetail detail, int id) {
        // A null engine means this press is the one that starts it.
        boolean starting = detail.tts == null;
        detail.findViewById(id).performClick();
        if (starting) {
            assertNotNull("the speech engine was not started", detail.tts);
            // The init listener is called here with SUCCESS, so the detail goes on as it does
            // after a successful engine start.
            shadowOf(detail.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
        // Idling lets the media player's posted prepare and start work run before the test checks
        // it.
        DictionaryScreens.idle();
    }

    private static void assertDetail(String what, Kind kind, Intent intent) {
        assertNotNull(what + ": no detail", intent);
        assertEquals(what, DictionaryDetail.class.getName(), intent.getComponent().getClassName());
        // -1 is returned when dic_pos is missing, which no kind uses, so a missing extra fails.
        assertEquals(what, kind.dic, intent.getIntExtra("dic_pos", -1));
    }

    private static String text(DictionaryDetail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    // The language code of the column the word comes from
    private static String languageOf(Map<String, String> entry, String word) {
        // Takes the first column in LANGUAGES order whose value equals the word. If the Arabic and
        // Urdu columns held the same word, the code returned would be "ar".
        for (String language : LANGUAGES) {
            if (word.equals(entry.get(language))) return language.substring(0, 2);
        }
        // The word not matching any column means the row showed a word that is not in the entry.
        throw new AssertionError(word + " is not a word of " + entry);
    }
}

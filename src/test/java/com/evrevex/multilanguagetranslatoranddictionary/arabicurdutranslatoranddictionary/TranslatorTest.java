/*
 * Robolectric tests for the translator screens: the three tabs of TranslatorMain, the standalone
 * TranslatorActivity, TranslatorEnglishToArabic and TranslatorUrduToArabic, and MeaningActivity,
 * which shows each translation. A Python translation server starts once for the class on a free
 * port, and its announced address becomes AppUtils.translationUrl before every test, along with
 * resets of the other static AppUtils flags that the screens share. Most tests drive the UI with
 * clicks, the custom on-screen keyboard and simulated speech results, then press Translate. They
 * run the main looper until the MeaningActivity intent appears and build that activity to check
 * its labels and texts. The helpers at the end do the typing, tab opening, translating and history
 * counting.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evrevex.fragments.EnglishArabicTFragment;
import com.evrevex.fragments.EnglishUrduTFragment;
import com.evrevex.fragments.UrduArabicTFragment;
import com.evrevex.helper.AppConfig;
import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.HistoryDatabase;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.core.listeners.InterstitialAdListener;
import dictionary.core.prefs.PrefsHelper;

// The translator screens, through the app's own TranslationTask against the stand-in server (stubs/translate_server.py).
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    /**
     * Shared by every test in the class, and destroyed in stopServer.
     */
    private static Process server;
    /**
     * The server's base address with the translate path appended; ## sits in the sl parameter, **
     * in tl, and the text to translate goes after q=.
     */
    private static String translationUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the operating system choose a free port; stderr goes to the test output, and
        // stdout is kept so the announced address can be read.
        server = new ProcessBuilder("python3", "stubs/translate_server.py", "--port", "0")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Blocks until the server prints its first line; it is null if the process ends first,
        // which the assertion below reports.
        String first = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8)).readLine();
        assertTrue("server did not start: " + first, first != null && first.startsWith("listening on http://"));
        translationUrl = first.substring("listening on ".length()) + "/translate?sl=##&tl=**&q=";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // Waits at most five seconds and does not fail if the process is still running after that.
        server.waitFor(5, TimeUnit.SECONDS);
    }

    @Before
    public void resetAppState() {
        // These AppUtils fields are static and keep their values from one test to the next, so
        // each test starts from the server URL and cleared flags; two tests replace the URL
        // themselves.
        AppUtils.translationUrl = translationUrl;
        AppUtils.toLanguageSelected = false;
        AppUtils.customKeyboardActive = false;
        AppUtils.isTranslating = false;
        AppUtils.defaultLocale = null;
        AppUtils.currentLocale = null;
    }

    @After
    public void closeHistory() {
        HistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).close();   // each test has its own app and database
    }

    // ---------------------------------------------------------------- the jobs

    @Test
    public void translatorMainTabsSwitchPagesAndTheFourthTapShowsTheInterstitialFirst() {
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Three tabs with three pages; the English–Arabic fragment is the one resumed at start.
        assertEquals(3, tabs.getTabCount());
        assertTrue(fragment(main, EnglishArabicTFragment.class).isResumed());

        // Four taps land on pages 1, 2, 0 and 2; before every tap the loop checks that no
        // interstitial is showing, so only the fourth tap can have shown it.
        int[] taps = {1, 2, 0, 2};
        for (int i = 0; i < taps.length; i++) {
            assertFalse(main.adManager.isAdShown());
            tabs.getTabAt(taps[i]).view.performClick();
            // The page change and the fragment lifecycle run on the main looper, so they finish
            // before the pager is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(taps[i], pager.getCurrentItem());
        }
        assertTrue(main.adManager.isAdShown());
        assertTrue(fragment(main, UrduArabicTFragment.class).isResumed());
    }

    @Test
    public void englishArabicTabTranslatesTheMicText() throws Exception {
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        View tab = fragment(main, EnglishArabicTFragment.class).getView();
        // The mic button starts a speech-recognition request, which answerMic answers with "good
        // water".
        tab.findViewById(R.id.mic_btn).performClick();
        answerMic(main, "good water");
        // The field gets the recognised text with its first letter capitalised and a trailing
        // space.
        assertEquals("Good water ", ((EditText) tab.findViewById(R.id.english_txt)).getText().toString());

        // A null text keeps the field as it is, so the source on the meaning screen keeps that
        // trailing space.
        assertMeaning(translate(main, tab, null), "English", "Good water ", "Arabic", "جيد ماء");
    }

    @Test
    public void englishUrduTabTranslatesUrduTypedOnTheKeyboardAfterTheSwitch() throws Exception {
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        View tab = openTab(main, 1, EnglishUrduTFragment.class);
        // Switching to the Urdu side shows the keyboard that typeOnKeyboard presses; without it
        // pressKey finds no visible keyboard.
        tab.findViewById(R.id.to_text).performClick();
        typeOnKeyboard(tab, "کتاب");

        assertMeaning(translate(main, tab, null), "Urdu", "کتاب", "English", "book");
    }

    @Test
    public void arabicUrduTabTranslatesUrduTypedOnItsKeyboard() throws Exception {
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        View tab = openTab(main, 2, UrduArabicTFragment.class);
        // This tab starts on its keyboard input, so the Urdu text is typed without a switch and
        // the meaning is labelled Urdu to Arabic.
        typeOnKeyboard(tab, "سورج");

        assertMeaning(translate(main, tab, null), "Urdu", "سورج", "Arabic", "شمس");
    }

    @Test
    public void translatorActivityTranslatesEnglishToUrdu() throws Exception {
        TranslatorActivity screen = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        // With a text given, translate writes it into whichever field is visible, here the English
        // one.
        assertMeaning(translate(screen, content(screen), "good book"), "English", "good book", "Urdu", "اچھا کتاب");
    }

    @Test
    public void translatorEnglishToArabicTranslatesArabicTypedOnTheKeyboardAfterTheSwitch() throws Exception {
        TranslatorEnglishToArabic screen = Robolectric.buildActivity(TranslatorEnglishToArabic.class).setup().get();
        screen.findViewById(R.id.to_text).performClick();   // android:onClick="onClick" in the layout
        // Each character must be a key on the Arabic keyboard that the switch brought up.
        typeOnKeyboard(content(screen), "كتاب");

        assertMeaning(translate(screen, content(screen), null), "Arabic", "كتاب", "English", "book");
    }

    @Test
    public void translatorUrduToArabicTranslatesArabicTypedOnTheKeyboardAfterTheSwitch() throws Exception {
        TranslatorUrduToArabic screen = Robolectric.buildActivity(TranslatorUrduToArabic.class).setup().get();
        screen.findViewById(R.id.sentense_Layout).performClick();   // the Urdu field, typed on the Urdu keyboard
        typeOnKeyboard(content(screen), "سورج");
        // The Urdu keyboard writes into the english_txt field on this screen, so field ids do not
        // name their language.
        assertEquals("سورج", ((EditText) screen.findViewById(R.id.english_txt)).getText().toString());
        // Switching to the Arabic input is what makes the meaning read Arabic to Urdu.
        screen.findViewById(R.id.from_text).performClick();
        typeOnKeyboard(content(screen), "صديق جيد");

        assertMeaning(translate(screen, content(screen), null), "Arabic", "صديق جيد", "Urdu", "دوست اچھا");
    }

    @Test
    public void meaningActivityCopiesSpeaksSharesAndKeepsHistory() throws Exception {
        TranslatorActivity screen = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        MeaningActivity meaning = translate(screen, content(screen), "big house");
        ClipboardManager clipboard = (ClipboardManager) meaning.getSystemService(Context.CLIPBOARD_SERVICE);

        // Each copy button puts its own side on the clipboard, replacing the previous clip.
        meaning.findViewById(R.id.copy_english_word).performClick();
        assertEquals("big house", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        meaning.findViewById(R.id.copy_urdu_word).performClick();
        assertEquals("بڑا گھر", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The shadow engine reports only registered locales as available, so both are registered
        // before anything is spoken.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "US"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur", "PK"));
        assertEquals("big house", speakWith(meaning, R.id.eng_speaking_word));
        assertEquals("بڑا گھر", speakWith(meaning, R.id.urdu_speaking_word));

        // The share menu item starts a chooser; the actual share intent travels inside it as
        // EXTRA_INTENT.
        shadowOf(meaning).clickMenuItem(R.id.action_app_share);
        Intent chooser = shadowOf(meaning).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Word : big house\nTranslation : بڑا گھر", share.getStringExtra(Intent.EXTRA_TEXT));

        // Opening this one translation stored exactly one history row, keyed by the source
        // sentence.
        assertEquals(1, historyRows(meaning));
        assertTrue(HistoryDatabase.getInstance(meaning).contains("big house"));
    }

    // ---------------------------------------------------------------- the rules

    @Test
    public void theServiceTranslatesWordByWordAndPassesUnknownWordsThrough() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With an empty URL, constructing a TranslationTask fills AppUtils.translationUrl from
        // AppConfig, as the next two assertions show.
        AppUtils.translationUrl = "";
        new TranslationTask(context, result -> { });
        assertEquals("http://localhost:8090/translate?sl=##&tl=**&q=", AppUtils.translationUrl);
        assertEquals(AppConfig.getTranslationUrl(context), AppUtils.translationUrl);
        assertEquals("http://localhost:8090/tts?tl=**&q=##", AppConfig.getAudioUrlTemplate(context));
        // The server URL is restored so the calls below reach the test server.
        AppUtils.translationUrl = translationUrl;

        // Words are translated one by one and a word the server does not know passes through
        // unchanged: "Good book zorblat" keeps "zorblat" at the end, and the capital G does not
        // stop "Good" from being translated.
        assertEquals("جيد كتاب zorblat", translateWithTask("Good book zorblat", "en", "ar"));
        // The trailing full stop is dropped from the result.
        assertEquals("اچھا کتاب", translateWithTask("good book.", "en", "ur"));
        assertEquals("دوست zorblat", translateWithTask("صديق zorblat", "ar", "ur"));
        assertEquals("كتاب", translateWithTask("کتاب", "ur", "ar"));
        assertEquals("water", translateWithTask("ماء", "ar", "en"));
    }

    @Test
    public void anEmptyFieldShowsTheMessageInsteadOfTranslating() {
        TranslatorActivity screen = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        // An empty English field gives the English message and starts nothing.
        screen.findViewById(R.id.translate_btn).performClick();
        assertEquals("There is no word or sentnce for transalation", ShadowToast.getTextOfLatestToast());

        // After switching to the Urdu field, the same empty case gives the message in Urdu.
        screen.findViewById(R.id.to_text).performClick();
        screen.findViewById(R.id.translate_btn).performClick();
        assertEquals("ترجمہ کے لئے کوئی لفظ یا جملہ موجود نہیں ہے", ShadowToast.getTextOfLatestToast());
        // Runs anything still posted, so the null below shows that nothing was started rather than
        // not yet started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theDirectionSwitchChangesFieldKeyboardAndLanguages() throws Exception {
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        View tab = fragment(main, EnglishArabicTFragment.class).getView();
        EditText english = tab.findViewById(R.id.english_txt);
        // The English text stays in its field; the switch shows the Arabic field and keyboard
        // instead.
        english.setText("sun");
        tab.findViewById(R.id.to_text).performClick();
        assertArabicInput(tab);
        // The delete key, code -5, removes the last of the four typed letters, leaving the
        // three-letter word that the meaning screen shows as the source.
        typeOnKeyboard(tab, "قمرة");
        pressKey(tab, -5);   // the delete key
        assertMeaning(translate(main, tab, null), "Arabic", "قمر", "English", "moon");

        // Switching back shows the English field and hides both the Arabic field and the keyboard.
        tab.findViewById(R.id.from_text).performClick();
        assertEquals(View.VISIBLE, english.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.urdu_txt).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.keyboardView).getVisibility());
        // The reverse direction gives the same pair the other way round.
        assertMeaning(translate(main, tab, "moon"), "English", "moon", "Arabic", "قمر");

        // Arabic to Urdu tab: its "Urdu" label and its swap button both switch to Arabic input
        tab = openTab(main, 2, UrduArabicTFragment.class);
        tab.findViewById(R.id.from_text).performClick();
        assertArabicInput(tab);
        tab.findViewById(R.id.to_text).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.english_txt).getVisibility());
        // After to_text has returned to the English field, the swap button switches to Arabic
        // input again and relabels the source side as Arabic.
        tab.findViewById(R.id.language_change_btn).performClick();
        assertArabicInput(tab);
        assertEquals("Arabic", ((TextView) tab.findViewById(R.id.from_text)).getText().toString());
    }

    @Test
    public void pasteCopyClearAndMicWorkOnTheClipboardAndTheField() throws Exception {
        TranslatorActivity screen = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.english_txt);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);

        // The field is empty at this point, so copying only shows a toast.
        screen.findViewById(R.id.copy_imgbtn).performClick();
        assertEquals("Nothing to copy", ShadowToast.getTextOfLatestToast());

        clipboard.setPrimaryClip(ClipData.newPlainText("text", "happy "));
        // Paste writes the clipboard text into the field.
        screen.findViewById(R.id.paste_imgbtn).performClick();
        assertEquals("happy ", field.getText().toString());

        screen.findViewById(R.id.mic_btn).performClick();
        answerMic(screen, "boy");
        // The recognised word is added after the existing text, capitalised and followed by a
        // space: "happy " + "Boy ".
        assertEquals("happy Boy ", field.getText().toString());

        assertMeaning(translate(screen, content(screen), null), "English", "happy Boy ", "Urdu", "خوش لڑکا");
        // The clipboard is overwritten first, so the check below proves that the copy button put
        // the field's text there.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "something else"));
        screen.findViewById(R.id.copy_imgbtn).performClick();
        assertEquals("happy Boy ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clear empties the field.
        screen.findViewById(R.id.clear_imgbtn).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void meaningActivitySavesEachSentenceToHistoryOnce() {
        Intent pair = new Intent(RuntimeEnvironment.getApplication(), MeaningActivity.class)
                .putExtra("sentense", "good day").putExtra("translation", "اچھا دن")
                .putExtra("from_header", "English").putExtra("to_header", "Urdu");
        MeaningActivity first = Robolectric.buildActivity(MeaningActivity.class, pair).setup().get();
        Robolectric.buildActivity(MeaningActivity.class, pair).setup();
        // The second activity with the same sentence adds no row, so a repeated sentence is stored
        // once.
        assertEquals(1, historyRows(first));

        // With keep_history off, a new sentence is not stored at all.
        PrefsHelper.getInstance(first).putBoolean("keep_history", false);
        Robolectric.buildActivity(MeaningActivity.class, new Intent(pair).putExtra("sentense", "bad day")).setup();
        assertEquals(1, historyRows(first));
        assertFalse(HistoryDatabase.getInstance(first).contains("bad day"));
    }

    @Test
    public void eachScreenCopiesItsFieldAndOpensTheMeaningOnlyOnceWhateverTheAdReportsLater() throws Exception {
        // Runs over all six screens that allScreens builds.
        for (Object[] screen : allScreens()) {
            Activity host = (Activity) screen[0];
            View view = (View) screen[1];
            ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
            // A different clip is set first, so the check shows that the copy came from this
            // screen's field.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", "something else"));
            EditText english = view.findViewById(R.id.english_txt);
            english.setText("good day");
            view.findViewById(R.id.copy_imgbtn).performClick();
            // The failure message names the screen class that failed.
            assertEquals(screen[2].getClass().getSimpleName(), "good day", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            PrefsHelper.getInstance(host).putInt("inter_count", 0);   // no interstitial due: the meaning opens at once
            // translate consumes the MeaningActivity intent, so any intent found after the ad
            // callbacks below would be a second opening.
            translate(host, view, null);
            ((InterstitialAdListener) screen[2]).onAdFailedToLoad();
            ((InterstitialAdListener) screen[2]).onAdClosed();
            // Runs whatever the ad callbacks posted before checking that no further activity was
            // started.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(screen[2].getClass().getSimpleName(), shadowOf(host).getNextStartedActivity());
        }
    }

    @Test
    public void eachScreenHidesItsSpinnerWhenNoTranslationComes() throws Exception {
        // Binding port 0 reserves a free port; closing the socket at the end of the try leaves
        // nothing listening there, so each request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            AppUtils.translationUrl = "http://localhost:" + closed.getLocalPort() + "/translate?sl=##&tl=**&q=";
        }
        for (Object[] screen : allScreens()) {
            View view = (View) screen[1];
            // Clears earlier toasts so the wait below reacts only to this screen's message.
            ShadowToast.reset();
            ((EditText) view.findViewById(R.id.english_txt)).setText("good day");
            view.findViewById(R.id.translate_btn).performClick();
            // The spinner shows as soon as Translate is pressed, before any answer arrives.
            assertEquals(View.VISIBLE, view.findViewById(R.id.progress_bar).getVisibility());
            // waitFor keeps running the main looper, where the failed result is delivered, until
            // the toast appears.
            TestSupport.waitFor(() -> "No translation found!".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(screen[2].getClass().getSimpleName(), View.GONE, view.findViewById(R.id.progress_bar).getVisibility());
        }
    }

    @Test
    public void eachSwitchAndEachReturnFromTheMeaningFocusTheShownField() {
        // the standalone English translators' swap buttons switch to the other language's field
        for (Class<? extends Activity> type : Arrays.asList(TranslatorActivity.class, TranslatorEnglishToArabic.class)) {
            // The flag is reset for each screen, so both start from the same state that
            // resetAppState sets.
            AppUtils.toLanguageSelected = false;
            Activity screen = Robolectric.buildActivity(type).setup().get();
            screen.findViewById(R.id.language_change_btn).performClick();
            assertEquals(type.getSimpleName(), View.GONE, screen.findViewById(R.id.english_txt).getVisibility());
            // The swap hides the English field and moves focus to the other field.
            assertTrue(type.getSimpleName(), screen.findViewById(R.id.urdu_txt).isFocused());
        }
        ActivityController<TranslatorMain> controller = Robolectric.buildActivity(TranslatorMain.class).setup();
        View tab = openTab(controller.get(), 2, UrduArabicTFragment.class);
        tab.findViewById(R.id.language_change_btn).performClick();
        EditText arabic = tab.findViewById(R.id.urdu_txt);
        assertTrue(arabic.isFocused());
        // Focus is cleared first, so the check after the resume can only pass if the tab focuses
        // the field again itself.
        arabic.clearFocus();
        AppUtils.isTranslating = true;   // as the meaning screen leaves it
        // A pause and resume replays returning from the meaning screen; with isTranslating set,
        // the tab focuses the field that is shown.
        controller.pause().resume();
        assertTrue(arabic.isFocused());
    }

    @Test
    public void textFromAKeyboardKeyPutsTheCursorAfterIt() {
        TranslatorActivity urdu = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        // Each standalone screen is switched to the side with its keyboard; the tab on page 2
        // starts there already.
        urdu.findViewById(R.id.to_text).performClick();
        TranslatorEnglishToArabic arabic = Robolectric.buildActivity(TranslatorEnglishToArabic.class).setup().get();
        arabic.findViewById(R.id.to_text).performClick();
        TranslatorUrduToArabic urduArabic = Robolectric.buildActivity(TranslatorUrduToArabic.class).setup().get();
        urduArabic.findViewById(R.id.from_text).performClick();
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        View[] screens = {content(urdu), content(arabic), content(urduArabic), openTab(main, 2, UrduArabicTFragment.class)};
        for (View screen : screens) {
            CustomKeyboardView keyboard = screen.findViewById(R.id.keyboardView);
            // getOnKeyboardActionListener is protected in KeyboardView, so it is reached by
            // reflection.
            KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
            // Empty text leaves the field unchanged; "ال" is then inserted and the next key lands
            // after it, giving "الب" only if the cursor moved past the inserted text.
            keys.onText("");
            keys.onText("ال");
            pressKey(screen, 'ب');
            EditText english = screen.findViewById(R.id.english_txt);
            // Checks whichever of the two fields is visible on that screen.
            EditText field = english.getVisibility() == View.VISIBLE ? english : screen.findViewById(R.id.urdu_txt);
            assertEquals(keys.getClass().getName(), "الب", field.getText().toString());
        }
    }

    @Test
    public void aTapPastTheEndOfALaterLinePutsTheCursorAtItsEnd() {
        TranslatorActivity screen = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
        screen.findViewById(R.id.to_text).performClick();
        EditText field = screen.findViewById(R.id.urdu_txt);
        // The first line has eight characters and the second two, so the second line ends well
        // short of the first.
        field.setText("abcdefgh\nab");
        // Runs the posted layout pass so getLayout returns a layout.
        shadowOf(Looper.getMainLooper()).idle();
        Layout layout = field.getLayout();
        assertTrue(layout.getLineMax(0) > layout.getLineMax(1) + 2);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                layout.getLineMax(1) + 1, layout.getLineTop(1) + 1, 0);
        field.dispatchTouchEvent(up);
        assertEquals(field.length(), field.getSelectionStart());
    }

    @Test
    public void meaningActivityShutsItsSpeechEnginesAndReleasesItsPlayer() throws Exception {
        Intent pair = new Intent(RuntimeEnvironment.getApplication(), MeaningActivity.class)
                .putExtra("sentense", "good day").putExtra("translation", "اچھا دن")
                .putExtra("from_header", "English").putExtra("to_header", "Urdu");
        // Only the English locale is registered, so the engine reports Urdu as unavailable.
        AppUtils.defaultLocale = new Locale("en", "US");
        AppUtils.currentLocale = new Locale("ur", "PK");
        ShadowTextToSpeech.addLanguageAvailability(AppUtils.defaultLocale);
        ActivityController<MeaningActivity> controller = Robolectric.buildActivity(MeaningActivity.class, pair).setup();
        MeaningActivity meaning = controller.get();
        TextToSpeech first = meaning.textToSpeech;
        assertEquals("good day", speakWith(meaning, R.id.eng_speaking_word));
        // Speaking once shuts that engine down, and the field then holds a new one.
        assertTrue(shadowOf(first).isShutdown());
        TextToSpeech second = meaning.textToSpeech;

        // the engine has no Urdu: the translation plays from the audio URL
        String audioUrl = AppConfig.getAudioUrlTemplate(meaning).replace("**", "ur").replace("##", URLEncoder.encode("اچھا دن", "UTF-8"));
        // The shadow player can only prepare a registered source; this one lasts 500 ms and
        // prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        speakWith(meaning, R.id.urdu_speaking_word);
        // The engine that found no Urdu is shut down before the audio URL is played instead.
        assertTrue(shadowOf(second).isShutdown());
        // Preparation completes on the main looper, after which the player is playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(meaning.mediaPlayer.isPlaying());

        // After destroy, the current engine is shut down and the player has been released, which
        // is its END state.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(meaning.textToSpeech).isShutdown());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(meaning.mediaPlayer).getState());
    }

    // ---------------------------------------------------------------- helpers

    // The three tabs and the three standalone translators: {host activity, the screen's view, the screen}
    private static List<Object[]> allScreens() {
        // Each call builds new activities, so screens never carry state from an earlier call.
        List<Object[]> screens = new ArrayList<>();
        TranslatorMain main = Robolectric.buildActivity(TranslatorMain.class).setup().get();
        Class<?>[] tabs = {EnglishArabicTFragment.class, EnglishUrduTFragment.class, UrduArabicTFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            // Each tab is opened before its fragment is looked up, so the fragment exists and is
            // resumed.
            View tab = openTab(main, i, tabs[i].asSubclass(Fragment.class));
            screens.add(new Object[]{main, tab, fragment(main, tabs[i].asSubclass(Fragment.class))});
        }
        for (Class<? extends Activity> type : Arrays.asList(TranslatorActivity.class, TranslatorEnglishToArabic.class, TranslatorUrduToArabic.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // A standalone activity is its own host and its own screen, and its content view is
            // searched for the field ids.
            screens.add(new Object[]{screen, content(screen), screen});
        }
        return screens;
    }

    // Types text into the screen's visible field (null: keep what is there), presses Translate and opens the MeaningActivity it starts
    private MeaningActivity translate(Activity host, View screen, String text) throws Exception {
        // A null text keeps whatever the field already holds.
        if (text != null) {
            EditText english = screen.findViewById(R.id.english_txt);
            EditText other = screen.findViewById(R.id.urdu_txt);
            (english.getVisibility() == View.VISIBLE ? english : other).setText(text);
        }
        screen.findViewById(R.id.translate_btn).performClick();
        // Peeking leaves the intent in place until the wait ends, and the next line then consumes
        // it; waitFor fails if none appears after 200 rounds.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The started activity must be MeaningActivity.
        assertEquals(MeaningActivity.class.getName(), next.getComponent().getClassName());
        // Builds the meaning screen from the exact intent the translator sent, extras included.
        return Robolectric.buildActivity(MeaningActivity.class, next).setup().get();
    }

    private static void assertMeaning(MeaningActivity meaning, String from, String source, String to, String translation) {
        // The two language labels and the two texts are compared in the order the arguments are
        // given.
        assertEquals(from, text(meaning, R.id.fromlanguage_txt));
        assertEquals(source, text(meaning, R.id.eng_word));
        assertEquals(to, text(meaning, R.id.tolanguage_txt));
        assertEquals(translation, text(meaning, R.id.urdu_word));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View content(Activity activity) {
        // The root content frame, so findViewById searches the whole layout.
        return activity.findViewById(android.R.id.content);
    }

    private static <T extends Fragment> T fragment(TranslatorMain main, Class<T> type) {
        // Returns the first attached fragment of that type and throws AssertionError if none is
        // attached yet.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElseThrow(AssertionError::new);
    }

    private static View openTab(TranslatorMain main, int position, Class<? extends Fragment> type) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = fragment(main, type);
        assertTrue(tab.isResumed());
        return tab.getView();
    }

    // The Arabic field is shown with the Arabic keyboard typing into it
    private static void assertArabicInput(View screen) {
        EditText arabic = screen.findViewById(R.id.urdu_txt);
        assertEquals(View.VISIBLE, arabic.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.english_txt).getVisibility());
        arabic.setText("");
        typeOnKeyboard(screen, "ي");   // a letter only the Arabic keyboard has
        assertEquals("ي", arabic.getText().toString());
        // Deletes the test letter again so the field is left empty.
        pressKey(screen, -5);
        assertEquals("", arabic.getText().toString());
    }

    // Presses the keys of the custom keyboard shown on the screen; each character must be a key on it
    private static void typeOnKeyboard(View screen, String text) {
        // Each code point is pressed as one key code.
        text.codePoints().forEach(code -> pressKey(screen, code));
    }

    private static void pressKey(View screen, int code) {
        CustomKeyboardView keyboard = screen.findViewById(R.id.keyboardView);
        // Fails unless the keyboard is shown and has a key whose first code equals the character,
        // which is how assertArabicInput tells the Arabic keyboard from the others.
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertTrue("no key " + code, keyboard.getKeyboard().getKeys().stream().anyMatch(k -> k.codes[0] == code));
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard, "getOnKeyboardActionListener");
        // Calls the screen's key handler directly with that code, as a key press would.
        keys.onKey(code, new int[]{code});
    }

    // Answers the speech recogniser the screen started with the recognised text
    private static void answerMic(Activity host, String recognised) {
        // Reads the request from the list of activities started for a result.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        // The same intent is also consumed from the plain started list, so later
        // getNextStartedActivity calls do not see it.
        assertEquals(request, shadowOf(host).getNextStartedActivity());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        // A results list with a single recognised string, as RESULT_OK data carries.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(recognised)));
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, data);
        // Lets the result handling run before the field is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String speakWith(MeaningActivity meaning, int button) {
        meaning.findViewById(button).performClick();
        // A button press may create a new engine, so the most recently created instance is taken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Reporting a successful init is what lets the pending speech run.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    private static String translateWithTask(String text, String from, String to) throws Exception {
        // A one-element array lets the callback lambda store the result.
        String[] result = {null};
        TranslationTask task = new TranslationTask(RuntimeEnvironment.getApplication(), r -> result[0] = r);
        // The text and languages are set on the task before it runs.
        task.setTextAndLanguages(text, from, to);
        task.execute("");
        // The result arrives on the main looper, so waitFor runs it until the callback has stored
        // something.
        TestSupport.waitFor(() -> result[0] != null);
        return result[0];
    }

    private static long historyRows(Context context) {
        // Counts every row in HistoryDatabase.TABLE of the shared history instance.
        return DatabaseUtils.queryNumEntries(HistoryDatabase.getInstance(context).getReadableDatabase(), HistoryDatabase.TABLE);
    }
}

/*
 * Drives every dictionary search screen under Robolectric on a phone configuration and checks what
 * it shows against the shipped word data. Each test opens a screen through DictionariesMain,
 * optionally flips the language switch, types through SearchScreen, then compares the rows, the
 * keyboard shown, the not-found panel and the web-search intent. Expected words come from
 * Words.startingWith on the dictionary index kind.dic, computed apart from the screen. SIDES is
 * indexed by that same kind.dic, so the two tables must stay aligned with the Kind values. The
 * table-driven tests go through openIn, which also checks the full list before any typing.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ARABIC_URDU_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ARABIC_URDU_TAB;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_ARABIC_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_ARABIC_TAB;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_ARABIC_URDU_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_ARABIC_URDU_TAB;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_URDU_SCREEN;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.ENG_URDU_TAB;
import static com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind.URDU_ARABIC_SCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Kind;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.SearchScreen;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryScreens.Words;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Searching the dictionaries: typing, the language switch with the in-app keyboards, and the "not found" panel
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = DictionaryScreens.PHONE)
public class DictionarySearchTest {

    // Every dictionary screen in each of its modes: {screen, switched to the other language, column searched, text typed}
    private static final Object[][] SEARCHES = {
            {ENG_ARABIC_URDU_SCREEN, false, "english", "BO"},
            {ENG_ARABIC_SCREEN, false, "english", "wo"},
            {ENG_ARABIC_SCREEN, true, "arabic", "كت"},
            {ENG_URDU_SCREEN, false, "english", "s"},
            {ENG_URDU_SCREEN, true, "urdu", "س"},
            {ARABIC_URDU_SCREEN, false, "arabic", "ك"},
            {URDU_ARABIC_SCREEN, false, "urdu", "ک"},
            {ENG_ARABIC_URDU_TAB, false, "english", "mo"},
            {ENG_ARABIC_URDU_TAB, true, "urdu", "ک"},
            {ENG_ARABIC_TAB, false, "english", "Br"},
            {ENG_ARABIC_TAB, true, "arabic", "ش"},
            {ENG_URDU_TAB, false, "english", "d"},
            {ENG_URDU_TAB, true, "urdu", "دو"},
            {ARABIC_URDU_TAB, false, "arabic", "ك"},
            {ARABIC_URDU_TAB, true, "urdu", "د"},
    };

    // The languages each dictionary shows
    private static final String[][] SIDES = {
            {},
            {"english", "arabic", "urdu"},
            {"english", "arabic"},
            {"english", "urdu"},
            {"arabic", "urdu"},
            {"urdu", "english", "arabic"},
    };

    // Text no word of that language starts with
    private static String missing(String column) {
        // Any column other than english or arabic is treated as urdu. The no-match test asserts
        // against the shipped words that nothing starts with these, so a new word with such a
        // prefix fails there and does not quietly yield rows.
        return column.equals("english") ? "xq" : column.equals("arabic") ? "ظظ" : "ژژ";
    }

    /**
     * Walks one screen, ENG_ARABIC_SCREEN on dictionary 2, end to end: "bo" narrows to book and
     * boy; the switch empties the field and shows the in-app arabic keyboard; a delete key widens
     * the match; one more letter leaves no match, and clearing restores the list.
     */
    @Test
    public void typingNarrowsTheListTheSwitchSearchesArabicOnItsKeyboardAndNoMatchOffersAWebSearch() throws Exception {
        DictionariesMain main = DictionaryScreens.openDictionariesMain();
        SearchScreen screen = SearchScreen.open(main, ENG_ARABIC_SCREEN);
        // With an empty field, rows() must hold every word of dictionary 2, not a page of them.
        assertEquals(Words.count(2), screen.rows().size());

        screen.tapField();
        screen.type("bo");
        assertEquals(Arrays.asList("book", "boy"), screen.words());

        // Switching must drop the typed text and the filter together, so the full list comes back
        // before anything is typed.
        screen.switchLanguage();
        assertEquals("", screen.text());
        assertEquals(Words.count(2), screen.rows().size());
        assertEquals("arabic", screen.keyboardShown());
        screen.type("كتب");
        assertEquals("كتب", screen.text());
        assertEquals(Arrays.asList("كتب"), screen.words());
        // The delete goes through the in-app keyboard's key code rather than the field, and the
        // idle call lets work queued by that key run before the text and list are read.
        screen.touchKey(android.inputmethodservice.Keyboard.KEYCODE_DELETE);
        DictionaryScreens.idle();
        assertEquals("كت", screen.text());
        assertEquals(Arrays.asList("كتاب", "كتب"), screen.words());

        // Appended to the remaining text this gives the query "كتظ", which no word starts with, so
        // the results hide and the panel shows.
        screen.type("ظ");
        assertEquals(View.VISIBLE, screen.notFoundPanel().getVisibility());
        assertEquals(View.GONE, screen.results().getVisibility());
        Intent web = screen.pressSearchOnline();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The query is the whole field text, URL-encoded as UTF-8, so Arabic letters arrive
        // percent-encoded after the q parameter.
        assertEquals("http://www.google.com/#q=" + URLEncoder.encode("كتظ", "UTF-8"), web.getDataString());

        // Clearing must undo the not-found state fully: panel gone, results visible and all words
        // listed again.
        screen.deleteAll();
        assertEquals(View.GONE, screen.notFoundPanel().getVisibility());
        assertEquals(View.VISIBLE, screen.results().getVisibility());
        assertEquals(Words.count(2), screen.rows().size());
    }

    /**
     * Only kinds whose hasSwitch is set are checked, each on a fresh DictionariesMain; two
     * switches must land back on the edSearch field with focus. kind.toString() in each message
     * names the failing kind.
     */
    @Test
    public void switchingBackToEnglishFocusesItsSearchField() throws Exception {
        for (Kind kind : Kind.values()) {
            if (!kind.hasSwitch) continue;
            SearchScreen screen = SearchScreen.open(DictionaryScreens.openDictionariesMain(), kind);
            screen.switchLanguage();
            screen.switchLanguage();
            assertEquals(kind.toString(), R.id.edSearch, screen.field().getId());
            assertTrue(kind.toString(), screen.field().isFocused());
        }
    }

    /**
     * Runs each SEARCHES row through openIn and checks the keyboard, the typed text, the order of
     * matching words and each row's meaning cell, then that clearing brings back the whole list.
     */
    @Test
    public void everyDictionaryFiltersByTheStartOfTheWordOfItsSearchedLanguage() throws Exception {
        for (Object[] search : SEARCHES) {
            Kind kind = (Kind) search[0];
            boolean switched = (Boolean) search[1];
            String column = (String) search[2];
            String typed = (String) search[3];
            String what = kind + (switched ? " switched" : "") + ", typing " + typed;

            SearchScreen screen = openIn(kind, switched);
            // English searches expect the system keyboard; an arabic or urdu column expects the
            // in-app keyboard named like the column.
            assertEquals(what + ": keyboard", column.equals("english") ? "system" : column, screen.keyboardShown());
            screen.type(typed);
            assertEquals(what, typed, screen.text());

            List<Map<String, String>> expected = Words.startingWith(kind.dic, column, typed);
            // Guards the table itself: a prefix with no shipped match would make the row checks
            // below pass with nothing compared.
            assertFalse(what + ": the shipped words have no match", expected.isEmpty());
            List<String[]> rows = screen.rows();
            List<String> expectedWords = new ArrayList<>();
            for (Map<String, String> entry : expected) expectedWords.add(entry.get(column));
            // This equality fixes the count and order of rows, so the loop below may pair
            // rows.get(i) with expected.get(i).
            assertEquals(what, expectedWords, screen.words());
            // The meaning cell is split on "|", trimmed and compared as a set with the entry's
            // non-empty values in the other languages of SIDES[kind.dic]. For a three-language
            // dictionary searched in english that is its arabic and urdu words, or one of them if
            // the other is empty.
            for (int i = 0; i < rows.size(); i++) {
                Set<String> otherSides = new HashSet<>();
                for (String side : SIDES[kind.dic]) {
                    if (!side.equals(column) && !expected.get(i).get(side).isEmpty()) otherSides.add(expected.get(i).get(side));
                }
                Set<String> shown = new HashSet<>();
                for (String part : rows.get(i)[1].split("\\|")) shown.add(part.trim());
                assertEquals(what + ": the meaning of " + rows.get(i)[0], otherSides, shown);
            }
            assertEquals(what, View.VISIBLE, screen.results().getVisibility());
            assertEquals(what, View.GONE, screen.notFoundPanel().getVisibility());

            screen.deleteAll();
            assertEquals(what + ": the empty field shows the whole list", Words.count(kind.dic), screen.rows().size());
        }
    }

    /**
     * Same rows as SEARCHES, but each types the column's missing() text instead of the table text.
     */
    @Test
    public void noMatchShowsTheNotFoundPanelWhoseButtonSearchesTheWebInEveryDictionaryAndMode() throws Exception {
        for (Object[] search : SEARCHES) {
            Kind kind = (Kind) search[0];
            boolean switched = (Boolean) search[1];
            String typed = missing((String) search[2]);
            String what = kind + (switched ? " switched" : "") + ", typing " + typed;
            // Checks the precondition on the shipped data before the screen is opened, so a
            // failure here points at the words, not the screen.
            assertTrue(what, Words.startingWith(kind.dic, (String) search[2], typed).isEmpty());

            SearchScreen screen = openIn(kind, switched);
            // The panel must start hidden; only a failed match may show it.
            assertEquals(what, View.GONE, screen.notFoundPanel().getVisibility());
            screen.type(typed);
            assertEquals(what, typed, screen.text());
            assertEquals(what, View.VISIBLE, screen.notFoundPanel().getVisibility());
            assertEquals(what, View.GONE, screen.results().getVisibility());

            Intent web = screen.pressSearchOnline();
            assertEquals(what, Intent.ACTION_VIEW, web.getAction());
            // The search URL carries exactly the typed text, URL-encoded as UTF-8.
            assertEquals(what, "http://www.google.com/#q=" + URLEncoder.encode(typed, "UTF-8"), web.getDataString());

            screen.deleteAll();
            assertEquals(what, View.GONE, screen.notFoundPanel().getVisibility());
            assertEquals(what, View.VISIBLE, screen.results().getVisibility());
            assertEquals(what, Words.count(kind.dic), screen.rows().size());
        }
    }

    /**
     * Sets text, recreates the activity and expects the reloaded list to be filtered by the text
     * the field got back, for a sample of kinds with their searched column.
     */
    @Test
    public void textKeptThroughARotationWhileTheWordsLoadFiltersTheListOnceTheyAre() throws Exception {
        Object[][] rotations = {
                {ENG_ARABIC_URDU_SCREEN, "english", "bo"},
                {ENG_ARABIC_SCREEN, "english", "wo"},
                {ENG_URDU_SCREEN, "english", "s"},
                {ENG_ARABIC_TAB, "english", "br"},
                {ENG_URDU_TAB, "english", "d"},
                {ARABIC_URDU_TAB, "arabic", "ك"},
        };
        for (Object[] rotation : rotations) {
            Kind kind = (Kind) rotation[0];
            String typed = (String) rotation[2];
            // A negative tab marks a kind shown as its own activity, started from
            // DictionariesMain; the other kinds live in a tab, so the controller builds
            // DictionariesMain itself.
            ActivityController<? extends Activity> controller = kind.tab < 0
                    ? SearchScreen.startActivity(DictionaryScreens.openDictionariesMain(), kind)
                    : Robolectric.buildActivity(DictionariesMain.class).setup();
            SearchScreen screen = kind.tab < 0 ? SearchScreen.shown(controller.get(), kind) : SearchScreen.open((DictionariesMain) controller.get(), kind);
            // The text is set on the field directly, not typed, so only the restored text can
            // filter after recreate.
            screen.field().setText(typed);

            controller.recreate();   // the words load again while the field gets its text back
            // recreate replaces the activity, so the screen is looked up again on the new
            // instance; the old views are stale.
            SearchScreen rotated = SearchScreen.shown(controller.get(), kind);
            assertEquals(kind.toString(), typed, rotated.text());
            List<String> expected = new ArrayList<>();
            // rotation[1] is the searched column; expected words are that column's values in
            // shipped order.
            for (Map<String, String> entry : Words.startingWith(kind.dic, (String) rotation[1], typed)) expected.add(entry.get(rotation[1]));
            assertEquals(kind.toString(), expected, rotated.words());
        }
    }

    // Opens the screen from DictionariesMain, turns its switch if asked, and puts the finger in the search field
    private static SearchScreen openIn(Kind kind, boolean switched) throws Exception {
        // Checks the full list before and after the switch, so a switch that leaves a filter
        // behind fails here with the kind named. Tapping the field comes last so typing reaches
        // the field that is active after the switch.
        SearchScreen screen = SearchScreen.open(DictionaryScreens.openDictionariesMain(), kind);
        assertEquals(kind + ": the whole list", Words.count(kind.dic), screen.rows().size());
        if (switched) {
            screen.switchLanguage();
            assertEquals(kind + ": the whole list after the switch", Words.count(kind.dic), screen.rows().size());
        }
        screen.tapField();
        return screen;
    }
}

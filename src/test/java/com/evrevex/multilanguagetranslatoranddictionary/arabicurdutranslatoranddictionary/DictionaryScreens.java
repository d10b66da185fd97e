/*
 * Provides helpers that drive the dictionary screens for the tests, with three parts. openHome and
 * openDictionariesMain build the starting screens. Kind lists the nine screens, each with the
 * button or tab that reaches it and the dictionary number it searches. SearchScreen wraps one
 * opened screen's root view: it types, switches language, reads and taps results, and finds the
 * screen's interstitial by reflection. Words reads a cached copy of the shipped database to get
 * the expected words. Most actions idle the main looper before returning, and nextStartedActivity
 * with forgetStartedActivities keeps the started-activity queue lined up with the last action.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.InterstitialAdManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dictionary.base.adapter.ViewPagerAdapter;
import dictionary.core.prefs.PrefsHelper;

/*
 * Drives the dictionary screens as a user does: DictionariesMain, its buttons and tabs, the search field,
 * the language switch, the in-app Arabic and Urdu keyboards, the result list and the "not found" panel.
 * What a screen should show is read from the shipped dicc.db.
 */
final class DictionaryScreens {

    // A phone tall enough for DictionariesMain's tab pages to get height below its list of dictionaries
    static final String PHONE = "w411dp-h1400dp";

    /**
     * There are no instances; every member is static.
     */
    private DictionaryScreens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        // Runs every task already due on the main looper, including work posted by clicks and
        // animations, before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A setting of the config shipped in assets/config.json
    static String shippedConfig(String name) throws Exception {
        // Reads the whole asset as UTF-8 and returns the named top-level value as a string. A
        // missing name makes get return null, so getAsString then throws.
        try (InputStream in = app().getAssets().open("config.json")) {
            String json = new String(in.readAllBytes(), "UTF-8");
            return JsonParser.parseString(json).getAsJsonObject().get(name).getAsString();
        }
    }

    static int interCount() {
        // Reads the count of detail openings kept under "inter_count" in the app's preferences,
        // giving 0 when it is unset.
        return PrefsHelper.getInstance(app()).getInt("inter_count", 0);
    }

    static void setInterCount(int count) {
        PrefsHelper.getInstance(app()).putInt("inter_count", count);
    }

    // Forgets the activities started so far, so that the next one read is the one the next action starts
    static void forgetStartedActivities(Activity activity) {
        // Each call removes one intent from the shadow's queue, and the loop ends once the queue
        // returns null.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }

    static Intent nextStartedActivity(Activity activity) {
        // Idles first, so that a start posted after an animation or an ad has already reached the
        // queue.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    // The app as a launcher starts it: the splash screen, "Let's go", then the home screen
    static Activity openHome() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View letsGo = splash.findViewById(R.id.btn_letgo);
        // Only the button is awaited here, not the word list.
        TestSupport.waitFor(() -> letsGo.getVisibility() == View.VISIBLE);
        letsGo.performClick();
        Intent home = nextStartedActivity(splash);
        // Builds whichever activity the splash started, as named by its intent, and passes that
        // intent on.
        return Robolectric.buildActivity(
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get();
    }

    // DictionariesMain as the home screen's Dictionary button opens it
    static DictionariesMain openDictionariesMain() {
        // Built straight from a plain intent, skipping the home screen. The idle and the forget
        // that follow clear whatever its setup posted or started.
        DictionariesMain main = Robolectric.buildActivity(DictionariesMain.class,
                new Intent(app(), DictionariesMain.class)).setup().get();
        idle();
        forgetStartedActivities(main);
        return main;
    }

    // The dictionary screens a user reaches from DictionariesMain: dic is the dictionary each searches
    enum Kind {
        /**
         * The arguments are title, button id, tab index, dic and hasSwitch. A tab of -1 marks an
         * activity opened by its button, and a button of 0 marks a DictionariesMain tab page. For
         * example, ENG_URDU_TAB is tab 2 and searches dictionary 3.
         */
        ENG_ARABIC_URDU_SCREEN("DictionaryActivity (English to Arabic & Urdu)", R.id.llDictionary, -1, 1, false),
        ENG_ARABIC_SCREEN("EnglishArabicD", R.id.llEngToArabic, -1, 2, true),
        ENG_URDU_SCREEN("EnglishUrduD", R.id.llEngToUrdu, -1, 3, true),
        ARABIC_URDU_SCREEN("DictionaryActivity (Arabic to Urdu)", R.id.llArabicToUrdu, -1, 4, false),
        URDU_ARABIC_SCREEN("DictionaryActivity (Urdu to Arabic)", R.id.llUrduToArabic, -1, 5, false),
        ENG_ARABIC_URDU_TAB("tab Eng to Arabic & Urdu", 0, 0, 1, true),
        ENG_ARABIC_TAB("tab Eng to Arabic", 0, 1, 2, true),
        ENG_URDU_TAB("tab English to Urdu", 0, 2, 3, true),
        ARABIC_URDU_TAB("tab Arabic to Urdu", 0, 3, 4, true);

        final String title;
        final int button;
        final int tab;
        final int dic;
        final boolean hasSwitch;

        Kind(String title, int button, int tab, int dic, boolean hasSwitch) {
            this.title = title;
            this.button = button;
            this.tab = tab;
            this.dic = dic;
            this.hasSwitch = hasSwitch;
        }

        @Override
        public String toString() {
            // The title is what assertion messages print for a kind.
            return title;
        }
    }

    // One dictionary screen: an activity opened from a DictionariesMain button, or a DictionariesMain tab page
    static final class SearchScreen {
        final Kind kind;
        final Activity activity;
        /**
         * owner is either the activity itself or the tab page's fragment; interstitial() searches
         * its fields.
         */
        final Object owner;
        /**
         * Every widget is looked up under this root view: the activity's content view, or the
         * fragment's view.
         */
        final View root;

        private SearchScreen(Kind kind, Activity activity, Object owner, View root) {
            this.kind = kind;
            this.activity = activity;
            this.owner = owner;
            this.root = root;
        }

        static SearchScreen open(DictionariesMain main, Kind kind) throws Exception {
            // A negative tab means the kind is reached through a button that starts an activity.
            if (kind.tab < 0) {
                return shown(startActivity(main, kind).get(), kind);
            }
            ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(kind.tab).select();
            idle();
            return shown(main, kind);
        }

        // Starts the activity that the DictionariesMain button of that kind opens
        static ActivityController<? extends Activity> startActivity(DictionariesMain main, Kind kind) throws Exception {
            main.findViewById(kind.button).performClick();
            // The button's start is read from the queue after an idle, since openDictionariesMain
            // emptied the queue beforehand.
            Intent intent = nextStartedActivity(main);
            assertNotNull(kind + ": the button opens nothing", intent);
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the activity through create, start, resume and visible before it is
            // returned.
            return Robolectric.buildActivity(type, intent).setup();
        }

        // The dictionary screen the activity shows, once its words are loaded
        static SearchScreen shown(Activity activity, Kind kind) throws Exception {
            SearchScreen screen;
            if (kind.tab < 0) {
                // An activity's root is its content view, android.R.id.content.
                screen = new SearchScreen(kind, activity, activity, activity.findViewById(android.R.id.content));
            } else {
                ViewPager pager = activity.findViewById(R.id.viewPager);
                // The pager must already show that tab.
                assertEquals(kind.tab, pager.getCurrentItem());
                // The fragment is matched by exact class, so a subclass page such as
                // EngArabicUrduDFragment is not taken for the EnglishUrduDFragment page.
                Class<?> type = ((ViewPagerAdapter) pager.getAdapter()).getItem(kind.tab).getClass();
                Fragment fragment = ((DictionariesMain) activity).getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f.getClass() == type).findFirst().orElseThrow(AssertionError::new);
                // Only the current page is resumed under the adapter's behavior, so a page that is
                // not resumed means the tab did not take.
                assertTrue(kind + ": the page is not shown", fragment.isResumed() && fragment.getView() != null);
                screen = new SearchScreen(kind, activity, fragment, fragment.getView());
            }
            // The result list's adapter is set once the words are loaded, so waiting for it waits
            // for the load.
            TestSupport.waitFor(() -> screen.results().getAdapter() != null);
            idle();
            // Anything started while the screen opened is dropped, so the first tap's intent is
            // the next one read.
            forgetStartedActivities(screen.activity);
            return screen;
        }

        RecyclerView results() {
            return root.findViewById(R.id.rvSearchResult);
        }

        View notFoundPanel() {
            return root.findViewById(R.id.llNotFound);
        }

        CustomKeyboardView keyboard() {
            return root.findViewById(R.id.keyboardView);
        }

        // The search field the screen shows now
        EditText field() {
            EditText urdu = root.findViewById(R.id.edSearchUrdu);
            // The Urdu field wins when it exists and is visible; otherwise edSearch is used,
            // including on screens that have no Urdu field.
            return urdu != null && urdu.getVisibility() == View.VISIBLE ? urdu : root.findViewById(R.id.edSearch);
        }

        String text() {
            return field().getText().toString();
        }

        // Turns the switch to search by the dictionary's other language, or back
        void switchLanguage() {
            root.findViewById(R.id.switchButton).performClick();
            idle();
        }

        void tapField() {
            field().performClick();
            idle();
        }

        boolean customKeyboardShown() {
            // The keyboard counts as shown only when it is visible and has a keyboard set on it.
            return keyboard().getVisibility() == View.VISIBLE && keyboard().getKeyboard() != null;
        }

        // "arabic" or "urdu" for the in-app keyboard shown (told apart by their kaf), "system" when none is
        String keyboardShown() {
            if (!customKeyboardShown()) return "system";
            boolean arabicKaf = false, urduKaf = false;
            // Only each key's first code is checked.
            for (Keyboard.Key key : keyboard().getKeyboard().getKeys()) {
                arabicKaf |= key.codes[0] == '\u0643';
                urduKaf |= key.codes[0] == '\u06A9';
            }
            // Gives "unknown" when both kafs are present or when neither is.
            return arabicKaf && !urduKaf ? "arabic" : urduKaf && !arabicKaf ? "urdu" : "unknown";
        }

        // Types on the in-app keyboard when the screen shows one, else as the system keyboard does
        void type(String text) {
            for (int i = 0; i < text.length(); i++) {
                // The check runs for each character, so a keyboard that appears or hides partway
                // through typing is followed.
                if (customKeyboardShown()) {
                    touchKey(text.charAt(i));
                } else {
                    // Appends one character at a time, as key presses would.
                    field().append(text.substring(i, i + 1));
                }
            }
            idle();
        }

        void deleteAll() {
            // Each pass removes one character and the loop runs until the field is empty.
            while (text().length() > 0) {
                if (customKeyboardShown()) {
                    touchKey(Keyboard.KEYCODE_DELETE);
                } else {
                    int end = field().getText().length();
                    // Deletes the last character, the span from length minus 1 to length.
                    field().getText().delete(end - 1, end);
                }
            }
            idle();
        }

        // A finger on the key with that code of the keyboard shown
        void touchKey(int code) {
            CustomKeyboardView view = keyboard();
            // Takes the first key whose first code matches.
            Keyboard.Key key = view.getKeyboard().getKeys().stream()
                    .filter(k -> k.codes[0] == code).findFirst().orElse(null);
            // A positive code is shown as its character; a negative one, such as KEYCODE_DELETE
            // (-5), is shown as its number.
            assertNotNull(kind + ": no key '" + (code > 0 ? Character.toString((char) code) : code)
                    + "' on the keyboard shown", key);
            // Idling lets layout run; a keyboard with no size could not be touched at a key's
            // position.
            idle();
            assertTrue(kind + ": the keyboard is not laid out", view.getWidth() > 0 && view.getHeight() > 0);
            // The touch lands on the key's center, offset by the view's padding. For example, a
            // left padding of 4, key.x of 100 and width of 50 give an x of 4 + 100 + 25 = 129.
            float x = view.getPaddingLeft() + key.x + key.width / 2f;
            float y = view.getPaddingTop() + key.y + key.height / 2f;
            // A down event followed by an up event 30 ms later at the same point makes a tap.
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
        }

        // Every row of the result list: the word searched by, then the other sides of the dictionary
        List<String[]> rows() {
            RecyclerView list = results();
            @SuppressWarnings("unchecked")
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
            List<String[]> rows = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Holders are created and bound on the adapter for every position, so rows that
                // are off screen are read too.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                // Each row becomes a pair: tvWord first, then tvMeaning.
                rows.add(new String[]{
                        ((TextView) holder.itemView.findViewById(R.id.tvWord)).getText().toString(),
                        ((TextView) holder.itemView.findViewById(R.id.tvMeaning)).getText().toString()});
            }
            return rows;
        }

        List<String> words() {
            List<String> words = new ArrayList<>();
            for (String[] row : rows()) words.add(row[0]);
            return words;
        }

        // Taps a result row as laid out on the screen and returns the screen it opens
        Intent tapResult(int position) {
            idle();
            // Only rows that are laid out have a holder; a position off screen gives null and
            // fails the test.
            RecyclerView.ViewHolder holder = results().findViewHolderForAdapterPosition(position);
            assertNotNull(kind + ": result " + position + " is not on the screen", holder);
            holder.itemView.performClick();
            // The intent is read from the screen's activity, which for a tab page is
            // DictionariesMain.
            return nextStartedActivity(activity);
        }

        Intent pressSearchOnline() {
            // The button is tapped, and the screen it starts is read after an idle.
            root.findViewById(R.id.btOnline).performClick();
            return nextStartedActivity(activity);
        }

        InterstitialAdManager interstitial() throws IllegalAccessException {
            // Walks from the owner's class up through its superclasses and returns the first field
            // whose declared type is exactly InterstitialAdManager, so a field in a subclass is
            // found before one in its parent.
            for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (field.getType() == InterstitialAdManager.class) {
                        field.setAccessible(true);
                        return (InterstitialAdManager) field.get(owner);
                    }
                }
            }
            throw new AssertionError(kind + " has no interstitial");
        }
    }

    // The shipped word list: dictionaries 1 to 3 read newt2, 4 dic, 5 urduengtab
    static final class Words {
        static String table(int dic) {
            // Any dic of 3 or less gives newt2, 4 gives dic, and every other value gives
            // urduengtab; for example, 2 gives newt2 and 5 gives urduengtab.
            return dic <= 3 ? "newt2" : dic == 4 ? "dic" : "urduengtab";
        }

        // The entries of the dictionary whose column starts with the prefix (SQLite's LIKE ignores ASCII case)
        static List<Map<String, String>> startingWith(int dic, String column, String prefix) throws Exception {
            List<Map<String, String>> entries = new ArrayList<>();
            SQLiteDatabase db = SQLiteDatabase.openDatabase(shippedDatabase().getPath(), null, SQLiteDatabase.OPEN_READONLY);
            // The table and column are joined into the SQL text and only the prefix is bound, so
            // column must be a real column name. A % or _ in the prefix also acts as a wildcard.
            try (Cursor cursor = db.rawQuery("SELECT * FROM " + table(dic) + " WHERE " + column + " LIKE ?",
                    new String[]{prefix + "%"})) {
                while (cursor.moveToNext()) {
                    Map<String, String> entry = new LinkedHashMap<>();
                    // Each row becomes a map from column name to value as a string, kept in column
                    // order.
                    for (String name : cursor.getColumnNames()) entry.put(name, cursor.getString(cursor.getColumnIndex(name)));
                    entries.add(entry);
                }
            } finally {
                // The database is closed even when the query fails.
                db.close();
            }
            return entries;
        }

        static int count(int dic) throws Exception {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(shippedDatabase().getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = db.rawQuery("SELECT count(*) FROM " + table(dic), null)) {
                // count(*) always gives one row, so the first row is read without checking.
                cursor.moveToFirst();
                return cursor.getInt(0);
            } finally {
                db.close();
            }
        }

        static Map<String, String> entry(int dic, String column, String word) throws Exception {
            // The prefix query also matches longer words and ASCII case variants, such as "books"
            // or "Book" for "book". The exact equality check keeps only the word itself, and the
            // first match is returned.
            for (Map<String, String> entry : startingWith(dic, column, word)) {
                if (entry.get(column).equals(word)) return entry;
            }
            throw new AssertionError(word + " is not in " + table(dic));
        }

        private static File shippedDatabase() throws Exception {
            File copy = new File(app().getCacheDir(), "shipped-dicc.db");
            // SQLite opens only a file path, so the asset is copied once into the cache, and later
            // calls reuse that copy.
            if (!copy.exists()) {
                try (InputStream in = app().getAssets().open("dicc.db"); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    // Copies 8192 bytes at a time and stops when read returns no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
            return copy;
        }
    }
}

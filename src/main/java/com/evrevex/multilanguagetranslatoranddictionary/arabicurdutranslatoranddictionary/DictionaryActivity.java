/*
 * Shows a searchable word list for one dictionary mode and opens a detail screen for a tapped
 * word, sometimes after an interstitial ad. initViews reads the mode from the "dic" extra, starts
 * LoadWordsTask to read the matching database table off the main thread, and wires up the search
 * field. When loading finishes, onPostExecute builds the ResultAdapter and applies any text typed
 * while loading. Each text change filters the adapter and switches between the result list and the
 * not-found panel. A row tap goes through LoadWordsTask.onItemClick to showAdThenDetail, and
 * pendingDetailOpen carries the open request across the ad callbacks; in modes 4 and 5 a
 * CustomKeyboardView with SearchKeyboardListener takes the place of the system keyboard.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.DictionaryDatabase;
import com.evrevex.helper.InterstitialAdManager;
import com.evrevex.helper.SpacingItemDecoration;

import dictionary.core.adapter.ResultAdapter;
import app.core.listeners.InterstitialAdListener;
import dictionary.core.listener.OnItemClickListener;
import dictionary.core.model.WordEntry;
import dictionary.core.prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class DictionaryActivity extends BaseActivity implements InterstitialAdListener, SearchView.OnQueryTextListener, OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rvSearchResult)
    public RecyclerView rvSearchResult;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.llNotFound)
    LinearLayout llNotFound;
    @BindView(R.id.btOnline)
    Button btOnline;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.adView)
    com.google.android.gms.ads.AdView mAdView;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    /**
     * Filled by LoadWordsTask on the background thread and handed to the adapter in onPostExecute;
     * it stays empty until then.
     */
    List<WordEntry> wordList = new ArrayList<>();
    /**
     * Last search text; onPostExecute reads it to re-apply the filter, and the online button reads
     * it for the web search.
     */
    String searchText = "";
    /**
     * Mode from the "dic" extra; it selects the table in LoadWordsTask, the keyboard layout and
     * the filter mode, and it is forwarded to the detail screen as "dic_pos".
     */
    int dicType = 0;
    /**
     * Created only in onPostExecute, so it stays null while the words load.
     */
    private ResultAdapter adapter;
    DictionaryDatabase dbHelper;
    /**
     * Word last tapped in the list; openDetail and showAdThenDetail both read it, so it must be
     * set before either of them runs.
     */
    WordEntry currentWord;
    Intent intent;
    ProgressDialog progressDialog;
    private Keyboard keyboard;
    /**
     * Set while a detail screen is owed after an ad. onAdClosed or onAdFailedToLoad opens it and
     * clears the flag, so the word opens once whether the ad shows or fails.
     */
    private boolean pendingDetailOpen = false;
    /**
     * True between onPause and onResume; while it is true, onAdFailedToLoad does not retry the ad
     * load.
     */
    private boolean paused = false;
    private String title = "";

    /**
     * Opens the query in a browser through an ACTION_VIEW intent, after URL-encoding it so that
     * spaces and non-Latin letters survive in the query part.
     */
    private void searchOnGoogle(String searchText) {
        String encodedQuery = null;
        try {
            encodedQuery = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.google.com/#q=" + encodedQuery;
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Starts DictionaryDetail with the three forms of currentWord and the mode; the extra keys
     * must match the ones read in DictionaryDetail.initViews.
     */
    private void openDetail() {
        Intent intent = new Intent(context, DictionaryDetail.class);
        intent.putExtra("english_word", currentWord.getEnglishWord());
        intent.putExtra("urdu_word", currentWord.getUrduWord());
        intent.putExtra("arabic_word", currentWord.getArabicWord());
        intent.putExtra("dic_pos", dicType);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dictionary;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        intent = getIntent();
        // A missing extra falls back to mode 1, which loads table "newt2".
        dicType = intent.getIntExtra("dic", 1);
        title = intent.getStringExtra("title");
        // The system keyboard and the custom keyboard both start hidden; the custom one appears
        // only after a tap in modes 4 and 5.
        hideKeyboard(context);
        mKeyboardView.setVisibility(View.INVISIBLE);
        dbHelper = new DictionaryDatabase(context, "dicc.db");
        // Runs asynchronously; the progress dialog from onPreExecute stays up until onPostExecute
        // dismisses it.
        new LoadWordsTask().execute("");
        edSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Modes 4 and 5 type through the custom keyboard, so the system keyboard is hidden
                // before the custom layout is shown.
                if (dicType == 5 || dicType == 4) {
                    hideKeyboard(context);
                   setupKeyboard();
                }
            }
        });
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed so outer spaces never reach the filter; for example, " book " is
                // filtered as "book".
                searchText = editable.toString().trim();
                if (adapter == null) return;   // the words are still loading; the list is filtered once they are
                // filter returns the number of matches left. Zero shows the not-found panel, with
                // its online-search button, in place of the empty list.
                if (adapter.filter(searchText, dicType) == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                } else {
                    llNotFound.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clears the action bar title so the toolbar shows the title taken from the "title"
            // extra.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // The interstitial is loaded ahead of time so it can already be ready when
        // showAdThenDetail asks for it.
        adManager = new InterstitialAdManager(this);
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);
        adManager.loadAd(false);
        btOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever was last typed, which may be an empty string.
                searchOnGoogle(searchText);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (dicType) {
            case 1:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();   // the words may still be loading
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Reloads the interstitial if no ad is ready, for example after a load failed while the
        // screen was paused.
        if (!adManager.isLoaded()) adManager.loadAd(false);
        // The banner is hidden while offline and shown again on a later resume once a network is
        // available.
        if (!AppUtils.isNetworkAvailable(context)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView default.
        return false;
    }

    /**
     * Same show/hide logic as afterTextChanged, but here the query is stored and filtered without
     * trimming.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        searchText = query;
        if (adapter.filter(query, dicType) == 0) {
            llNotFound.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);
        } else {
            llNotFound.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Hides the system soft keyboard using edSearch's window token, so edSearch must already be
     * bound.
     */
    public void hideKeyboard(Context c) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
    }

    /**
     * Row taps reach LoadWordsTask.onItemClick, which is the listener passed to ResultAdapter, and
     * not this method.
     */
    @Override
    public void onItemClick(int pos, WordEntry wordEntry) {

    }

    @Override
    public void onAdLoaded() {
    }

    /**
     * After the ad is dismissed, the owed detail screen opens and a new ad is loaded for the next
     * round.
     */
    @Override
    public void onAdClosed() {
        if (pendingDetailOpen) {
            openDetail();
            pendingDetailOpen = false;
        }
        adManager.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // Retries only while the screen is visible; onResume retries otherwise.
        if (!paused) {
            adManager.loadAd(false);
        }
        // A failed ad still opens the pending detail, so the tap is not lost.
        if (pendingDetailOpen) {
            openDetail();
            pendingDetailOpen = false;
        }
    }

    /**
     * Shows an interstitial on every fourth tap. Starting from a stored "inter_count" of 0, taps
     * one to three store 1, 2 and 3 and open the detail directly. Tap four reads 3, which is above
     * 2, so it shows the ad and stores 0.
     */
    private void showAdThenDetail(int currentCount) {
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            // In this branch the detail opens later, from onAdClosed or onAdFailedToLoad.
            pendingDetailOpen = true;
            adManager.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);
        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", currentCount + 1);
            // Builds the same extras as openDetail, so the two must be changed together.
            Intent intent = new Intent(context, DictionaryDetail.class);
            intent.putExtra("english_word", currentWord.getEnglishWord());
            intent.putExtra("urdu_word", currentWord.getUrduWord());
            intent.putExtra("arabic_word", currentWord.getArabicWord());
            intent.putExtra("dic_pos", dicType);
            startActivity(intent);
            // Cleared because the detail already opened directly, so a later ad callback does not
            // open it a second time.
            pendingDetailOpen = false;
        }
    }

    // Slides the custom keyboard in when it is gone
    private void showKeyboard() {
        // Animates only from GONE. initViews leaves the view INVISIBLE, so on first use
        // setupKeyboard makes it visible without the slide.
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }

    /**
     * Builds the mode's keyboard layout on every call and sends its keys into edSearch through a
     * new SearchKeyboardListener. It also replaces edSearch's touch handling so that touches place
     * the cursor without raising the system keyboard.
     */
    public void setupKeyboard() {
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        // Arabic to Urdu is searched by its Arabic word, Urdu to Arabic by its Urdu word
        keyboard = new Keyboard(context, dicType == 4 ? R.xml.qwerty_arabic : R.xml.qwerty);
        showKeyboard();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setOnKeyboardActionListener(new SearchKeyboardListener(this,edSearch,mKeyboardView));

        // Prevent keyboard from showing on text click
        edSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event rebuilds the custom keyboard and keeps it visible.
                setupKeyboard();
                // On finger-up, the touch point plus the field's scroll offset is mapped to a
                // character offset, and the cursor is placed by hand there.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText edittext = (EditText) v;
                    Layout layout = edittext.getLayout();
                    float x = event.getX() + edSearch.getScrollX();
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + edSearch.getScrollY())), x);
                    // For a touch inside the text, the cursor goes one before the found offset;
                    // for example, offset 3 selects position 2. Offset 0 leaves the selection
                    // unchanged.
                    if (offset > 0)
                        if (x > layout.getLineMax(0))
                            edSearch.setSelection(offset);     // touch was at end of text
                        else
                            edSearch.setSelection(offset - 1);
                    // Show cursor
                    edSearch.setCursorVisible(true);
                }
                // Consuming the event stops the EditText from handling the touch itself, which
                // keeps the system keyboard from opening.
                return true;
            }
        });
    }

    /**
     * Loads the mode's words off the main thread, then builds the list on the main thread; it also
     * serves as the adapter's item listener.
     */
    private class LoadWordsTask extends AsyncTask<String, Void, String> implements OnItemClickListener {

        @Override
        protected String doInBackground(String... strings) {
            // Modes 1 to 3 share table "newt2", mode 4 reads "dic" and mode 5 reads "urduengtab";
            // any other mode leaves wordList empty.
            if (dicType == 1 || dicType == 2 || dicType == 3)
                wordList = dbHelper.loadWords("newt2");
            else if (dicType == 4)
                wordList = dbHelper.loadWords("dic");
            else if (dicType == 5)
                wordList = dbHelper.loadWords("urduengtab");
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread once loading finishes, so the adapter and RecyclerView are
            // set up here, with this task passed as the item listener.
            adapter = new ResultAdapter(context, wordList, this, dicType,false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            rvSearchResult.setLayoutManager(layoutManager);
            rvSearchResult.setItemAnimator(new DefaultItemAnimator());
            rvSearchResult.addItemDecoration(new SpacingItemDecoration(context, R.dimen._3sdp));
            rvSearchResult.setAdapter(adapter);
            // Applies text typed while loading, which afterTextChanged skipped because the adapter
            // was still null.
            adapter.filter(searchText, dicType);
            progressDialog.dismiss();
        }

        @Override

        protected void onPreExecute() {
            // Created before the load starts; onDestroy dismisses it as well.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading . . .");
            progressDialog.setMessage("Please Wait!");
            progressDialog.show();
        }

        @Override
        public void onItemClick(int pos, WordEntry wordEntry) {
            currentWord = wordEntry;
            // Set before showAdThenDetail so an ad shown there leads to the detail when it closes;
            // the direct-open path clears it again.
            pendingDetailOpen = true;
            showAdThenDetail(PrefsHelper.getInstance(context).getInt("inter_count", 0));
        }
    }

    /**
     * Writes the keys of the custom keyboard into the search field
     */
    public static class SearchKeyboardListener implements KeyboardView.OnKeyboardActionListener {

        /**
         * Only the search field is kept; the activity and keyboard view passed to the constructor
         * are not stored.
         */
        EditText searchField;

        public SearchKeyboardListener(Activity activity, EditText searchField, CustomKeyboardView mKeyboardView) {

            this.searchField = searchField;
        }

        @Override
        public void onPress(int i) {

        }

        @Override
        public void onRelease(int i) {

        }

        // When a key is clicked this is called
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            Editable editable = searchField.getText();
            // Cursor position, where insertions and deletions take place.
            int start = searchField.getSelectionStart();

            // DONE only logs, because the search already runs from the text watcher on every
            // change.
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                Log.d("onKey", "Search Clicked");

            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                Log.d("onKey", "Deleting input");

                // Removes the character before the cursor; at position 0 nothing is deleted.
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                Log.d("onKey", "Letter or number clicked");

            // Any other code is inserted at the cursor as a character; for example, code 97
            // inserts "a".
            editable.insert(start, Character.toString((char) primaryCode));
            }

        }

        @Override
        public void onText(CharSequence charSequence) {
            // Splits the text at the end of the selection and rebuilds it with the key text in
            // between; when the cursor is at the end, all the text goes before it.
            int cursorPosition = searchField.getSelectionEnd();
            String allText = searchField.getText().toString();
            String beforeCursor = allText;
            String afterCursor = "";
            if(cursorPosition < allText.length()) {
                beforeCursor = allText.substring(0, cursorPosition);
                afterCursor = allText.substring(cursorPosition);
            }
            searchField.setText(beforeCursor + charSequence + afterCursor);
            // Moves the cursor one place past its old position, for example from 3 to 4.
            searchField.setSelection(cursorPosition+1);
        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }
}

/*
 * Shows a searchable word list from a local dictionary database, typed on an in-app keyboard that
 * switches between an Arabic and an Urdu input field. On view creation the fragment reads the
 * dictionary index from the activity intent and loads the matching table on a background task. It
 * builds the result adapter once loading ends; after that, each edit to the visible field filters
 * the adapter and swaps between the list and a not-found panel. Tapping a word opens the detail
 * screen, with an interstitial shown first on every fourth tap. The detailPending flag carries the
 * pending opening from the click to the ad callbacks.
 */
package com.evrevex.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.DictionaryDatabase;
import com.evrevex.helper.InterstitialAdManager;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.DictionaryDetail;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.KeyboardInputListener;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

import dictionary.core.adapter.ResultAdapter;
import dictionary.core.listener.OnItemClickListener;
import app.core.listeners.InterstitialAdListener;
import dictionary.core.model.WordEntry;
import dictionary.core.prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the ad, search-query, result-click and click listener for its own views and adapter;
 * the query-submit and click callbacks do nothing.
 */
public class ArabicUrduDFragment extends Fragment implements InterstitialAdListener, SearchView.OnQueryTextListener,
        OnItemClickListener, View.OnClickListener {

    /**
     * Filled by the generated binding class when it is used, and assigned again by findViewById in
     * onCreateView.
     */
    @BindView(R.id.rvSearchResult)               public RecyclerView     rvSearchResult;
    @BindView(R.id.toolbar)                       Toolbar             mToolbar;
    @BindView(R.id.llNotFound)                   LinearLayout        llNotFound;
    @BindView(R.id.btOnline)                     Button              btOnline;
    @BindView(R.id.edSearch)                     EditText            edSearch;
    @BindView(R.id.edSearchUrdu)                 EditText            edSearchUrdu;
    @BindView(R.id.adView)                       AdView              mAdView;
    @BindView(R.id.keyboardView)                 CustomKeyboardView  mKeyboardView;

    Context               context;
    DictionaryDatabase    dbHelper;
    private ResultAdapter adapter;
    ProgressDialog        progressDialog;
    /**
     * Starts empty and is replaced by the background load; each new adapter is built over whatever
     * list this holds at that moment.
     */
    List<WordEntry>       wordList        = new ArrayList<>();
    String                searchText      = "";
    /**
     * Selects both the database table to load and the filtering mode passed to the adapter;
     * onCreateView sets it from the "dic" extra, defaulting to 4.
     */
    int                   dicPos          = 0;
    WordEntry             selectedWord;
    Intent                intent;
    /**
     * True while a tapped word still waits for its detail screen; the ad callbacks open it and
     * clear the flag.
     */
    private boolean       detailPending   = false;
    /**
     * Lets a failed ad load skip reloading while the fragment is paused; onResume reloads instead.
     */
    private boolean       paused = false;
    InterstitialAdManager interstitialAdHelper;
    /**
     * Set by the switch; decides which field's text is read after loading and how the adapter
     * shows words.
     */
    boolean               urduMode        = false;
    SwitchButton          switchButton;

    /**
     * URL-encodes the query as UTF-8 form data, so "good day" becomes "good+day", and hands the
     * web search address to whatever activity handles ACTION_VIEW.
     */
    private void openGoogleSearch(String query) {
        String encoded = null;
        try { encoded = URLEncoder.encode(query, "UTF-8"); }
        catch (UnsupportedEncodingException e) { e.printStackTrace(); }
        Uri uri = Uri.parse("http://www.google.com/#q=" + encoded);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Used by the ad callbacks, so selectedWord must already be set by onItemClick.
     */
    private void openDictionaryDetail() {
        Intent i = new Intent(context, DictionaryDetail.class);
        i.putExtra("english_word", selectedWord.getEnglishWord());
        i.putExtra("urdu_word",    selectedWord.getUrduWord());
        i.putExtra("arabic_word",  selectedWord.getArabicWord());
        i.putExtra("dic_pos",      dicPos);
        startActivity(i);
    }

    // After more than two direct openings an interstitial is shown; the detail screen opens once it is closed or fails.
    private void showInterstitialThenDetail(int interCount) {
        // The stored count is read again here rather than taken from interCount. Trace from 0:
        // taps one to three open directly and store 1, 2 and 3; tap four sees 3 > 2, shows the ad
        // and resets the count to 0.
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            detailPending = true;
            // The detail screen is not opened here; onAdClosed or onAdFailedToLoad opens it
            // because detailPending stays true.
            interstitialAdHelper.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);
        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", interCount + 1);
            Intent i = new Intent(context, DictionaryDetail.class);
            i.putExtra("english_word", selectedWord.getEnglishWord());
            i.putExtra("urdu_word",    selectedWord.getUrduWord());
            i.putExtra("arabic_word",  selectedWord.getArabicWord());
            i.putExtra("dic_pos",      dicPos);
            startActivity(i);
            detailPending = false;
        }
    }

    /**
     * Loads the word list on a worker thread, then builds the adapter and filters it on the main
     * thread, behind a progress dialog.
     */
    private class DataLoadTask extends AsyncTask<String, Void, String> implements OnItemClickListener {
        @Override
        protected String doInBackground(String... params) {
            // Indexes 1, 2 and 3 all read the same table; any index outside 1 to 5 leaves wordList
            // unchanged.
            if (dicPos == 1 || dicPos == 2) {
                wordList = dbHelper.loadWords("newt2");
            } else if (dicPos == 3) {
                wordList = dbHelper.loadWords("newt2");
            } else if (dicPos == 4) {
                wordList = dbHelper.loadWords("dic");
            } else if (dicPos == 5) {
                wordList = dbHelper.loadWords("urduengtab");
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            setupResultList(urduMode);
            // Reads whichever field is visible, so text typed during the load, when the watchers
            // skipped filtering, is applied now.
            searchText = String.valueOf((urduMode ? edSearchUrdu : edSearch).getText()).trim();
            adapter.filter(searchText, dicPos);
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // Kept in a field so onDestroy can dismiss it if the fragment goes away mid-load.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading . . .");
            progressDialog.setMessage("Please Wait!");
            progressDialog.show();
        }

        @Override
        public void onItemClick(int position, WordEntry word) { }
    }

    @Override
    public boolean onQueryTextSubmit(String query) { return false; }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;
        // filter returns the number of matches; zero hides the list and shows the not-found panel.
        if (adapter.filter(newText, dicPos) == 0) {
            llNotFound.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);
        } else {
            llNotFound.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arabic_urdu_d, container, false);

        FragmentActivity activity = getActivity();
        context = activity;
        interstitialAdHelper = new InterstitialAdManager(activity);
        // The interstitial is preloaded here so it is ready by the fourth tap.
        interstitialAdHelper.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAdHelper.setAdListener(this);
        interstitialAdHelper.loadAd(false);

        intent = getActivity().getIntent();
        dicPos = intent.getIntExtra("dic", 4);
        intent.getStringExtra("title");

        // Looks the views up directly from the inflated layout, so the fields are set without the
        // binding class.
        mKeyboardView   = view.findViewById(R.id.keyboardView);
        rvSearchResult  = view.findViewById(R.id.rvSearchResult);
        edSearch        = view.findViewById(R.id.edSearch);
        edSearchUrdu    = view.findViewById(R.id.edSearchUrdu);
        btOnline        = view.findViewById(R.id.btOnline);
        llNotFound      = view.findViewById(R.id.llNotFound);
        switchButton    = view.findViewById(R.id.switchButton);

        // Starts in Arabic mode: the Arabic field with the Arabic key layout.
        setKeyboardLayout(2);

        // Each toggle rebuilds the adapter for the new mode and clears the newly shown field, so
        // an old query never filters the other language.
        switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                urduMode = true;
                setupResultList(true);
                edSearchUrdu.setText("");
                edSearch.setVisibility(View.GONE);
                edSearchUrdu.setVisibility(View.VISIBLE);
                setKeyboardLayout(1);
                // Hides the system keyboard so only the in-app keyboard remains for the Urdu
                // field.
                hideKeyboard(context);
            } else {
                urduMode = false;
                setupResultList(false);
                setKeyboardLayout(2);
                edSearchUrdu.setVisibility(View.GONE);
                edSearch.setVisibility(View.VISIBLE);
                edSearch.setText("");
                edSearch.requestFocus();
            }
        });

        // Opened before the task starts, because doInBackground reads it straight away.
        dbHelper = new DictionaryDatabase(context, "dicc.db");
        new DataLoadTask().execute("");

        edSearchUrdu.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                searchText = s.toString().trim();
                if (adapter == null) return;   // the words are still loading; the list is filtered once they are
                if (adapter.filter(searchText, dicPos) == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                } else {
                    llNotFound.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                }
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                searchText = s.toString().trim();
                if (adapter == null) return;
                if (adapter.filter(searchText, dicPos) == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                } else {
                    llNotFound.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                }
            }
        });

        // Searches the web for the last trimmed text from either field.
        btOnline.setOnClickListener(view1 -> openGoogleSearch(searchText));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Replaces an ad that failed to load while paused, or one already shown and not yet
        // reloaded.
        if (!interstitialAdHelper.isLoaded()) interstitialAdHelper.loadAd(false);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();   // the words may still be loading
        super.onDestroy();
    }

    public void hideKeyboard(Context ctx) {
        // Uses the stored context and the Arabic field's window token; the ctx argument is not
        // read.
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
    }

    // Mode 1 uses the Urdu field with the qwerty layout, any other mode the Arabic field.
    public void setKeyboardLayout(final int mode) {
        // Hides the key preview popup, and resets the view's left and right edges to 0.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);

        if (mode == 1) {
            // Each call makes a new Keyboard and a new listener bound to the chosen field,
            // replacing the previous ones.
            keyboard = new Keyboard(context, R.xml.qwerty);
            mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(), edSearchUrdu, mKeyboardView));
            // Moves the cursor to the touched position while keeping the in-app keyboard.
            edSearchUrdu.setOnTouchListener((v, event) -> {
                // mode is captured by the lambda, so each touch reapplies the same layout and
                // shows the keyboard again if it was hidden.
                if (mode == 1) setKeyboardLayout(1); else setKeyboardLayout(2);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText widget = (EditText) v;
                    Layout layout = widget.getLayout();
                    // Adds the scroll offsets so the touch point is measured in the text layout's
                    // coordinates, not the view's.
                    float x = event.getX() + edSearchUrdu.getScrollX();
                    int line = layout.getLineForVertical((int)(event.getY() + edSearchUrdu.getScrollY()));
                    int offset = layout.getOffsetForHorizontal(line, x);
                    // Offset 0 leaves the selection as it was. Otherwise, with offset 5, a touch
                    // right of the first line's text width puts the cursor at 5 and a touch inside
                    // it at 4.
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) edSearchUrdu.setSelection(offset);
                        else edSearchUrdu.setSelection(offset - 1);
                    }
                    edSearchUrdu.setCursorVisible(true);
                }
                // Consuming the event stops the field's own touch handling, so it neither moves
                // the cursor itself nor raises the system keyboard.
                return true;
            });
        } else {
            keyboard = new Keyboard(context, R.xml.qwerty_arabic);
            mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(), edSearch, mKeyboardView));
            edSearch.setOnTouchListener((v, event) -> {
                if (mode == 1) setKeyboardLayout(1); else setKeyboardLayout(2);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText widget = (EditText) v;
                    Layout layout = widget.getLayout();
                    float x = event.getX() + edSearch.getScrollX();
                    int line = layout.getLineForVertical((int)(event.getY() + edSearch.getScrollY()));
                    int offset = layout.getOffsetForHorizontal(line, x);
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) edSearch.setSelection(offset);
                        else edSearch.setSelection(offset - 1);
                    }
                    edSearch.setCursorVisible(true);
                }
                return true;
            });
        }

        // Checked before the view is made visible, because the animation runs only while the
        // keyboard is still GONE.
        showKeyboardAnimation();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
    }

    /**
     * Rebuilt on each setKeyboardLayout call and then attached to the keyboard view.
     */
    private Keyboard keyboard;

    public void setupResultList(boolean urdu) {
        // A new adapter on each call drops any earlier filter state; the handlers filter it again
        // from the current text.
        adapter = new ResultAdapter(context, wordList, this, dicPos, urdu);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        rvSearchResult.setLayoutManager(lm);
        rvSearchResult.setAdapter(adapter);
    }

    private void showKeyboardAnimation() {
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(anim);
        }
    }

    @Override
    public void onClick(View view) { }

    @Override
    public void onAdLoaded() { }

    @Override
    public void onAdClosed() {
        // Opens the detail screen first, then preloads the next interstitial.
        if (detailPending) { openDictionaryDetail(); detailPending = false; }
        interstitialAdHelper.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // The detail screen still opens after a failure, so the tap is never lost to a missing ad.
        if (!paused) interstitialAdHelper.loadAd(false);
        if (detailPending) { openDictionaryDetail(); detailPending = false; }
    }

    @Override
    public void onItemClick(int position, WordEntry word) {
        selectedWord = word;
        detailPending = true;
        // detailPending is set before the call; the direct path clears it, and the ad path leaves
        // it set for the callbacks.
        showInterstitialThenDetail(PrefsHelper.getInstance(context).getInt("inter_count", 0));
    }
}

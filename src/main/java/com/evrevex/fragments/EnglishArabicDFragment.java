/*
 * Loads a word list from a local database and lets the user search it and open a detail screen for
 * a chosen entry, sometimes after an interstitial ad. onCreateView reads the "dic" extra from the
 * host activity's intent and starts LoadWordsTask. It also wires two search boxes: a plain
 * EditText, and a second one fed by an on-screen Arabic keyboard, with the language switch
 * choosing between them. Each text change filters the adapter and swaps between the results list
 * and the not-found panel. A tap on a result stores the word and either opens the detail screen at
 * once or shows an ad first, counting taps in shared preferences. The ad callbacks then finish any
 * open left pending.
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
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import app.core.listeners.InterstitialAdListener;
import dictionary.core.listener.OnItemClickListener;
import dictionary.core.model.WordEntry;
import dictionary.core.prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EnglishArabicDFragment extends Fragment implements InterstitialAdListener, SearchView.OnQueryTextListener, OnItemClickListener, View.OnClickListener {

    /**
     * Rebuilt from R.xml.qwerty_arabic on every setupKeyboard call, so it only holds the most
     * recent instance.
     */
    private Keyboard keyboard;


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
    @BindView(R.id.edSearchUrdu)
    EditText edSearchUrdu;

    InterstitialAdManager interstitialAds;
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * True while the language switch is checked; it tells LoadWordsTask which search box to read
     * and tells the adapter which mode to use.
     */
    boolean urduMode = false;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    Intent intent;
    WordEntry selectedWord;
    SwitchButton languageSwitch;
    /**
     * Set in onPause and cleared in onResume, so a failed ad load is retried only while the
     * fragment is in the foreground.
     */
    private boolean paused = false;

    /**
     * True while opening the detail screen waits on an ad; onAdClosed and onAdFailedToLoad consume
     * it and reset it.
     */
    private boolean pendingOpen = false;




    private ResultAdapter adapter;
    /**
     * Replaced with the loaded list on the background thread, so adapters built before loading
     * finishes receive the earlier, empty list object.
     */
    List<WordEntry> results = new ArrayList<>();
    /**
     * Last query typed, trimmed by the text watchers; the online search button sends this value.
     */
    String searchText = "";
    ProgressDialog progressDialog;
    DictionaryDatabase wordDatabase;
    /**
     * Overwritten from the "dic" extra in onCreateView; it picks the table in LoadWordsTask and is
     * passed to filtering and to the detail screen.
     */
    int dictionaryType = 0;
    Context context;

    public EnglishArabicDFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_english_arabic_d, container, false);
        // Stored because later callbacks, including the background task, use this context rather
        // than calling getActivity again.
        context =  getActivity();

        // load interstitial ad
        interstitialAds = new InterstitialAdManager(getActivity());
        interstitialAds.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAds.setAdListener(this);
        // Loading starts early so an ad can be ready by the time the tap counter reaches its
        // threshold.
        interstitialAds.loadAd(false);
        intent = getActivity().getIntent();
        // The default of 2 makes LoadWordsTask read the "newt2" table.
        dictionaryType = intent.getIntExtra("dic", 2);
        String toolbar_title = intent.getStringExtra("title");
        mKeyboardView = rootView.findViewById(R.id.keyboardView);
        rvSearchResult= (RecyclerView) rootView.findViewById(R.id.rvSearchResult);
        edSearch = (EditText) rootView.findViewById(R.id.edSearch);
        edSearchUrdu = (EditText) rootView.findViewById(R.id.edSearchUrdu);
        btOnline = rootView.findViewById(R.id.btOnline);

        llNotFound = rootView.findViewById(R.id.llNotFound);
        languageSwitch = rootView.findViewById(R.id.switchButton);
        // Checked shows the Urdu box with the custom keyboard and hides the system keyboard.
        // Unchecked hides the custom keyboard and returns focus to the English box. Both branches
        // rebuild the adapter for the new mode.
        languageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    urduMode = true;
                    setupResultsAdapter(true);
                    // The adapter is rebuilt first, because clearing the text runs the box's
                    // watcher, which then filters the new adapter with an empty query.
                    edSearchUrdu.setText("");
                    edSearch.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.VISIBLE);
                    setupKeyboard();
                    hideKeyboard(context);
                }
                else {
                    urduMode = false;
                    setupResultsAdapter(false);
                    mKeyboardView.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.GONE);
                    edSearch.setVisibility(View.VISIBLE);
                    edSearch.setText("");
                    edSearch.requestFocus();

                }
            }
        });
        // The database is opened here, before the task that reads from it is started.
        wordDatabase = new DictionaryDatabase(context, "dicc.db");




        // doInBackground ignores its arguments, so the empty string has no effect.
        new LoadWordsTask().execute("");
        edSearchUrdu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a query of "  cat " filters on "cat".
                searchText = s.toString().trim();
                if (adapter == null) return;   // the words are still loading; the list is filtered once they are
                // filter returns the number of matches; zero shows the not-found panel in place of
                // the list.
                int filteredCount = adapter.filter(searchText, dictionaryType);
                if (filteredCount == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                } else {
                    llNotFound.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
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
            public void afterTextChanged(Editable s) {
                // Same flow as the Urdu box's watcher, applied to the English box.
                searchText = s.toString().trim();
                if (adapter == null) return;
                int filteredCount = adapter.filter(searchText, dictionaryType);
                if (filteredCount == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                } else {
                    llNotFound.setVisibility(View.GONE);
                    rvSearchResult.setVisibility(View.VISIBLE);
                }

            }
        });

        btOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whichever query was typed last, from either box.
                openGoogleSearch(searchText);
            }
        });

        return rootView;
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
        // Returning to the fragment tops up the ad if none is loaded.
        if (!interstitialAds.isLoaded()) interstitialAds.loadAd(false);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();   // the words may still be loading
        super.onDestroy();
    }

    /**
     * Uses the stored context field, not the parameter, and takes edSearch's window token; both
     * boxes sit in the same window, so either token hides the system keyboard.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
    }
    /**
     * Slides the custom keyboard in if it is hidden, sends its keys to edSearchUrdu, and installs
     * a touch handler. That handler calls this method again on each touch, so the keyboard and its
     * listener are rebuilt every time.
     */
    public void setupKeyboard() {
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);

        keyboard = new Keyboard(context, R.xml.qwerty_arabic);
        // Must run before the view is made visible, because the animation only plays while the
        // keyboard is GONE.
        showKeyboardAnimation();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(),edSearchUrdu, mKeyboardView));
        edSearchUrdu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setupKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText editText = (EditText) v;
                    int offset;
                    android.text.Layout layout = editText.getLayout();
                    float x = event.getX() + edSearchUrdu.getScrollX();
                    // The touch point plus the box's scroll offsets are mapped to a text line and
                    // a character offset.
                    int line = layout.getLineForVertical((int) (event.getY() + edSearchUrdu.getScrollY()));
                    offset = layout.getOffsetForHorizontal(line, x);

                    // An offset of 0 leaves the selection alone. A touch past the first line's
                    // width puts the cursor at the offset, for example 3 for "abc". Any other
                    // touch puts it one character earlier, so an offset of 2 gives selection 1.
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) {
                            edSearchUrdu.setSelection(offset);     // touch was at end of text
                        } else {
                            edSearchUrdu.setSelection(offset - 1);
                        }
                    }
                    edSearchUrdu.setCursorVisible(true);

                }
                // Consuming the event stops the EditText's own touch handling, which is why the
                // cursor is placed by hand above.
                return true;
            }
        });

    }
    private void showKeyboardAnimation() {

        // slide the keyboard in only while it is hidden
        if (mKeyboardView.getVisibility() == View.GONE) {
            android.view.animation.Animation animation = AnimationUtils.loadAnimation(context,R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }

    }


    /**
     * Builds a new adapter around whatever list results holds at call time, which is why
     * LoadWordsTask calls this again once the words are loaded.
     */
    public void setupResultsAdapter(boolean is_urdu) {
        adapter = new ResultAdapter(context, results,this, dictionaryType,is_urdu);
        LinearLayoutManager lnm = new LinearLayoutManager(context);
        rvSearchResult.setLayoutManager(lnm);
        rvSearchResult.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (dictionaryType) {
            case 0:



        }
    }

    /**
     * URL-encodes the query as UTF-8, so "hello world" becomes "hello+world", then opens the
     * search URL with ACTION_VIEW. Java requires every platform to support UTF-8.
     */
    private void openGoogleSearch(String searchText) {

        String encodedURL= null;
        try {
            encodedURL = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.google.com/#q=" + encodedURL;
        Uri uri = Uri.parse(url);
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, uri);

        startActivity(openUrlIntent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Once the ad is dismissed, a tap that was waiting on it opens its detail screen, and then
        // the next ad is loaded.
        if (pendingOpen) {
            openDictionaryDetail();
            pendingOpen = false;
        }
        interstitialAds.loadAd(false);
    }
    /**
     * Needs selectedWord to be set, which onItemClick does before it sets pendingOpen.
     */
    private void openDictionaryDetail() {
        // Only opened after the ad logic
        Intent i = new Intent(context, DictionaryDetail.class);
        i.putExtra("english_word", selectedWord.getEnglishWord());
        i.putExtra("urdu_word", selectedWord.getUrduWord());
        i.putExtra("arabic_word", selectedWord.getArabicWord());
        i.putExtra("dic_pos", dictionaryType);
        startActivity(i);
    }
    @Override
    public void onAdFailedToLoad() {
        // reload the ad if it failed
        if (!paused) {
            interstitialAds.loadAd(false);
        }
        // A failed ad still lets the pending detail screen open, so the tap is not lost.
        if (pendingOpen) {
            openDictionaryDetail();
            pendingOpen = false;
        }
    }

    /**
     * Shows a progress dialog on the UI thread, loads the table for dictionaryType in the
     * background, then builds the adapter back on the UI thread.
     */
    private class LoadWordsTask extends AsyncTask<String, Void, String> implements OnItemClickListener {



        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading . . .");
            progressDialog.setMessage("Please Wait!");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Types 1 to 3 read "newt2", type 4 reads "dic" and type 5 reads "urduengtab"; any
            // other value leaves results as the initial empty list.
            switch (dictionaryType) {
                case 1:
                    results = wordDatabase.loadWords("newt2");
                    break;
                case 2:
                    results = wordDatabase.loadWords("newt2");
                    break;
                case 3:
                    results = wordDatabase.loadWords("newt2");
                    break;
                case 4:
                    results = wordDatabase.loadWords("dic");
                    break;
                case 5:
                    results = wordDatabase.loadWords("urduengtab");
                    break;
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // The adapter is rebuilt here because earlier adapters were built around the list that
            // existed before loading.
            setupResultsAdapter(urduMode);
            // Picks up text typed while loading, reading the box that matches the current mode.
            searchText = String.valueOf((urduMode ? edSearchUrdu : edSearch).getText()).trim();
            adapter.filter(searchText, dictionaryType);
            progressDialog.dismiss();
        }

        @Override
        public void onItemClick(int position, WordEntry word) {

        }
    }

    @Override
    public void onItemClick(int position, WordEntry word) {
        // Both fields are set before branching, since the ad path opens the detail screen later
        // from a callback.
        selectedWord = word;
        pendingOpen = true;

        int interCount = PrefsHelper.getInstance(context).getInt("inter_count", 0);
        openDetailAfterAd(interCount);
    }
    private void openDetailAfterAd(int interCount) {
        // The stored count is read again here. For a counter starting at 0, taps 1 to 3 open the
        // detail screen directly and raise it to 3. Tap 4 sees 3 > 2, shows the ad and resets it
        // to 0, so every fourth tap shows an ad.
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            pendingOpen = true;

            interstitialAds.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);

        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", interCount + 1);

            // open the detail screen directly
            Intent i = new Intent(context, DictionaryDetail.class);
            i.putExtra("english_word", selectedWord.getEnglishWord());
            i.putExtra("urdu_word", selectedWord.getUrduWord());
            i.putExtra("arabic_word",selectedWord.getArabicWord());
            i.putExtra("dic_pos", dictionaryType);
            startActivity(i);
            // Cleared so that a later ad close or failure does not open this word a second time.
            pendingOpen = false;
        }




    }


    @Override
    public boolean onQueryTextChange(String newText) {
        // Unlike the two text watchers, this path does not trim the query.
        searchText = newText;

        int filteredCount = adapter.filter(searchText, dictionaryType);
        if (filteredCount == 0) {
            llNotFound.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);
        } else {
            llNotFound.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }
        return true;
    }
}

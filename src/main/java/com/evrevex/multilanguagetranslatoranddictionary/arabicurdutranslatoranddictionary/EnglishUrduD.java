/*
 * Shows a dictionary word list that a background task loads from DictionaryDatabase, picking the
 * table from the "dic" intent extra, and filters it as the user types. A switch swaps between an
 * English field that uses the system keyboard and an Urdu field driven by the custom keyboard
 * view, and each swap rebuilds the result adapter. Tapping a result stores it in currentWord. On
 * some taps an interstitial ad is shown first, and the detail screen is then opened from the ad
 * callbacks while pendingOpen is set. When nothing matches, a not-found panel offers a web search
 * of the current text.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evrevex.helper.BannerAdLoader;
import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.DictionaryDatabase;
import com.evrevex.helper.InterstitialAdManager;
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
 * Acts as its own listener for ad events, result-list taps and search query changes, so the
 * callbacks below all share this activity's fields.
 */
public class EnglishUrduD extends AppCompatActivity implements InterstitialAdListener, SearchView.OnQueryTextListener, OnItemClickListener, View.OnClickListener {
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
    private ResultAdapter resultAdapter;
    Context context;
    Intent intent;
    @BindView(R.id.adView)
    com.google.android.gms.ads.AdView mAdView;
    private Keyboard keyboard;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    ProgressDialog progressDialog;
    InterstitialAdManager interstitialAds;
    DictionaryDatabase dictionaryDb;
    /**
     * Starts empty and is replaced, not filled, by LoadDataTask. An adapter built before loading
     * ends keeps the old empty list, which is why onPostExecute builds a new one.
     */
    List<WordEntry> words = new ArrayList();
    /**
     * Last trimmed text from whichever search field changed last; the online button searches for
     * it.
     */
    String searchText = "";
    /**
     * Selects the table to load (1 to 3 use newt2, 4 uses dic, 5 uses urduengtab). It is also
     * passed to the adapter's filter and to the detail screen.
     */
    int dictIndex = 0;
    WordEntry currentWord;
    /**
     * Set while the detail screen should open after an interstitial; cleared once it opens.
     */
    private boolean pendingOpen = false;
    /**
     * True between onPause and onResume, so a failed ad load is not retried while the activity is
     * in the background.
     */
    private boolean paused = false;

    // Mode toggle UI
    SwitchButton modeSwitch;

    /**
     * Read by LoadDataTask when loading ends, so the adapter and search text follow any mode
     * chosen during the load.
     */
    boolean urduMode = false;

    /**
     * Percent-encodes the text as UTF-8 (for example "ice cream" becomes ice+cream) and hands the
     * search URL to whatever app handles ACTION_VIEW.
     */
    private void searchGoogle(String txt) {
        String encodedQuery = null;
        try {
            encodedQuery = URLEncoder.encode(txt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = "http://www.google.com/#q=" + encodedQuery;
        Uri webAddress = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webAddress);
        startActivity(intent);
    }

    /**
     * Needs currentWord to be set, which onItemClick does first; dic_pos passes the chosen
     * dictionary on to the detail screen.
     */
    private void openDetail() {
        Intent in = new Intent(this.context, DictionaryDetail.class);
        in.putExtra("english_word", this.currentWord.getEnglishWord());
        in.putExtra("urdu_word", this.currentWord.getUrduWord());
        in.putExtra("arabic_word", this.currentWord.getArabicWord());
        in.putExtra("dic_pos", this.dictIndex);
        startActivity(in);
    }

    /**
     * Uses the persisted inter_count counter. Starting from 0, taps one and two store 1 and 2 and
     * open the detail directly. Tap three finds 2, shows the ad, resets the counter to 0 and
     * leaves the opening to onAdClosed or onAdFailedToLoad, so the ad appears on every third tap.
     */
    private void showInterstitialThenOpen(int count) {
        if (PrefsHelper.getInstance(this.context).getInt("inter_count", 0) > 1) {
            this.pendingOpen = true;
            this.interstitialAds.showAd(false);
            PrefsHelper.getInstance(this.context).putInt("inter_count", 0);
            return;
        }
        PrefsHelper.getInstance(this.context).putInt("inter_count", count + 1);
        Intent in = new Intent(this.context, DictionaryDetail.class);
        in.putExtra("english_word", this.currentWord.getEnglishWord());
        in.putExtra("urdu_word", this.currentWord.getUrduWord());
        in.putExtra("arabic_word", this.currentWord.getArabicWord());
        in.putExtra("dic_pos", this.dictIndex);
        startActivity(in);
        // The detail was opened directly, so a later ad callback must not open it a second time.
        this.pendingOpen = false;
    }

    /**
     * Returning false leaves the submit action to SearchView's default handling; filtering already
     * happens on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Hides the system input method through edSearch's window token, so it does not cover the
     * custom keyboard in Urdu mode.
     */
    public void hideSoftKeyboard(Context context) {
        ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.edSearch.getWindowToken(), 0);
    }

    /**
     * Animates the custom keyboard in only when it is fully hidden, so repeated calls while it is
     * showing do not replay the slide.
     */
    private void showKeyboardAnimated() {
        if (this.mKeyboardView.getVisibility() == View.GONE) {
            this.mKeyboardView.showWithAnimation(AnimationUtils.loadAnimation(this.context, R.layout.slide_from_bottom));
        }
    }

    /**
     * Shows the custom keyboard using the R.xml.qwerty layout and routes its keys into
     * edSearchUrdu. It also installs a touch handler on that field that calls this method again on
     * every touch.
     */
    public void setupKeyboard() {
        this.mKeyboardView.setPreviewEnabled(false);
        this.mKeyboardView.setLeft(0);
        this.mKeyboardView.setRight(0);
        this.keyboard = new Keyboard(this.context, R.xml.qwerty);
        showKeyboardAnimated();
        this.mKeyboardView.setVisibility(View.VISIBLE);
        this.mKeyboardView.setKeyboard(this.keyboard);
        this.mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(this, this.edSearchUrdu, this.mKeyboardView));
        // Returning true consumes the touch, so the field's own touch handling, which would place
        // the cursor and could bring up the system keyboard, does not run. The cursor position is
        // therefore computed by hand on ACTION_UP.
        edSearchUrdu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setupKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    float x = event.getX();
                    float y = event.getY();
                    // Scroll offsets are added so that a tap maps to the right character when the
                    // field's text is scrolled.
                    int line = layout.getLineForVertical((int) (y + edSearchUrdu.getScrollY()));
                    x += edSearchUrdu.getScrollX();
                    int offset = layout.getOffsetForHorizontal(line, x);
                    // Offset 0 leaves the selection as it was. With text "abc", a tap past the end
                    // of the first line gives offset 3 and the cursor goes there. A tap inside the
                    // text nearest offset 2 puts the cursor at 1.
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) {
                            edSearchUrdu.setSelection(offset);
                        } else {
                            edSearchUrdu.setSelection(offset - 1);
                        }
                    }
                    edSearchUrdu.setCursorVisible(true);
                }
                return true;
            }
        });
    }

    /**
     * Builds a new adapter over the current words list for the given mode. It is called on each
     * mode switch and after loading, and the text watchers skip filtering until it first exists.
     */
    public void showResults(boolean isUrduMode) {
        this.resultAdapter = new ResultAdapter(this.context, this.words, this, this.dictIndex, isUrduMode);
        LinearLayoutManager llm = new LinearLayoutManager(this.context);
        this.rvSearchResult.setLayoutManager(llm);
        this.rvSearchResult.setAdapter(this.resultAdapter);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_urdu_d);
        this.context = this;

        // The banner loads into the adView container, and the interstitial starts loading now with
        // this activity receiving its callbacks, so an ad may be ready by the third result tap.
        FrameLayout bannerContainer = findViewById(R.id.adView);
        new BannerAdLoader(this, bannerContainer, getString(R.string.admob_banner_id));
        this.interstitialAds = new InterstitialAdManager(this.context);
        this.interstitialAds.setAdUnitId(getString(R.string.admob_interstitial_id));
        this.interstitialAds.setAdListener(this);
        this.interstitialAds.loadAd(false);

        this.intent = getIntent();
        // Defaults to 3, which loads the newt2 table.
        this.dictIndex = this.intent.getIntExtra("dic", 3);
        this.intent.getStringExtra("title");


        // Views are looked up here with findViewById; the listeners and LoadDataTask below use
        // these fields.
        mKeyboardView = findViewById(R.id.keyboardView);
        rvSearchResult = findViewById(R.id.rvSearchResult);
        edSearch = findViewById(R.id.edSearch);
        edSearchUrdu = findViewById(R.id.edSearchUrdu);
        btOnline = findViewById(R.id.btOnline);
        llNotFound = findViewById(R.id.llNotFound);


        // Toggle button (switch)
        modeSwitch = findViewById(R.id.switchButton);

        // Set up listener to toggle modes
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // showResults runs before the text is cleared, because clearing fires the text
                // watcher. The watcher then filters the new adapter with empty text and shows the
                // list again.
                if (isChecked) {
                    urduMode = true;
                    showResults(true);
                    edSearchUrdu.setText("");
                    edSearch.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.VISIBLE);
                    setupKeyboard(); // Activate custom Urdu keyboard
                    hideSoftKeyboard(context);
                } else {
                    urduMode = false;
                    showResults(false);
                    // Leaving Urdu mode hides the custom keyboard and focuses the English field
                    // for system keyboard input.
                    mKeyboardView.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.GONE);
                    edSearch.setVisibility(View.VISIBLE);
                    edSearch.setText("");
                    edSearch.requestFocus();
                }
            }
        });

        // The load starts after the views and the switch are set up, since onPostExecute reads the
        // mode and the search fields.
        this.dictionaryDb = new DictionaryDatabase(this.context, "dicc.db");
        new LoadDataTask().execute("");


        edSearchUrdu.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString().trim();
                if (resultAdapter == null) return;   // the words are still loading; the list is filtered once they are
                if (resultAdapter.filter(searchText, dictIndex) == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                    return;
                }
                llNotFound.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString().trim();
                if (resultAdapter == null) return;
                if (resultAdapter.filter(searchText, dictIndex) == 0) {
                    llNotFound.setVisibility(View.VISIBLE);
                    rvSearchResult.setVisibility(View.GONE);
                    return;
                }
                llNotFound.setVisibility(View.GONE);
                rvSearchResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Searches the web for the last text typed, which may be empty.
        btOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchGoogle(searchText);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Reloads the interstitial if it is not ready, which covers loads skipped in
        // onAdFailedToLoad while paused.
        if (!this.interstitialAds.isLoaded()) this.interstitialAds.loadAd(false);
    }

    @Override
    protected void onDestroy() {
        this.progressDialog.dismiss();   // the words may still be loading
        super.onDestroy();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (this.pendingOpen) {
            openDetail();
            this.pendingOpen = false;
        }
        this.interstitialAds.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        if (!this.paused) {
            this.interstitialAds.loadAd(false);
        }
        if (this.pendingOpen) {
            openDetail();
            this.pendingOpen = false;
        }
    }

    @Override
    public void onItemClick(int position, WordEntry word) {
        this.currentWord = word;
        this.pendingOpen = true;
        showInterstitialThenOpen(PrefsHelper.getInstance(this.context).getInt("inter_count", 0));
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.searchText = newText;
        if (this.resultAdapter.filter(newText, this.dictIndex) == 0) {
            llNotFound.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);
            return true;
        }
        llNotFound.setVisibility(View.GONE);
        rvSearchResult.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Shows a progress dialog, loads the word table off the main thread, then builds and filters
     * the adapter back on the main thread.
     */
    private class LoadDataTask extends AsyncTask<String, Void, String> implements OnItemClickListener {
        private LoadDataTask() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Replaces the words field with the loaded list; a dictIndex outside 1 to 5 loads
            // nothing and leaves the list empty.
            if (EnglishUrduD.this.dictIndex == 1 || EnglishUrduD.this.dictIndex == 2) {
                EnglishUrduD.this.words = EnglishUrduD.this.dictionaryDb.loadWords("newt2");
            } else if (EnglishUrduD.this.dictIndex == 3) {
                EnglishUrduD.this.words = EnglishUrduD.this.dictionaryDb.loadWords("newt2");
            } else if (EnglishUrduD.this.dictIndex == 4) {
                EnglishUrduD.this.words = EnglishUrduD.this.dictionaryDb.loadWords("dic");
            } else if (EnglishUrduD.this.dictIndex == 5) {
                EnglishUrduD.this.words = EnglishUrduD.this.dictionaryDb.loadWords("urduengtab");
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // The mode and search text are read now rather than when loading began, so a switch
            // toggle or typing during the load is applied to the fresh list.
            EnglishUrduD.this.showResults(EnglishUrduD.this.urduMode);
            EnglishUrduD.this.searchText = String.valueOf((EnglishUrduD.this.urduMode ? EnglishUrduD.this.edSearchUrdu : EnglishUrduD.this.edSearch).getText()).trim();
            EnglishUrduD.this.resultAdapter.filter(EnglishUrduD.this.searchText, EnglishUrduD.this.dictIndex);
            EnglishUrduD.this.progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            EnglishUrduD.this.progressDialog = new ProgressDialog(EnglishUrduD.this.context);
            EnglishUrduD.this.progressDialog.setTitle("Loading . . .");
            EnglishUrduD.this.progressDialog.setMessage("Please Wait!");
            EnglishUrduD.this.progressDialog.show();
        }

        @Override
        public void onItemClick(int position, WordEntry word) {
        }
    }
}

/*
 * Loads a dictionary word list from a DictionaryDatabase in the background, with the table chosen
 * by the "dic" intent extra, then filters it live as the user types. Typing happens in an English
 * field or in an Urdu field fed by an on-screen custom keyboard. A switch flips urduMode, which
 * swaps the visible field, rebuilds the ResultAdapter and shows or hides the custom keyboard. Each
 * text change stores the trimmed query in searchText and shows either the results or a not-found
 * panel whose button searches the web for that text. Tapping a result opens DictionaryDetail, with
 * an interstitial ad first on some taps; detailOpenPending carries the chosen word across the ad's
 * callbacks.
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
import android.view.animation.Animation;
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

/*
 * Search Dictionary Activity. This activity will search results and has the search
 * widgets and result lists.
 */

public class EnglishArabicD extends AppCompatActivity implements InterstitialAdListener, SearchView.OnQueryTextListener,
        OnItemClickListener, View.OnClickListener {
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
    @BindView(R.id.adView)
    com.google.android.gms.ads.AdView mAdView;

    Context context;
    Intent intent;
    WordEntry selectedWord;
    SwitchButton switchButton;
    ProgressDialog progressDialog;
    private Keyboard keyboard;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;

    /**
     * Starts empty so an adapter can exist before loading ends; LoadWordsTask replaces the list,
     * so setupResultList must run again for an adapter to see the new one.
     */
    List<WordEntry> words = new ArrayList<>();

    private ResultAdapter adapter;

    DictionaryDatabase dictionaryDatabase;

    /**
     * The last trimmed query from whichever field is active; the online button and onPostExecute
     * read it.
     */
    String searchText = "";
    /**
     * Picks the table in LoadWordsTask and is passed to the adapter, its filter and
     * DictionaryDetail as dic_pos; it stays 0 until onCreate reads the extra.
     */
    int dictionaryType = 0;
    InterstitialAdManager interstitialAdHelper;
    /**
     * Set while a tapped word still has to be opened, cleared once the detail screen has been
     * started directly or from an ad callback.
     */
    private boolean detailOpenPending = false;
    /**
     * True between onPause and onResume, so a failed ad load is not retried while the screen is
     * hidden.
     */
    private boolean paused = false;


    /**
     * Decides which field's text onPostExecute re-reads and is passed to each new adapter.
     */
    boolean urduMode = false;

    // This search opens a Google link to search online.
    private void openGoogleSearch(String searchText) {
        // The query is URL-encoded as UTF-8 before being appended, so "good day" becomes
        // "good+day" in the link; the ACTION_VIEW intent lets the system pick a browser.
        String keyword = null;
        try {
            keyword = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse("http://www.google.com/#q=" + keyword);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Wires the screen in order: ads, intent extras, views, the mode switch, the database load,
     * then the text watchers; views are looked up here with findViewById, so the fields get set
     * without the binder class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_arabic_d);

        context = this;
        FrameLayout adContainer = findViewById(R.id.adView);
        new BannerAdLoader(EnglishArabicD.this, adContainer, getString(R.string.admob_banner_id));

        interstitialAdHelper = new InterstitialAdManager(context);
        interstitialAdHelper.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAdHelper.setAdListener(this);
        // Starts loading an interstitial now so one can be ready when a result is tapped.
        interstitialAdHelper.loadAd(false);

        intent = getIntent();
        // Defaults to 2 when the extra is missing, which LoadWordsTask maps to the newt2 table.
        dictionaryType = intent.getIntExtra("dic", 2);
        String title = intent.getStringExtra("title");


        mKeyboardView = findViewById(R.id.keyboardView);
        rvSearchResult = findViewById(R.id.rvSearchResult);
        edSearch = findViewById(R.id.edSearch);
        edSearchUrdu = findViewById(R.id.edSearchUrdu);
        btOnline = findViewById(R.id.btOnline);
        llNotFound = findViewById(R.id.llNotFound);

        switchButton = findViewById(R.id.switchButton);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Urdu mode: a fresh adapter in Urdu mode, an emptied Urdu field, the custom
                // keyboard shown and the system keyboard hidden.
                if (isChecked) {
                    urduMode = true;
                    setupResultList(true);
                    edSearchUrdu.setText("");
                    edSearch.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.VISIBLE);
                    setupCustomKeyboard();
                    hideSoftKeyboard(context);
                } else {
                    // English mode: hide the custom keyboard, show, clear and focus the English
                    // field so the system keyboard is used.
                    urduMode = false;
                    setupResultList(false);
                    mKeyboardView.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.GONE);
                    edSearch.setVisibility(View.VISIBLE);
                    edSearch.setText("");
                    edSearch.requestFocus();
                }

            }
        });


        dictionaryDatabase = new DictionaryDatabase(context, "dicc.db");
        // The load runs off the main thread; until onPostExecute builds the adapter, the watchers
        // below return early.
        new LoadWordsTask().execute("");
        edSearchUrdu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored before the null check so the online button still knows the typed text
                // while loading.
                searchText = editable.toString().trim();
                if (adapter == null) return;   // the words are still loading; the list is filtered once they are

                // A zero result from filter shows the not-found panel with the online button
                // instead of the list; any other value shows the list.
                if (adapter.filter(searchText, dictionaryType) == 0) {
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
            public void afterTextChanged(Editable editable) {
                // Same handling as the Urdu watcher, for the English field.
                searchText = editable.toString().trim();
                if (adapter == null) return;

                if (adapter.filter(searchText, dictionaryType) == 0) {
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
            public void onClick(View view) {
                openGoogleSearch(searchText);
            }
        });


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
        // Requests a new interstitial on return if none is ready, for example after a failed load
        // that was not retried while paused.
        if (!interstitialAdHelper.isLoaded()) interstitialAdHelper.loadAd(false);
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();   // the words may still be loading
        super.onDestroy();
    }


    /**
     * Builds a new adapter over the current words list on each call; needed after loading and
     * after each mode change, because the list and the mode are given only to the constructor.
     */
    public void setupResultList(boolean urduMode) {
        adapter = new ResultAdapter(context, words, this, dictionaryType, urduMode);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvSearchResult.setLayoutManager(layoutManager);
        rvSearchResult.setAdapter(adapter);
    }

    /**
     * Remembers the tapped word and passes the stored tap counter on, so openDetailWithAd can
     * decide whether an ad comes first.
     */
    @Override
    public void onItemClick(int position, WordEntry word) {
        selectedWord = word;
        detailOpenPending = true;
        int count = PrefsHelper.getInstance(context).getInt("inter_count", 0);
        openDetailWithAd(count);
    }

    /**
     * Used from the ad callbacks, so the word chosen before the ad is the one that opens.
     */
    private void openWordDetail() {
        Intent intent = new Intent(this, DictionaryDetail.class);
        intent.putExtra("english_word", selectedWord.getEnglishWord());
        intent.putExtra("urdu_word", selectedWord.getUrduWord());
        intent.putExtra("arabic_word", selectedWord.getArabicWord());
        intent.putExtra("dic_pos", dictionaryType);
        startActivity(intent);
    }

    // Every few detail opens an interstitial is shown first; the detail opens once the ad closes.
    private void openDetailWithAd(int adCounter) {
        // The counter counts taps that opened directly: taps one to three store 1, 2 and 3; on the
        // fourth the stored 3 is above 2, so the ad is shown, the counter returns to 0 and the
        // word waits in detailOpenPending for onAdClosed or onAdFailedToLoad.
        boolean shouldShowAd = PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2;
        if (shouldShowAd) {
            detailOpenPending = true;
            interstitialAdHelper.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);
            return;
        }
        // No ad this time: count the tap and open the detail at once with the same extras as
        // openWordDetail.
        PrefsHelper.getInstance(context).putInt("inter_count", adCounter + 1);
        Intent intent = new Intent(this, DictionaryDetail.class);
        intent.putExtra("english_word", selectedWord.getEnglishWord());
        intent.putExtra("urdu_word", selectedWord.getUrduWord());
        intent.putExtra("arabic_word", selectedWord.getArabicWord());
        intent.putExtra("dic_pos", dictionaryType);
        startActivity(intent);
        // Cleared so a later ad callback does not open the word a second time.
        detailOpenPending = false;
    }

    /**
     * SearchView listener that filters the same way as the text watchers, but without trimming the
     * text.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        searchText = newText;

        if (adapter.filter(searchText, dictionaryType) == 0) {
            llNotFound.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);

        } else {
            llNotFound.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }

        return true;


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView's default.
        return false;
    }


    @Override
    public void onClick(View view) {
    }


    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // After the ad closes, the deferred word is opened, then another interstitial is requested
        // for later taps.
        if (detailOpenPending) {
            openWordDetail();
            detailOpenPending = false;
        }
        interstitialAdHelper.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // Retried only while visible; a deferred word is opened anyway so the tap is not lost.
        if (!paused)
            interstitialAdHelper.loadAd(false);
        if (detailOpenPending) {
            openWordDetail();
            detailOpenPending = false;
        }

    }

    /**
     * Loads the word list for dictionaryType off the main thread, with a progress dialog shown
     * before and dismissed after.
     */
    private class LoadWordsTask extends AsyncTask<String, Void, String> implements OnItemClickListener {
        @Override
        protected String doInBackground(String... params) {
            // Types 1 to 3 share newt2, 4 uses dic and 5 urduengtab; any other type keeps the
            // empty list, so every search shows the not-found panel.
            if (dictionaryType == 1 || dictionaryType == 2 || dictionaryType == 3) {
                words = dictionaryDatabase.loadWords("newt2");
            } else if (dictionaryType == 4) {
                words = dictionaryDatabase.loadWords("dic");
            } else if (dictionaryType == 5) {
                words = dictionaryDatabase.loadWords("urduengtab");
            }

            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread: builds the adapter over the loaded list in the current
            // mode, then applies any text typed during the load.
            setupResultList(urduMode);
            searchText = String.valueOf((urduMode ? edSearchUrdu : edSearch).getText()).trim();
            adapter.filter(searchText, dictionaryType);
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading . . .");
            progressDialog.setMessage("Please Wait!");
            progressDialog.show();
        }

        @Override
        public void onItemClick(int position, WordEntry word) {

        }
    }

    private void showKeyboard() {
        // Animates only when the keyboard is hidden, so repeated calls do not restart the
        // slide-in.
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }

    /**
     * Called when Urdu mode starts and again on each touch of the Urdu field, so the keyboard, its
     * listener and the touch handler are installed afresh each time.
     */
    public void setupCustomKeyboard() {
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);


        keyboard = new Keyboard(context, R.xml.qwerty_arabic);

        showKeyboard();


        mKeyboardView.setVisibility(View.VISIBLE);

        mKeyboardView.setKeyboard(keyboard);

        mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(this, edSearchUrdu, mKeyboardView));

        // Returning true consumes the touch, so the EditText's own handling, which would place the
        // cursor and could raise the system keyboard, does not run; the cursor is placed here
        // instead.
        edSearchUrdu.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setupCustomKeyboard();

                // On release the touch point plus scroll maps to a character offset. For "abc", a
                // tap past the end gives offset 3 with x beyond the first line's width, so the
                // cursor goes to 3; a tap inside sets it one before the offset, and offset 0
                // leaves it unchanged.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    float x = event.getX() + edSearchUrdu.getScrollX();
                    float y = event.getY() + edSearchUrdu.getScrollY();
                    int line = layout.getLineForVertical((int) y);
                    int offset = layout.getOffsetForHorizontal(line, x);
                    if (offset > 0) {
                        if (x > layout.getLineMax(0))
                            edSearchUrdu.setSelection(offset);// touch was at end of text
                        else
                            edSearchUrdu.setSelection(offset - 1);
                    }
                    edSearchUrdu.setCursorVisible(true);
                }
                return true;
            }
        });
    }

    /**
     * Hides the system keyboard using the English field's window token and the stored context
     * field rather than the argument.
     */
    public void hideSoftKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edSearch.getWindowToken(), 0);
    }

}

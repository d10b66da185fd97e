/*
 * Loads one dictionary table in the background, lets the user filter it as they type, and opens a
 * detail screen for a tapped word, putting an interstitial ad before some of those openings.
 * onCreateView wires two search fields and a mode switch: English uses the system keyboard and
 * Urdu uses an in-app keyboard view. WordLoaderTask fills words and then builds resultAdapter.
 * Until the adapter exists, the text watchers skip filtering. A tap stores selectedWord and sets
 * detailPending, and then either opens the detail directly or leaves that to the ad callbacks.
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
import dictionary.core.listener.OnItemClickListener;
import app.core.listeners.InterstitialAdListener;
import dictionary.core.model.WordEntry;
import dictionary.core.prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class EnglishUrduDFragment extends Fragment implements InterstitialAdListener, SearchView.OnQueryTextListener, OnItemClickListener, View.OnClickListener {

    /**
     * Filled by WordLoaderTask off the main thread and passed to each new ResultAdapter; it starts
     * empty, so an adapter built before loading finishes has nothing to match.
     */
    List<WordEntry> words = new ArrayList<>();
    WordEntry selectedWord;
    public @BindView(R.id.rvSearchResult)
    RecyclerView rvSearchResult;
    /**
     * Latest search text; btOnline sends whatever value it holds at the moment of the tap.
     */
    String query = "";
    ProgressDialog progressDialog;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.btOnline)
    Button btOnline;
    @BindView(R.id.llNotFound)
    LinearLayout llNotFound;
    Intent launchIntent;
    Context context;
    private ResultAdapter resultAdapter;
    DictionaryDatabase dictionaryDb;
    /**
     * Selects the table WordLoaderTask reads and is passed on to the adapter, its filter and the
     * detail activity; it is 3 when the launch intent carries no "dic" extra.
     */
    int dictionaryPosition = 0;

    /**
     * Set by a word tap and cleared once the detail opens, so onAdClosed and onAdFailedToLoad know
     * whether a tap is still waiting for its detail screen.
     */
    private boolean detailPending = false;
    /**
     * True between onPause and onResume; onAdFailedToLoad checks it so a failed ad is not
     * re-requested while the fragment is in the background.
     */
    private boolean paused = false;
    InterstitialAdManager interstitialAd;
    @BindView(R.id.adView)
    AdView mAdView;
    SwitchButton modeSwitch;
    /**
     * Mirrors modeSwitch; onPostExecute reads it to build the adapter for the active mode and to
     * take the text from the field that is showing.
     */
    boolean urduMode = false;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.edSearchUrdu)
    EditText edSearchUrdu;

    // Keyboard view container
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    // The keyboard.
    private Keyboard keyboard;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v = inflater.inflate(R.layout.fragment_english_urdu_d, container, false);
        context = getActivity();

        // The ad is requested as soon as the view is created, so one may be ready by the time
        // openDetailWithAd wants it; this fragment receives its callbacks.
        interstitialAd = new InterstitialAdManager(context);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd(false);


        launchIntent = getActivity().getIntent();
        dictionaryPosition = launchIntent.getIntExtra("dic", 3);
        launchIntent.getStringExtra("title");
        mKeyboardView = v.findViewById(R.id.keyboardView);
        rvSearchResult = v.findViewById(R.id.rvSearchResult);
        edSearch = v.findViewById(R.id.edSearch);
        edSearchUrdu = v.findViewById(R.id.edSearchUrdu);
        btOnline = v.findViewById(R.id.btOnline);
        llNotFound = v.findViewById(R.id.llNotFound);

        modeSwitch = v.findViewById(R.id.switchButton);

        // Checked means Urdu input: the list is rebuilt in Urdu mode, the English field is hidden
        // and the in-app keyboard takes over. Unchecked reverses this and focuses the English
        // field. Clearing a field fires its watcher, so the list is refiltered with an empty
        // query.
        modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    urduMode = true;
                    setupResultList(true);
                    edSearchUrdu.setText("");
                    edSearch.setVisibility(View.GONE);
                    edSearchUrdu.setVisibility(View.VISIBLE);
                    showCustomKeyboard();
                    hideKeyboard(context);
                }else{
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
        // Create the database.
        dictionaryDb = new DictionaryDatabase (context,
                "dicc.db");
        // Start the AsyncTask.
        new WordLoaderTask().execute("");
        // Both watchers follow one path: store the trimmed text in query, filter the adapter for
        // dictionaryPosition, then show the results list or the not-found layout according to the
        // returned match count.
        edSearchUrdu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                query = s.toString ().trim ();
                if (resultAdapter == null) return;   // the words are still loading; the list is filtered once they are

                int resultCount = resultAdapter.filter (query,
                        dictionaryPosition);

                // Show the not found layout when there are no results.
                if (resultCount == 0) {
                    llNotFound.setVisibility (View.VISIBLE);
                    rvSearchResult.setVisibility (View.GONE);

                } else {
                    llNotFound.setVisibility (View.GONE);
                    rvSearchResult.setVisibility (View.VISIBLE);
                }
            }
        });
        // Same handling as the Urdu field's watcher, applied to the English field.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {

                query = s.toString().trim();
                if (resultAdapter == null) return;

                int resultCount = resultAdapter.filter(query,
                        dictionaryPosition);

                // Show the not found layout when there are no results.
                if (resultCount == 0) {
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
                searchOnGoogle(query);


            }
        });

        return v;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * The term is URL-encoded as UTF-8 form data, so "good day" becomes "good+day". It is then
     * added to the search address and opened through an ACTION_VIEW intent by whichever activity
     * handles that URI.
     */
    private void searchOnGoogle(String searchTerm) {
        String encodedSearch = null;
        try {
            encodedSearch = URLEncoder.encode(searchTerm, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.parse("http://www.google.com/#q=" + encodedSearch);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        // Requests an ad again on return when none is ready, which covers a failed load whose
        // retry was skipped while paused.
        if (!interstitialAd.isLoaded()) interstitialAd.loadAd(false);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) progressDialog.dismiss();   // the words may still be loading
        super.onDestroy();
    }

    /**
     * The context field and edSearch's window token are used here, not the parameter.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager inputManager = (InputMethodManager)
                this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edSearch.getWindowToken(),0);
    }

    /**
     * Each call builds a fresh Keyboard from R.xml.qwerty, shows it, and installs a new
     * KeyboardInputListener given edSearchUrdu and the keyboard view.
     */
    public void showCustomKeyboard() {
        mKeyboardView.setPreviewEnabled(false); // NOTE Do not show the preview balloons
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        // Create the Keyboard

        keyboard = new Keyboard(context, R.xml.qwerty);

        // Attach the keyboard to the view
        showKeyboardSlideIn();
        // The slide-in call must come before this line, because it animates only while the view is
        // still GONE.
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);

        // Install the key handler
        mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(), edSearchUrdu, mKeyboardView));
        // Every touch on the Urdu field re-shows the in-app keyboard. Returning true consumes the
        // event, so the field's own touch handling does not run and the cursor is placed by hand
        // below.
        edSearchUrdu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showCustomKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    float x = event.getX() + edSearchUrdu.getScrollX();
                    // The touched line is found from y and the character offset from x, both
                    // shifted by the field's scroll. With "abc", a touch past the end of the first
                    // line gives offset 3 and cursor 3, while a touch resolving to offset 2 puts
                    // the cursor at 1. Offset 0 leaves the selection unchanged.
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + edSearchUrdu.getScrollY())), x);
                    if (offset > 0) {
                        if (x > layout.getLineMax(0)) {
                            edSearchUrdu.setSelection(offset);     // touch was at end of text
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
     * Called when the result adapter content holder clicked.
     * @param position The position of the result content holder.
     * @param selectedWord The WordEntry item of the result content holder.
     */

    @Override
    public void onItemClick(int position, WordEntry selectedWord) {

        // Kept in a field because openDictionaryDetail may run later from an ad callback, after
        // this method has returned.
        this.selectedWord = selectedWord;
        detailPending = true;
        // Number of detail openings since the last interstitial, read from PrefsHelper under
        // "inter_count".
        int count = PrefsHelper.getInstance(context).getInt("inter_count", 0);
        openDetailWithAd(count);
    }

    /**
     * Reads the chosen table off the main thread, with a progress dialog shown before loading and
     * dismissed after it.
     */
    private class WordLoaderTask extends AsyncTask<String, Void, String> implements OnItemClickListener {
        @Override
        protected String doInBackground(String... args) {

            // Positions 1 to 3 all read "newt2", 4 reads "dic" and 5 reads "urduengtab". Any other
            // value leaves words as it was, which is empty on a first load.
            switch (dictionaryPosition) {
                case 1:

                    words = dictionaryDb.loadWords("newt2");

                    break;
                case 2:

                    words = dictionaryDb.loadWords("newt2");

                    break;
                case 3:

                    words = dictionaryDb.loadWords("newt2");

                    break;
                case 4:

                    words = dictionaryDb.loadWords("dic");

                    break;
                case 5:

                    words = dictionaryDb.loadWords("urduengtab");

                    break;
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread once words is filled. It rebuilds the adapter for the
            // current mode, then applies the text the visible field already holds.
            setupResultList(urduMode);
            query = String.valueOf((urduMode ? edSearchUrdu : edSearch).getText()).trim();
            resultAdapter.filter(query, dictionaryPosition);
            progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // Created and shown on the main thread before loading begins; onPostExecute and
            // onDestroy dismiss it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Loading . . .");
            progressDialog.setMessage("Please Wait!");
            progressDialog.show();
        }

        /**
         * Called when the result adapter content holder clicked.
         *
         * @param position     The position of the result content holder.
         * @param selectedWord The WordEntry item of the result content holder.
         */
        @Override
        public void onItemClick(int position, WordEntry selectedWord) {

        }
    }

    /**
     * Each call replaces the adapter and layout manager, so a mode change or newly loaded words
     * take effect. This fragment is passed as the click listener, which routes taps to
     * onItemClick.
     */
    public void setupResultList(boolean isUrduMode) {
        // Create the adapter.
        resultAdapter = new ResultAdapter(context,
                words, this, dictionaryPosition,isUrduMode);

        // Initialize the results layout manager.
        LinearLayoutManager layoutMan = new LinearLayoutManager (context);

        // Set the layout manager.
        rvSearchResult.setLayoutManager (layoutMan);

        // Set the adapter.
        rvSearchResult.setAdapter (resultAdapter);


    }

    /**
     * Opens the detail for selectedWord with the same extras as the direct path in
     * openDetailWithAd; only the ad callbacks call it.
     */
    private void openDictionaryDetail() {
        Intent in = new Intent(context, DictionaryDetail.class);
        in.putExtra("english_word", selectedWord.getEnglishWord());
        in.putExtra("urdu_word", selectedWord.getUrduWord());
        in.putExtra("arabic_word", selectedWord.getArabicWord());
        in.putExtra("dic_pos",dictionaryPosition);
        startActivity(in);
    }

    /**
     * Open the detail intent directly while the stored count is at most 2; otherwise show the
     * interstitial and reset the count.
     */
    private void openDetailWithAd(final int currentCount) {
        // The stored count, re-read here, decides the path; currentCount only feeds the increment.
        // Starting from 0, taps open the detail directly and store 1, 2 and 3. The fourth tap sees
        // 3, shows the ad and resets the count to 0, so one tap in four goes through an ad.
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            detailPending = true;
            interstitialAd.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);
        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", currentCount + 1);
            Intent intent = new Intent(context, DictionaryDetail.class);
            intent.putExtra("english_word", selectedWord.getEnglishWord());
            intent.putExtra("urdu_word", selectedWord.getUrduWord());
            intent.putExtra("arabic_word", selectedWord.getArabicWord());
            intent.putExtra("dic_pos", dictionaryPosition);
            startActivity(intent);
            detailPending = false;
        }
    }

    /**
     * Filters the results with the query text of the search view.
     *
     * @param newText The new query text of the search view.
     * @return Always true.
     */

    @Override
    public boolean onQueryTextChange(String newText) {
        // Unlike the text watchers, search-view text is stored and filtered without trimming; the
        // count handling is the same.
        query = newText;

        int resultCount = resultAdapter.filter(query,dictionaryPosition);

        // Show the not found layout when there are no results.
        if(resultCount == 0) {
            llNotFound.setVisibility(View.VISIBLE);
            rvSearchResult.setVisibility(View.GONE);

        } else {
            llNotFound.setVisibility(View.GONE);
            rvSearchResult.setVisibility(View.VISIBLE);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (dictionaryPosition){

        }

    }

    /**
     * Animates only when the keyboard is GONE, so touches on a keyboard that is already showing do
     * not replay the slide.
     */
    private void showKeyboardSlideIn(){
        if(mKeyboardView.getVisibility() == View.GONE){
            Animation animation = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }
    @Override
    public void onAdClosed() {
        // Opens the detail that openDetailWithAd held back, and clears the flag so a later close
        // does not reopen it; the next interstitial is then preloaded.
        if (detailPending) {
            openDictionaryDetail();
            detailPending = false;
        }
        interstitialAd.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // Retries only while resumed, since onResume requests again otherwise. The pending detail
        // still opens, so a tap is not lost when no ad can be shown.
        if (!paused) {
            interstitialAd.loadAd(false);
        }
        if (detailPending) {
            openDictionaryDetail();
            detailPending = false;
        }
    }

    @Override
    public void onAdLoaded() {

    }
}

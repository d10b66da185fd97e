/*
 * Runs a two-way English/Urdu translation screen. The user types, pastes or speaks text into one
 * of two edit fields, and urduMode decides which field is shown, which keyboard is used (the
 * system one or the custom on-screen one) and which language pair goes to a TranslationTask. The
 * task answers through onTranslated, which stores the result and hands it to showResultOrAd. That
 * method uses a persisted "inter_count" counter to decide whether an interstitial ad runs first.
 * If it does, resultPending holds the result until onAdClosed or onAdFailedToLoad opens
 * MeaningActivity with the sentence, the translation and the language headers. The paused flag,
 * kept by onPause and onResume, stops a failed ad from being reloaded while the fragment is in the
 * background.
 */
package com.evrevex.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.InterstitialAdManager;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.AppUtils;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.KeyboardInputListener;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.MeaningActivity;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.TranslationTask;

import app.core.listeners.InterstitialAdListener;
import dictionary.core.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A single instance handles clicks for every control, receives translation results and receives
 * interstitial ad events, so all three flows share the fields below.
 */
public class EnglishUrduTFragment extends Fragment implements View.OnClickListener, TranslationTask.TranslationCallback, InterstitialAdListener {

    @BindView(R.id.mic_btn)
    ImageButton micBtn;

    @BindView(R.id.translate_btn)
    Button translationBtn;

    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;

    @BindView(R.id.english_txt)
    EditText english_txtv;

    /**
     * Looked up in onCreateView like the bound fields, and also handed to KeyboardInputListener,
     * so keys typed on the custom keyboard land in this field.
     */
    public EditText urduTxt;
    @BindView(R.id.sentense_Layout)
    RelativeLayout sentenceLayout;
    /**
     * Set by translate() and sent on as the "from_header" and "to_header" extras; they stay empty
     * until the first translation.
     */
    String fromLanguageName = "";
    String toLanguageName = "";
    /**
     * Holds the last non-empty result from onTranslated; an empty result leaves the previous value
     * in place.
     */
    String translationResult = "";
    Context context;

    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;
    @BindView(R.id.to_text)
    TextView toLanguage_txtv;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.copy_imgbtn)
    ImageButton copy_imgBtn;
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;
    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;

    private Keyboard keyboard;

    /**
     * Captured from the visible field when the translate button is pressed, then read by
     * translate() and by each of the three places that build MeaningActivity extras.
     */
    private String sentence = null;
    /**
     * True while a translation waits for an interstitial to finish, and cleared once
     * MeaningActivity has been started or the result was opened directly.
     */
    private boolean resultPending = false;
    private boolean paused = false;

    InterstitialAdManager interstitialHelper;

    /**
     * False means English input translated to Urdu, and true means the reverse; it also picks the
     * recognizer language and the field used by copy, clear and paste.
     */
    boolean urduMode = false;


    public EnglishUrduTFragment() {
        // Required empty public constructor
    }

    /**
     * Reads sentence, so it must be set before this is called. It writes the static AppUtils
     * locales, which swap with the mode: Urdu mode makes ur-PK the default and en-US the current
     * locale, and English mode does the opposite. The result arrives later through onTranslated.
     */
    private void translate() {
        TranslationTask translationTask = new TranslationTask(context, this);
        if (urduMode) {
            fromLanguageName = "Urdu";
            toLanguageName = "English";

            AppUtils.defaultLocale = new Locale("ur", "PK");
            AppUtils.currentLocale = new Locale("en", "US");

            translationTask.setTextAndLanguages(sentence, "ur", "en");
        } else {
            fromLanguageName = "English";
            toLanguageName = "Urdu";

            AppUtils.currentLocale = new Locale("ur", "PK");
            AppUtils.defaultLocale = new Locale("en", "US");

            translationTask.setTextAndLanguages(sentence, "en", "ur");
        }
        // The argument is an empty placeholder; the text and language codes were already given
        // through setTextAndLanguages.
        translationTask.execute("");
    }

    /**
     * The request code 1220 is matched in onActivityResult, and the language tag follows urduMode
     * as it is at launch time. A device with no speech recognizer makes startActivityForResult
     * throw ActivityNotFoundException, which shows a toast instead.
     */
    private void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, urduMode ? "ur-PK" : "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");
        try {
            startActivityForResult(intent, 1220);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * interCount is the stored counter read by the caller, but the check reads the stored value
     * again. Tracing from 0: translations one to three store 1, 2 and 3 and open at once. The
     * fourth reads 3, which is over 2, so it shows an ad, resets the counter to 0 and returns
     * early, which puts an ad before every fourth result.
     */
    private void showResultOrAd(int interCount) {
        // after a few translations an interstitial is shown first; the result opens when it closes
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            // Left true so that onAdClosed or onAdFailedToLoad opens the result once the ad is
            // gone.
            resultPending = true;
            interstitialHelper.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);
            return;
        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", interCount + 1);
            // Cleared because the result is opened right here, so a later ad callback will not
            // start MeaningActivity a second time.
            resultPending = false;
        }

        // Only IllegalArgumentException is caught. The progress bar is hidden just before the
        // launch.
        try {
            Log.i("Translation", translationResult);
            Bundle extras = new Bundle();
            // The same five keys are built again in onAdClosed and onAdFailedToLoad, so a change
            // to one key has to be made in all three places.
            extras.putString("sentense", sentence);
            extras.putString("translation", translationResult);
            extras.putString("id", "");
            extras.putString("from_header", fromLanguageName);
            extras.putString("to_header", toLanguageName);
            progressBar.setVisibility(View.GONE);
            Intent intent = new Intent(context, MeaningActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void showKeyboardAnimated() {
        // Animates only when the keyboard view is hidden; showCustomKeyboard sets it visible
        // straight afterwards either way.
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request 1220 with RESULT_OK and non-null data. It takes the first
        // recognizer hypothesis, capitalizes it and appends it with a trailing space, so repeated
        // dictations stay separated.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1220 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (urduMode) {
                    String spokenText = AppUtils.capitalize("" + result.get(0));
                    urduTxt.append(spokenText + " ");
                    // Urdu input goes through the custom keyboard, so the system soft keyboard is
                    // hidden after dictation.
                    hideKeyboard(context);
                } else {
                    String spokenText = AppUtils.capitalize("" + result.get(0));
                    english_txtv.append(spokenText + " ");
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_english_urdu_t, container, false);
        // The host activity is kept as context for toasts, preferences, the translation task and
        // the ad manager.
        context = getActivity();


        languageChanged_Btn = (ImageButton) view.findViewById(R.id.language_change_btn);
        micBtn = (ImageButton) view.findViewById(R.id.mic_btn);
        translationBtn = (Button) view.findViewById(R.id.translate_btn);
        languageChanged_Btn = (ImageButton) view.findViewById(R.id.language_change_btn);
        english_txtv = (EditText) view.findViewById(R.id.english_txt);
        urduTxt = (EditText) view.findViewById(R.id.urdu_txt);
        sentenceLayout = (RelativeLayout) view.findViewById(R.id.sentense_Layout);
        fromLanguage_txtv = (TextView) view.findViewById(R.id.from_text);
        toLanguage_txtv = (TextView) view.findViewById(R.id.to_text);
        mKeyboardView = (CustomKeyboardView) view.findViewById(R.id.keyboardView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        copy_imgBtn = (ImageButton) view.findViewById(R.id.copy_imgbtn);
        clear_ImgBtn = (ImageButton) view.findViewById(R.id.clear_imgbtn);
        paste_imgBtn = (ImageButton) view.findViewById(R.id.paste_imgbtn);

        // The copy, clear and paste icons all share the same fixed RGB tint of 40, 110, 152.
        ImageViewCompat.setImageTintList(copy_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(clear_ImgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(paste_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));

        // A new ad manager is made each time the view is created and starts loading at once, so an
        // ad can be ready by the fourth translation.
        interstitialHelper = new InterstitialAdManager(context);
        interstitialHelper.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialHelper.setAdListener(this);
        interstitialHelper.loadAd(false);


        // Every clickable view goes to onClick, which branches on the view id.
        languageChanged_Btn.setOnClickListener(this);
        micBtn.setOnClickListener(this);

        translationBtn.setOnClickListener(this);
        languageChanged_Btn.setOnClickListener(this);
        english_txtv.setOnClickListener(this);
        urduTxt.setOnClickListener(this);
        sentenceLayout.setOnClickListener(this);
        fromLanguage_txtv.setOnClickListener(this);
        toLanguage_txtv.setOnClickListener(this);
        copy_imgBtn.setOnClickListener(this);
        clear_ImgBtn.setOnClickListener(this);
        paste_imgBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // Cleared before the reload check so that onAdFailedToLoad may retry again.
        paused = false;
        if (!interstitialHelper.isLoaded()) interstitialHelper.loadAd(false);

        // When AppUtils.isTranslating has been set, both fields are emptied, the flag is reset and
        // only the field that matches urduMode is shown and focused.
        if (AppUtils.isTranslating) {
            urduTxt.setText("");
            english_txtv.setText("");
            AppUtils.isTranslating = false;
            EditText et;
            if (urduMode) {
                english_txtv.setVisibility(View.GONE);
                urduTxt.setVisibility(View.VISIBLE);
                et = urduTxt;
            } else {
                english_txtv.setVisibility(View.VISIBLE);
                urduTxt.setVisibility(View.GONE);
                et = english_txtv;
            }
            et.requestFocus();
        }

        super.onResume();


    }

    /**
     * Uses urduTxt's window token. Both fields sit in the same window, so this hides the soft
     * input whichever field has focus.
     */
    public void hideKeyboard(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                urduTxt.getWindowToken(), 0);

    }

    /**
     * Rebuilds the qwerty Keyboard and its listener on every call, and binds the listener to
     * urduTxt only. The touch listener calls this method again on every touch event. Because it
     * returns true, the EditText's own touch handling never runs, so the system keyboard does not
     * open and the cursor is placed by hand on ACTION_UP.
     */
    public void showCustomKeyboard() {

        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        keyboard = new Keyboard(context, R.xml.qwerty);
        showKeyboardAnimated();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(), urduTxt, mKeyboardView));
        urduTxt.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showCustomKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText editText = (EditText) v;
                    Layout layout = editText.getLayout();
                    // Scroll offsets are added to turn the touch point into layout coordinates;
                    // the line comes from y and the character offset on that line from x.
                    float x = event.getX() + urduTxt.getScrollX();
                    int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + urduTxt.getScrollY())), x);
                    if (offset > 0) if (x > layout.getLineMax(layout.getLineForOffset(offset))) urduTxt.setSelection(offset);     // touch was at end of text
                    else urduTxt.setSelection(offset - 1);
                    // The cursor is made visible by hand because the default touch handling, which
                    // would do it, was consumed.
                    urduTxt.setCursorVisible(true);
                }
                return true;
            }
        });

    }


    @Override
    public void onClick(View v) {

        // This default text is shown only when the translate branch finds no network.
        String toast = "Please connect internet";
        switch (v.getId()) {
            case R.id.copy_imgbtn:
                // Copies from whichever field matches urduMode; an empty field shows a toast
                // instead of touching the clipboard.
                String copyText = String.valueOf(urduMode ? urduTxt.getText() : english_txtv.getText());
                if (copyText == null || copyText.equalsIgnoreCase("")) {
                    toast = "Nothing to copy";
                    AppUtils.showToast(context, toast);
                    break;
                }
                AppUtils.copyToClipboard(context, "Sentense", copyText);
                break;
            case R.id.clear_imgbtn:
                if (urduMode) {
                    urduTxt.setText("");
                } else {
                    english_txtv.setText("");
                }
                break;
            case R.id.paste_imgbtn:
                // A pasted clip replaces the whole field rather than being inserted at the cursor.
                String clipText = AppUtils.getClipboardText(context);
                if (clipText == null || clipText.equalsIgnoreCase("")) {
                    toast = "Noting to paste here";
                    AppUtils.showToast(context, toast);
                    break;
                }
                if (urduMode) {
                    urduTxt.setText(clipText);
                } else {
                    english_txtv.setText(clipText);
                }

                break;
            case R.id.translate_btn:

                /*
                 *  Check is it urdu language or not
                 * if urdu language is checked
                 */
                if (urduMode) {
                    // Only an exactly empty field is turned away; text made only of spaces is
                    // still sent for translation.
                    if (String.valueOf(urduTxt.getText()).equals("")) {
                        toast = "\u062a\u0631\u062c\u0645\u06c1 \u06a9\u06d2 \u0644\u0626\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u06cc\u0627 \u062c\u0645\u0644\u06c1 \u0645\u0648\u062c\u0648\u062f \u0646\u06c1\u06cc\u06ba \u06c1\u06d2";
                        AppUtils.showToast(context, toast);
                        break;
                    }
                    // With a network, the text is captured into sentence and the progress bar
                    // stays visible until the result or an ad callback hides it. The break skips
                    // the offline toast below.
                    if (AppUtils.isNetworkAvailable(context)) {
                        sentence = String.valueOf(urduTxt.getText());
                        progressBar.setVisibility(View.VISIBLE);
                        translate();
                        break;
                    }
                } else {
                    if (String.valueOf(english_txtv.getText()).equals("")) {
                        toast = "There is no word or sentnce for transalation";
                        AppUtils.showToast(context, toast);
                        break;
                    }
                    if (AppUtils.isNetworkAvailable(context)) {
                        sentence = String.valueOf(english_txtv.getText());
                        progressBar.setVisibility(View.VISIBLE);
                        translate();
                        break;
                    }
                }
                // Reached only when the network check failed, in either mode.
                AppUtils.showToast(context, toast);
                break;

            case R.id.mic_btn:

                startSpeechInput();
                break;

            /**
             *
             *  from_language_txtView handler
             */

            case R.id.from_text:

                // The focus request and showSoftInput are posted so they run after this handler
                // has made english_txtv visible, since a hidden view cannot take focus.
                hideKeyboard(context);
                english_txtv.post(new Runnable() {
                    public void run() {
                        english_txtv.requestFocusFromTouch();
                        InputMethodManager lManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        lManager.showSoftInput(english_txtv, 0);
                    }
                });
                english_txtv.setVisibility(View.VISIBLE);
                urduTxt.setVisibility(View.GONE);
                mKeyboardView.setVisibility(View.GONE);

                /*
                 * reset all the fields
                 */

                english_txtv.setText("");
                // These AppUtils flags are static and shared with other code; they are reset here
                // to match English input.
                AppUtils.toLanguageSelected = false;
                urduMode = false;
                AppUtils.customKeyboardActive = false;
                // The selected side gets a grey filled background with dark text, and the other
                // side gets white text on the plain filled background; to_text applies the mirror
                // image.
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));

                break;

            /**
             *
             *  to_language_txtView handler
             */

            case R.id.to_text:


                // Switches to Urdu input on the custom keyboard after hiding the system one, and
                // empties the Urdu field.
                hideKeyboard(context);
                showCustomKeyboard();
                AppUtils.customKeyboardActive = true;
                english_txtv.setVisibility(View.GONE);
                urduTxt.setVisibility(View.VISIBLE);
                urduTxt.setText("");
                urduTxt.requestFocus();
                AppUtils.toLanguageSelected = true;
                urduMode = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));

                break;


            case R.id.language_change_btn:


                // The direction comes from the current label text, not from urduMode. The
                // from_text and to_text cases change only urduMode and the colors, never the
                // labels.
                if (fromLanguage_txtv.getText().toString().equalsIgnoreCase("English")) {
                    urduMode = true;
                    showCustomKeyboard();
                    // Called after showCustomKeyboard so that only the custom keyboard is left on
                    // screen.
                    hideKeyboard(context);
                    fromLanguage_txtv.setText(R.string.urdu);
                    toLanguage_txtv.setText(R.string.english);
                    english_txtv.setVisibility(View.GONE);
                    urduTxt.setVisibility(View.VISIBLE);
                    urduTxt.setText("");
                    urduTxt.requestFocus();
                } else {
                    urduMode = false;
                    mKeyboardView.setVisibility(View.GONE);
                    fromLanguage_txtv.setText(R.string.english);
                    toLanguage_txtv.setText(R.string.urdu);
                    english_txtv.setVisibility(View.VISIBLE);
                    urduTxt.setVisibility(View.GONE);
                    english_txtv.setText("");
                    english_txtv.requestFocus();
                }
                break;

            // A plain click on the Urdu field swaps the system keyboard for the custom one.
            case R.id.urdu_txt:
                hideKeyboard(context);
                showCustomKeyboard();
                break;
        }

    }


    @Override
    public void onTranslated(String result) {
        if (TextUtils.isEmpty(result)) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showToast(context, "No translation found!");
            return;
        }
        translationResult = result;

        resultPending = true;
        showResultOrAd(PrefsHelper.getInstance(context).getInt("inter_count", 0));

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (resultPending) {
            resultPending = false;
            try {
                Log.i("Translation", translationResult);
                Bundle extras = new Bundle();
                extras.putString("sentense", sentence);
                extras.putString("translation", translationResult);
                extras.putString("id", "");
                extras.putString("from_header", fromLanguageName);
                extras.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        interstitialHelper.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        if (!paused) {
            interstitialHelper.loadAd(false);
        }
        if (resultPending) {
            try {
                Log.i("Translation", translationResult);
                Bundle extras = new Bundle();
                extras.putString("sentense", sentence);
                extras.putString("translation", translationResult);
                extras.putString("id", "");
                extras.putString("from_header", fromLanguageName);
                extras.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            resultPending = false;
        }
    }
}

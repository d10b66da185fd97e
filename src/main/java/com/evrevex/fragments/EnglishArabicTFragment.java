/*
 * Runs an English/Arabic translation screen: the user types, pastes or dictates text into one of
 * two input fields, taps translate, and the result is handed to MeaningActivity. The
 * isArabicSource flag drives everything that depends on direction: which field is visible, the
 * language codes passed to TranslationTask, the speech locale, and the target of copy, clear and
 * paste. English is typed with the system keyboard and Arabic with an in-layout CustomKeyboardView
 * that writes into messageEditText. Results arrive through onTranslated. Every fourth successful
 * translation, counted in a persisted preference, shows an interstitial first and defers the
 * MeaningActivity launch to the ad callbacks through meaningPending.
 */
package com.evrevex.fragments;

import static android.app.Activity.RESULT_OK;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.Build;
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
 * The fragment is its own click listener, translation callback and ad listener, so all of these
 * events route into methods of this one instance and share its fields.
 */
public class EnglishArabicTFragment extends Fragment implements View.OnClickListener, TranslationTask.TranslationCallback, InterstitialAdListener {
    /**
     * The host activity, captured in onCreateView and used for toasts, system services,
     * preferences and intents; it is null until the view has been created.
     */
    Context context;
    /**
     * Display names set by translateText and forwarded to MeaningActivity as the from_header and
     * to_header extras.
     */
    String fromLanguageName = "",toLanguageName = "";
    /**
     * Like every view field below, this one is assigned explicitly by findViewById in
     * onCreateView.
     */
    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;
    /**
     * English input field, visible while English is the source.
     */
    @BindView(R.id.english_txt)
    EditText english_txtv;

    /**
     * Arabic input field; it receives keystrokes from the custom keyboard and is visible only
     * while Arabic is the source.
     */
    @BindView(R.id.urdu_txt)
    EditText messageEditText;
    @BindView(R.id.sentense_Layout)
    RelativeLayout sentenceLayout;

    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;

    @BindView(R.id.to_text)
    TextView toLanguage_txtv;

    @BindView(R.id.copy_imgbtn)
    ImageButton copy_imgBtn;
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;

    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Rebuilt from R.xml.qwerty_arabic on every call to showCustomKeyboard.
     */
    private Keyboard keyboard;
    @BindView(R.id.mic_btn)
    ImageButton micBtn;
    @BindView(R.id.translate_btn)
    Button translationBtn;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Text taken from the active field when translate is tapped, later sent to MeaningActivity as
     * the sentense extra.
     */
    private String sentence = null;
    /**
     * Set while the MeaningActivity launch waits for an interstitial to close or fail; each launch
     * site clears it again.
     */
    private boolean meaningPending = false;
    /**
     * True between onPause and onResume, so onAdFailedToLoad does not retry ad loads while the
     * fragment is in the background; onResume reloads instead.
     */
    private boolean paused = false;
    /**
     * Last non-empty result from onTranslated, kept because the ad callbacks launch
     * MeaningActivity later without receiving it.
     */
    String translatedText = "";


    /**
     * Created and preloaded in onCreateView, then reloaded on resume, after every close, and after
     * a failure while resumed.
     */
    InterstitialAdManager adManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * False means English to Arabic, the initial direction. It is changed only by the
     * language_change_btn, from_text and to_text clicks.
     */
    boolean isArabicSource = false;
    /**
     * Sets the header names and the shared static AppUtils locales for the current direction, then
     * starts a TranslationTask that reports back to this fragment. defaultLocale always receives
     * the source and currentLocale the target, so an Arabic source gives ar-SA and en-US. Other
     * code that reads these statics sees the last direction used here. The sentence field must be
     * filled by onClick before this call.
     */
    private void translateText() {
        TranslationTask translationTask = new TranslationTask(context, this);
        if (isArabicSource) {
            fromLanguageName="Arabic";
            toLanguageName="English";
            AppUtils.defaultLocale = new Locale("ar", "SA");
            AppUtils.currentLocale = new Locale("en", "US");
            translationTask.setTextAndLanguages(sentence, "ar", "en");
        } else {
            fromLanguageName="English";
            toLanguageName="Arabic";

            AppUtils.currentLocale = new Locale("ar", "SA");

            AppUtils.defaultLocale = new Locale("en", "US");
            translationTask.setTextAndLanguages(sentence, "en", "ar");
        }

        translationTask.execute("");

    }

    /**
     * Matches the speech result in onActivityResult; results with any other request code fall
     * through the switch untouched.
     */
    private static final int REQUEST_CODE = 1220;

    /**
     * Launches the platform speech recognizer in free-form mode, with the locale chosen by
     * direction. When no activity can handle the intent, a toast is shown instead.
     */
    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, isArabicSource ? "ar-SA" : "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");
        try {
            startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(context, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Only a successful speech result that carries data is used. The first candidate is
     * capitalized and appended with a trailing space to the active field, so repeated dictation
     * builds up one sentence. In Arabic mode the system keyboard is also hidden so it does not
     * cover the custom one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                    if (isArabicSource) {
                        String spokenValue = AppUtils.capitalize("" + result.get(0));
                        messageEditText.append(spokenValue + " ");
                        hideKeyboard(context);
                    } else {
                        String spokenValue =AppUtils.capitalize(""+ result.get(0));
                        english_txtv.append(spokenValue + " ");
                    }

                }
                break;
            }
        }
    }


    /**
     * Inflates the layout and captures the host activity as context before anything that needs it.
     * It then looks up every view, tints the copy, clear and paste buttons with one shared colour,
     * starts preloading the interstitial, and sends all clicks to onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_english_arabic_t, container, false);
        context = getActivity();
        languageChanged_Btn = (ImageButton) view.findViewById(R.id.language_change_btn);
        micBtn = (ImageButton) view.findViewById(R.id.mic_btn);

        translationBtn = (Button) view.findViewById(R.id.translate_btn);
        languageChanged_Btn = (ImageButton) view.findViewById(R.id.language_change_btn);

        english_txtv = (EditText) view.findViewById(R.id.english_txt);
        messageEditText = (EditText) view.findViewById(R.id.urdu_txt);
        sentenceLayout = (RelativeLayout) view.findViewById(R.id.sentense_Layout);

        fromLanguage_txtv = (TextView) view.findViewById(R.id.from_text);
        toLanguage_txtv = (TextView) view.findViewById(R.id.to_text);
        mKeyboardView = (CustomKeyboardView) view.findViewById(R.id.keyboardView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        copy_imgBtn  = (ImageButton) view.findViewById(R.id.copy_imgbtn);
        clear_ImgBtn  = (ImageButton) view.findViewById(R.id.clear_imgbtn);
        paste_imgBtn  = (ImageButton) view.findViewById(R.id.paste_imgbtn);

        ImageViewCompat.setImageTintList(copy_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(clear_ImgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(paste_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));

        adManager = new InterstitialAdManager(context);
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);
        adManager.loadAd(false);



        // Views registered here that have no case in onClick, such as english_txtv and
        // sentenceLayout, fall through the switch and do nothing.
        languageChanged_Btn.setOnClickListener(this);
        micBtn.setOnClickListener(this);
        translationBtn.setOnClickListener(this);
        languageChanged_Btn.setOnClickListener(this);
        english_txtv.setOnClickListener(this);
        messageEditText.setOnClickListener(this);
        sentenceLayout.setOnClickListener(this);
        fromLanguage_txtv.setOnClickListener(this);
        toLanguage_txtv.setOnClickListener(this);

        copy_imgBtn.setOnClickListener(this);
        clear_ImgBtn.setOnClickListener(this);
        paste_imgBtn.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * adManager is non-null here because onCreateView runs before onResume. The system keyboard is
     * suppressed again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (!adManager.isLoaded()) adManager.loadAd(false);
        disableSoftInput(context);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Hides the system soft keyboard using the window token of messageEditText, which shares a
     * window with the other fields.
     */
    public void hideKeyboard(Context ctx) {
        InputMethodManager inputManager = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);

    }


    /**
     * On API 21 and later, english_txtv no longer opens the system keyboard just by gaining focus;
     * the from_text handler opens it explicitly. Older versions only make the text selectable.
     */
    public void disableSoftInput(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            english_txtv.setShowSoftInputOnFocus(false);
        } else {
            english_txtv.setTextIsSelectable(true);
        }
    }

    /**
     * Shows the Arabic keyboard and binds it to messageEditText through KeyboardInputListener. It
     * then takes over touches on that field, so the system keyboard and text-selection handling
     * never see them.
     */
    public void showCustomKeyboard() {
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        keyboard = new Keyboard(context, R.xml.qwerty_arabic);
        // This must run while the view may still be GONE; the animation only plays if the keyboard
        // was hidden, so it has to come before setVisibility(VISIBLE).
        showKeyboardWithAnimation();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(), messageEditText, mKeyboardView));
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                // Each touch event, including moves, calls showCustomKeyboard again, which
                // rebuilds the keyboard and reinstalls this listener.
                showCustomKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Locate the current location of the cursor
                    EditText editText = (EditText) v;
                    Layout editTextLayout = editText.getLayout();
                    // Touch coordinates are shifted by the scroll offsets so the lookup works on
                    // the layout's own coordinates when the text is scrolled.
                    float x = event.getX() + messageEditText.getScrollX();
                    int offset = editTextLayout.getOffsetForHorizontal(
                            editTextLayout.getLineForVertical((int)
                                    (event.getY() + messageEditText.getScrollY())), x);
                    // When the tap lands past the end of a line's text, the caret goes at the
                    // offset itself; otherwise it goes one character earlier. An offset of 0
                    // leaves the selection unchanged.
                    if (offset > 0) {
                        if (x > editTextLayout.getLineMax(editTextLayout.getLineForOffset(offset)))
                            messageEditText.setSelection(offset);
                        else
                            messageEditText.setSelection(offset - 1);
                    }
                    messageEditText.setCursorVisible(true);
                }
                // Disable the text paste, cut, copy, select operations
                return true;
            }
        });
    }

    /**
     * Plays the slide-in animation only when the keyboard is currently GONE, so repeated calls
     * while it is visible do not re-animate.
     */
    private void showKeyboardWithAnimation() {
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {

            // Copies whichever field is active. An empty field gives a toast instead of
            // overwriting the clipboard.
            case R.id.copy_imgbtn:
                String copyText = String.valueOf(isArabicSource ? messageEditText.getText() : english_txtv.getText());

                if (copyText == null || copyText.equalsIgnoreCase(""))
                    AppUtils.showToast(context, "Nothing to copy");
                else {
                    AppUtils.copyToClipboard(context, "Sentense", copyText);
                }
                break;

            // Clears only the active field; the hidden field keeps its text.
            case R.id.clear_imgbtn:
                if (isArabicSource)
                    messageEditText.setText("");
                else
                    english_txtv.setText("");

                break;

            // Replaces, rather than inserts into, the active field's text with the clipboard
            // contents. A missing or empty clipboard only shows a toast.
            case R.id.paste_imgbtn:
                String clipText = AppUtils.getClipboardText(context);
                if (clipText == null || clipText.equalsIgnoreCase(""))
                    AppUtils.showToast(context, "Noting to paste here");
                else {
                    if (isArabicSource)
                        messageEditText.setText(clipText);
                    else
                        english_txtv.setText(clipText);

                }
                break;

            case R.id.mic_btn:

                startSpeechRecognition();
                break;

            // The text is taken from the field that matches the direction. An empty field shows a
            // toast, in Arabic for Arabic mode, and no network shows another toast; neither starts
            // a task. The progress bar shown here is hidden again in onTranslated or just before
            // MeaningActivity opens.
            case R.id.translate_btn:



                if (isArabicSource) {
                    if (String.valueOf(messageEditText.getText()).equals("")) {
                        AppUtils.showToast(context, "لا توجد كلمة أو عبارة للترجمة");
                    } else {
                        if (AppUtils.isNetworkAvailable(context)) {
                            sentence = String.valueOf(messageEditText.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            translateText();
                        } else {
                            AppUtils.showToast(context, "Please connect internet");
                        }

                    }


                } else {

                    if (String.valueOf(english_txtv.getText()).equals("")) {
                        AppUtils.showToast(context, "There is no word or sentnce for transalation");
                    } else {
                        if (AppUtils.isNetworkAvailable(context)) {
                            sentence = String.valueOf(english_txtv.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            translateText();
                        } else {
                            AppUtils.showToast(context, "Please connect internet");
                        }

                    }

                }

                break;

            // Tapping the Arabic field hides the system keyboard and brings up the custom one.
            case R.id.urdu_txt:
                hideKeyboard(context);
                showCustomKeyboard();

                break;

            // The current direction is read from the label's text, so this toggle depends on
            // R.string.english showing as "English". Both branches clear the newly shown field.
            // Unlike from_text and to_text, this toggle does not change the AppUtils flags or the
            // label colours.
            case R.id.language_change_btn:

                if (fromLanguage_txtv.getText().toString().equalsIgnoreCase("English")) {
                    isArabicSource = true;

                    showCustomKeyboard();
                    hideKeyboard(context);
                    fromLanguage_txtv.setText(R.string.arabic);
                    toLanguage_txtv.setText(R.string.english);
                    english_txtv.setVisibility(View.GONE);
                    messageEditText.setVisibility(View.VISIBLE);

                    messageEditText.setText("");
                    messageEditText.requestFocus();
                } else {
                    isArabicSource = false;
                    mKeyboardView.setVisibility(View.GONE);
                    fromLanguage_txtv.setText(R.string.english);
                    toLanguage_txtv.setText(R.string.arabic);
                    english_txtv.setVisibility(View.VISIBLE);
                    messageEditText.setVisibility(View.GONE);

                    english_txtv.setText("");
                    english_txtv.requestFocus();
                }


                break;
            case R.id.from_text:

                hideKeyboard(context);

                // The focus request and showSoftInput are posted so that they run after the
                // visibility change below has been applied; focusing a GONE field would have no
                // effect.
                english_txtv.post(new Runnable() {

                    @Override

                    public void run() {

                        english_txtv.requestFocusFromTouch();

                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


                        inputMethodManager.showSoftInput(english_txtv, 0);
                    }
                });
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                mKeyboardView.setVisibility(View.GONE);
                english_txtv.setText("");

                // These shared AppUtils flags are kept in step with isArabicSource so other code
                // that reads them sees English as the source.
                AppUtils.toLanguageSelected = false;
                isArabicSource = false;
                AppUtils.customKeyboardActive = false;

                // The selected source label gets the grey filled background and dark text, and the
                // other label gets the plain filled style; to_text applies the reverse.
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));


                break;

            // Tapping the to label makes Arabic the source. It shows the custom keyboard, swaps
            // the visible field, clears it, and sets the shared flags and label styles to match.
            case R.id.to_text:
                hideKeyboard(context);
                showCustomKeyboard();
                AppUtils.customKeyboardActive = true;

                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);

                messageEditText.setText("");
                messageEditText.requestFocus();

                AppUtils.toLanguageSelected = true;
                isArabicSource = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                break;


        }
    }

    /**
     * An empty result hides the progress bar and shows a toast. Otherwise the result is stored,
     * and openMeaningOrAd decides whether an ad comes first.
     */
    @Override
    public void onTranslated(String translation) {
        if (TextUtils.isEmpty(translation)) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showToast(context, "No translation found!");
        } else {
            translatedText=translation;
            meaningPending = true;
            int count =PrefsHelper.getInstance(context).getInt("inter_count", 0);

            openMeaningOrAd(count);



        }
    }

    /**
     * Uses the inter_count preference. While the stored value is 0, 1 or 2, the value is
     * incremented and MeaningActivity opens at once. At 3 an ad is shown, the counter is reset to
     * 0, and the launch is left to onAdClosed or onAdFailedToLoad. Starting from 0, translations
     * one to three open directly and the fourth shows an ad.
     */
    private void openMeaningOrAd(int count) {
        // The value is read again here; it equals the count passed in because nothing writes the
        // preference in between.
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            meaningPending = true;
            adManager.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);
        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", count + 1);
            meaningPending = false;
            try {

                Log.i("Translation", translatedText);

                // onAdClosed and onAdFailedToLoad build this same bundle, so all three copies must
                // keep the same keys.
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translatedText);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguageName);
                bundle.putString("to_header", toLanguageName);

                // The progress bar stays visible through the ad path and is hidden only when
                // MeaningActivity actually opens.
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

        }

    }

    /**
     * Nothing to do here; a loaded ad is shown only from openMeaningOrAd.
     */
    @Override
    public void onAdLoaded() {

    }

    /**
     * If a translation was waiting on this ad, MeaningActivity opens now with the stored result.
     */
    @Override
    public void onAdClosed() {
        if (meaningPending) {
            meaningPending = false;
            try {

                Log.i("Translation", translatedText);

                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translatedText);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguageName);
                bundle.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }

        }
        // A new ad is loaded after every close so one is ready for the next fourth translation.
        adManager.loadAd(false);
    }

    /**
     * Retries loading only while the fragment is resumed. If a translation was waiting on the ad,
     * MeaningActivity opens anyway so the failure does not block the result.
     */
    @Override
    public void onAdFailedToLoad() {

        if (!paused) {
            adManager.loadAd(false);

        }
        if (meaningPending) {
            try {

                Log.i("Translation", translatedText);

                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translatedText);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguageName);
                bundle.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            // Cleared after the launch, so a later failure report does not open MeaningActivity a
            // second time.
            meaningPending = false;
        }
    }

}

/*
 * Hosts a two-way Urdu and Arabic translator screen that takes input from an on-screen custom
 * keyboard, the clipboard or speech recognition, sends it to TranslationTask and opens
 * MeaningActivity with the result. The isArabicSource flag picks which EditText is visible, which
 * keyboard layout is installed and which language codes are sent. A stored "inter_count"
 * preference decides whether an interstitial ad runs first, in which case translationReady holds
 * the finished result until onAdClosed or onAdFailedToLoad opens the meaning screen. The paused
 * flag, set in onPause and cleared in onResume, stops ad reloads after a failed load while the
 * fragment is paused.
 */
package com.evrevex.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.InterstitialAdManager;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.AppUtils;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.KeyboardInputListener;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.MeaningActivity;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.TranslationTask;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.TranslatorUrduToArabic;

import app.core.listeners.InterstitialAdListener;
import dictionary.core.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own click listener for every button and text view, as the interstitial ad listener
 * and as the translation callback, so all of those events end up in methods of this one class.
 */
public class UrduArabicTFragment extends Fragment implements View.OnClickListener, InterstitialAdListener, TranslationTask.TranslationCallback {


    @BindView(R.id.mic_btn)
    ImageButton micBtn;
    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;
    @BindView(R.id.translate_btn)
    Button translationBtn;
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;
    ImageButton copyButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;
    @BindView(R.id.english_txt)
    EditText english_txtv;
    @BindView(R.id.urdu_txt)
    EditText messageEditText;
    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;
    @BindView(R.id.to_text)
    TextView toLanguage_txtv;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.sentense_Layout)
    RelativeLayout sentenceLayout;
    /**
     * Header labels sent to MeaningActivity; startTranslation overwrites both before each request,
     * so their empty start values are never sent.
     */
    String fromLanguage = "";
    String toLanguage = "";
    /**
     * Last non-empty translated text, set in onTranslated before any path can open
     * MeaningActivity.
     */
    String translation = "";
    InterstitialAdManager interstitialAd;
    Context context;
    private Keyboard keyboard;
    /**
     * Text captured on the translate click; startTranslation sends it and every launch of
     * MeaningActivity reads it, so it must be set before startTranslation runs.
     */
    private String sentence = null;
    /**
     * True while a translation is waiting behind an interstitial ad; the two ad callbacks open
     * MeaningActivity only while it is set, and each clears it afterwards.
     */
    private boolean translationReady = false;
    private boolean paused = false;
    /**
     * False means Urdu input in english_txtv with keyboard layout 1; true means Arabic input in
     * messageEditText with layout 2.
     */
    private boolean isArabicSource = false;

    public UrduArabicTFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arabic_urdu_t, container, false);
        // Later helpers use this stored activity context for toasts, preferences, keyboard loading
        // and intents.
        context = getActivity();
        micBtn = view.findViewById(R.id.mic_btn);
        translationBtn = view.findViewById(R.id.translate_btn);
        languageChanged_Btn = view.findViewById(R.id.language_change_btn);
        english_txtv = (EditText) view.findViewById(R.id.english_txt);
        messageEditText = (EditText) view.findViewById(R.id.urdu_txt);
        sentenceLayout = (RelativeLayout) view.findViewById(R.id.sentense_Layout);
        fromLanguage_txtv = (TextView) view.findViewById(R.id.from_text);
        toLanguage_txtv = (TextView) view.findViewById(R.id.to_text);

        mKeyboardView = (CustomKeyboardView) view.findViewById(R.id.keyboardView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        copyButton = (ImageButton) view.findViewById(R.id.copy_imgbtn);
        clear_ImgBtn = (ImageButton) view.findViewById(R.id.clear_imgbtn);
        paste_imgBtn = (ImageButton) view.findViewById(R.id.paste_imgbtn);


        // Applies the same RGB (40, 110, 152) tint to the copy, clear and paste icons.
        androidx.core.widget.ImageViewCompat.setImageTintList(copyButton, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        androidx.core.widget.ImageViewCompat.setImageTintList(clear_ImgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        androidx.core.widget.ImageViewCompat.setImageTintList(paste_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));

        // Starts loading an interstitial as soon as the view exists, so one may be ready by the
        // time openMeaningScreen asks for it.
        interstitialAd = new InterstitialAdManager(context);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd(false);
        micBtn.setOnClickListener(this);
        translationBtn.setOnClickListener(this);
        languageChanged_Btn.setOnClickListener(this);
        english_txtv.setOnClickListener(this);
        messageEditText.setOnClickListener(this);
        sentenceLayout.setOnClickListener(this);
        fromLanguage_txtv.setOnClickListener(this);
        toLanguage_txtv.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        clear_ImgBtn.setOnClickListener(this);
        paste_imgBtn.setOnClickListener(this);


        // Hides the system keyboard, turns off its automatic display for english_txtv and installs
        // layout 1, which matches the default Urdu-source direction because isArabicSource starts
        // false.
        hideKeyboardFromView(english_txtv);
        configureInputMode(context);
        setKeyboardLayout(1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by onResume's counterpart and by onAdFailedToLoad to decide whether a new ad load
        // is allowed.
        paused = true;
    }

    /**
     * Builds a fresh task per request with this fragment as callback, so the result comes back
     * through onTranslated. For isArabicSource true it sends ("ar", "ur") and sets the headers to
     * Arabic then Urdu; otherwise it sends ("ur", "ar"). It also writes the matching locales into
     * the shared AppUtils fields.
     */
    private void startTranslation() {
        TranslationTask translationTask = new TranslationTask(context, this);

        if (isArabicSource) {
            fromLanguage = "Arabic";
            toLanguage = "Urdu";
            AppUtils.defaultLocale = new Locale("ar", "SA");
            AppUtils.currentLocale = new Locale("ur", "PK");
            translationTask.setTextAndLanguages(sentence, "ar", "ur");
        } else {
            fromLanguage = "Urdu";
            toLanguage = "Arabic";
            AppUtils.defaultLocale = new Locale("ur", "PK");
            AppUtils.currentLocale = new Locale("ar", "SA");
            translationTask.setTextAndLanguages(sentence, "ur", "ar");
        }
        translationTask.execute("");
    }

    @Override
    public void onResume() {
        // Clears paused and reloads the ad only if none is loaded, so a ready ad is kept across
        // pause and resume.
        paused = false;
        if (!interstitialAd.isLoaded()) interstitialAd.loadAd(false);
        // When the shared AppUtils.isTranslating flag is set, both inputs are emptied, the flag is
        // reset and the EditText for the current direction is shown and focused again.
        if (AppUtils.isTranslating) {
            messageEditText.setText("");
            english_txtv.setText("");
            AppUtils.isTranslating = false;
            if (isArabicSource) {
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                messageEditText.requestFocus();
            } else {
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                english_txtv.requestFocus();
            }
        }

        super.onResume();
    }

    /**
     * Uses messageEditText's window token, so it works only once that view is attached to a
     * window.
     */
    public void hideKeyboard(Context mContext) {
        InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    public void hideKeyboardFromView(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * From API 21 the system keyboard no longer opens when english_txtv gains focus, leaving input
     * to the custom keyboard view. On older versions the field is only made selectable.
     */
    public void configureInputMode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            english_txtv.setShowSoftInputOnFocus(false);
        } else {
            english_txtv.setTextIsSelectable(true);
        }
    }

    /**
     * Mode 1 installs R.xml.qwerty with KeyboardInputListener bound to english_txtv, and any other
     * mode installs R.xml.qwerty_arabic with TranslatorUrduToArabic.KeyboardListener bound to
     * messageEditText. Only the EditText for that mode gets the new touch listener, and the
     * keyboard view is then shown with the chosen layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setKeyboardLayout(final int mode) {

        // Turns off key previews and zeroes the view's left and right edges before the new layout
        // is attached.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        View.OnTouchListener keyboardTouchListener;
        if (mode == 1) {
            keyboard = new Keyboard(context, R.xml.qwerty);
            mKeyboardView.setOnKeyboardActionListener(new KeyboardInputListener(getActivity(), english_txtv, mKeyboardView));
            keyboardTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    // Each touch runs setKeyboardLayout again for the same mode, which builds a
                    // new Keyboard and listener, so the custom keyboard comes back even after it
                    // was hidden.
                    if (mode == 1)
                        setKeyboardLayout(1);
                    else
                        setKeyboardLayout(2);
                    // On finger up, the touch point is shifted by the scroll offset and turned
                    // into a text offset. For example, a tap past the end of a 5-character line
                    // gives offset 5 and x beyond getLineMax, so the cursor goes to 5. A tap
                    // landing at offset 3 inside the text puts it at 2, and offset 0 leaves the
                    // selection unchanged.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Layout layout = ((EditText) v).getLayout();
                        float x = event.getX() + english_txtv.getScrollX();
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + english_txtv.getScrollY())), x);
                        if (offset > 0)
                            if (x > layout.getLineMax(layout.getLineForOffset(offset))) english_txtv.setSelection(offset);     // touch was at end of text
                            else english_txtv.setSelection(offset - 1);          // touch was somewhere within text
                        english_txtv.setCursorVisible(true);
                    }
                    // Returning true consumes the event, so the EditText's own touch handling does
                    // not run and the system keyboard is not brought up by the tap.
                    return true;

                }
            };
        } else {
            // Same touch logic as mode 1, but applied to messageEditText with the Arabic layout
            // file.
            keyboard = new Keyboard(context, R.xml.qwerty_arabic);
            mKeyboardView.setOnKeyboardActionListener(new TranslatorUrduToArabic.KeyboardListener(getActivity(), messageEditText, mKeyboardView));
            keyboardTouchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    if (mode == 1)
                        setKeyboardLayout(1);
                    else
                        setKeyboardLayout(2);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Layout layout = ((EditText) v).getLayout();
                        float x = event.getX() + messageEditText.getScrollX();
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event.getY() + messageEditText.getScrollY())), x);
                        if (offset > 0)
                            if (x > layout.getLineMax(layout.getLineForOffset(offset))) messageEditText.setSelection(offset);     // touch was at end of text
                            else messageEditText.setSelection(offset - 1);          // touch was somewhere within text
                        messageEditText.setCursorVisible(true);
                    }
                    return true;

                }
            };
        }

        EditText toUse = mode == 1 ? english_txtv : messageEditText;
        toUse.setOnTouchListener(keyboardTouchListener);
        showKeyboard();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
    }


    /**
     * Animates only when the view is INVISIBLE; a GONE or already visible view skips the
     * animation, and setKeyboardLayout makes it VISIBLE afterwards in either case.
     */
    private void showKeyboard() {
        if (mKeyboardView.getVisibility() == View.INVISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }

    /**
     * Requests free-form recognition in "ar-SA" or "ur-PK" depending on the current direction. If
     * no activity can handle the intent, a short toast is shown and nothing else happens.
     */
    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, isArabicSource ? "ar-SA" : "ur-PK");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");
        try {
            // Request code 1220 is the one onActivityResult matches to find this recognition
            // result.
            startActivityForResult(intent, 1220);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1220: {
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // Results are handled only for RESULT_OK with non-null data, and only the
                    // first hypothesis is used.
                    ArrayList result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (isArabicSource) {
                        // The first result is converted to a string, capitalized through AppUtils
                        // and appended with a trailing space, so repeated dictation adds words
                        // rather than replacing them. The Arabic branch also hides the system
                        // keyboard.
                        messageEditText.append(AppUtils.capitalize("" + result.get(0)) + " ");
                        hideKeyboard(context);
                    } else {
                        english_txtv.append(AppUtils.capitalize("" + result.get(0)) + " ");
                    }
                }
                break;
            }

        }
    }

    /**
     * Reads "inter_count" from preferences; above 2 it shows the ad, marks the translation ready
     * and resets the count to 0. Otherwise it stores interCount + 1 and opens MeaningActivity at
     * once. Starting from 0, the counts 0, 1 and 2 each open the screen directly, and the next
     * call shows the ad, so the ad comes on every fourth translation.
     */
    private void openMeaningScreen(int interCount) {
        if (PrefsHelper.getInstance(context).getInt("inter_count", 0) > 2) {
            translationReady = true;
            interstitialAd.showAd(false);
            PrefsHelper.getInstance(context).putInt("inter_count", 0);

        } else {
            PrefsHelper.getInstance(context).putInt("inter_count", interCount + 1);
            // Cleared here because MeaningActivity opens right away, which stops a later ad
            // callback from opening it a second time.
            translationReady = false;
            try {
                Log.i("Translation", translation);
                // MeaningActivity is launched with these same bundle keys in three places: here,
                // onAdClosed and onAdFailedToLoad. A key change in one place has to be made in the
                // other two.
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translation);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguage);
                bundle.putString("to_header", toLanguage);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mic_btn:
                startSpeechRecognition();
                break;
            case R.id.language_change_btn:
                // Compares the from label against a fixed literal to learn the current direction.
                // A match switches to Arabic input with layout 2, anything else switches to Urdu
                // input with layout 1, and the newly shown field is cleared and focused.
                if (fromLanguage_txtv.getText().toString().equalsIgnoreCase("اردو")) {
                    isArabicSource = true;
                    setKeyboardLayout(2);
                    fromLanguage_txtv.setText(R.string.arabic);
                    toLanguage_txtv.setText(R.string.urdu);
                    english_txtv.setVisibility(View.GONE);
                    messageEditText.setVisibility(View.VISIBLE);
                    messageEditText.setText("");
                    messageEditText.requestFocus();
                } else {
                    isArabicSource = false;
                    setKeyboardLayout(1);
                    fromLanguage_txtv.setText(R.string.urdu);
                    toLanguage_txtv.setText(R.string.arabic);
                    english_txtv.setVisibility(View.VISIBLE);
                    messageEditText.setVisibility(View.GONE);
                    english_txtv.setText("");
                    english_txtv.requestFocus();
                }
                break;
            case R.id.translate_btn:
                // Empty input gives a localized toast, and no network gives a connection toast;
                // only non-empty text with a network starts a request. The text is copied into
                // sentence first because startTranslation and later screens read that field.
                if (isArabicSource) {
                    if (String.valueOf(messageEditText.getText()).equals("")) {
                        AppUtils.showToast(context, "لا توجد كلمة أو عبارة للترجمة");
                    } else if (AppUtils.isNetworkAvailable(context)) {
                        sentence = String.valueOf(messageEditText.getText());
                        progressBar.setVisibility(View.VISIBLE);
                        startTranslation();
                    } else
                        AppUtils.showToast(context, "Please connect internet");
                } else {
                    if (String.valueOf(english_txtv.getText()).equals("")) {
                        AppUtils.showToast(context, "ترجمہ کے لئے کوئی لفظ یا جملہ موجود نہیں ہے");
                    } else if (AppUtils.isNetworkAvailable(context)) {
                        sentence = String.valueOf(english_txtv.getText());
                        progressBar.setVisibility(View.VISIBLE);
                        startTranslation();
                    } else
                        AppUtils.showToast(context, "Please connect internet");
                }

                break;
            // Tapping either field hides the system keyboard and reinstalls the custom layout that
            // belongs to it.
            case R.id.urdu_txt:
                hideKeyboard(context);
                setKeyboardLayout(2);
                break;
            case R.id.english_txt:
                hideKeyboard(context);
                setKeyboardLayout(1);
                break;
            case R.id.clear_imgbtn:
                if (isArabicSource)
                    messageEditText.setText("");
                else
                    english_txtv.setText("");
                break;
            case R.id.copy_imgbtn:
                // Copies from whichever field is active for the current direction; empty text
                // gives a toast instead.
                String copyText = String.valueOf(isArabicSource ? messageEditText.getText() : english_txtv.getText());
                if (copyText != null && !copyText.equalsIgnoreCase("")) {
                    AppUtils.copyToClipboard(context, "Sentense", copyText);
                } else
                    AppUtils.showToast(context, "Nothing to copy");
                break;
            case R.id.paste_imgbtn:
                // A null or empty clipboard gives a toast, otherwise the clip replaces the active
                // field's text.
                String clipText = AppUtils.getClipboardText(context);
                if (clipText != null && !clipText.equalsIgnoreCase("")) {
                    if (isArabicSource)
                        messageEditText.setText(clipText);
                    else
                        english_txtv.setText(clipText);
                } else
                    AppUtils.showToast(context, "Noting to paste here");
                break;
            // Switches to Arabic input without clearing it, sets the shared customKeyboardActive
            // flag and swaps the highlight colours and backgrounds of the two labels.
            case R.id.from_text:
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                messageEditText.requestFocus();
                setKeyboardLayout(2);
                AppUtils.customKeyboardActive = true;
                isArabicSource = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                break;
            // Switches back to Urdu input, clears english_txtv, resets customKeyboardActive and
            // reverses the label highlight.
            case R.id.to_text:
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                setKeyboardLayout(1);
                english_txtv.setText("");
                isArabicSource = false;
                AppUtils.customKeyboardActive = false;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                break;
        }
    }


    @Override
    public void onTranslated(String translatedString) {
        // An empty or null result hides the progress bar and shows a toast, and no screen opens.
        if (TextUtils.isEmpty(translatedString)) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showToast(context, "No translation found!");
        } else {
            translation = translatedString;
            translationReady = true;
            // Passes the stored counter so openMeaningScreen can decide between showing an ad
            // first and opening the result directly.
            openMeaningScreen(PrefsHelper.getInstance(context).getInt("inter_count", 0));
        }


    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Opens the held result after the ad closes, clearing the flag first so a repeat callback
        // cannot open it again. A new ad is loaded afterwards whether or not a result was waiting.
        if (translationReady) {
            translationReady = false;
            try {
                Log.i("Translation", translation);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translation);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguage);
                bundle.putString("to_header", toLanguage);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        interstitialAd.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // Retries the ad load only while the fragment is not paused. A translation held for the ad
        // is still opened, so the user gets the result even when no ad is shown.
        if (!paused)
            interstitialAd.loadAd(false);
        if (translationReady) {
            try {
                Log.i("Translation", translation);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translation);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguage);
                bundle.putString("to_header", toLanguage);
                progressBar.setVisibility(View.GONE);
                Intent intent = new Intent(context, MeaningActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            translationReady = false;

        }
    }

}

/*
 * An Android screen that translates text between English and Arabic in either direction, with one
 * of two input fields visible at a time. English is typed with the system soft keyboard; Arabic is
 * typed through an in-app keyboard view whose keys are handled by the nested listener class. The
 * static flags AppUtils.toLanguageSelected and AppUtils.customKeyboardActive pick the direction
 * and keyboard, and click handlers, speech results, translation and resume logic all read them. A
 * translate click runs TranslationTask, whose onTranslated callback either opens the meaning
 * screen directly or first shows an interstitial, opening the screen once the ad closes or fails
 * to load.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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

import butterknife.BindView;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.helper.InterstitialAdManager;

import app.core.listeners.InterstitialAdListener;
import dictionary.core.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own click listener, translation callback and ad listener, so every button, the async
 * result and ad events all come back into this one instance.
 */
public class TranslatorEnglishToArabic extends BaseActivity implements View.OnClickListener, TranslationTask.TranslationCallback, InterstitialAdListener {
    @BindView(R.id.mic_btn)
    ImageButton micBtn;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    @BindView(R.id.urdu_txt)
    EditText messageEditText;
    @BindView(R.id.english_txt)
    EditText english_txtv;
    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;
    @BindView(R.id.to_text)
    TextView toLanguage_txtv;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.sentense_Layout)
    RelativeLayout sentenceLayout;

    @BindView(R.id.copy_imgbtn)
    ImageButton copy_imgBtn;
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;
    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;
    /**
     * Rebuilt on each showCustomKeyboard call from the Arabic key layout and handed to the
     * keyboard view.
     */
    private Keyboard keyboard;
    @BindView(R.id.translate_btn)
    Button translationBtn;
    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;
    Context activityContext;
    /**
     * Header labels for the meaning screen, set by startTranslation from the direction at the
     * moment translation starts.
     */
    String fromLanguage = "", toLanguage = "";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Input text captured when translate is clicked, sent to TranslationTask and later passed to
     * the meaning screen as "sentense".
     */
    private String sentence = null;

    /**
     * True while a finished translation is waiting for an interstitial to close or fail before the
     * meaning screen opens.
     */
    private boolean meaningPending = false;
    /**
     * Set in onPause and cleared in onResume so that a failed ad load is retried only while the
     * screen is in the foreground.
     */
    private boolean paused = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_translator_eng_arabic;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        languageChanged_Btn.setOnClickListener(this);
        micBtn.setOnClickListener(this);
        translationBtn.setOnClickListener(this);
        languageChanged_Btn.setOnClickListener(this);
        english_txtv.setOnClickListener(this);
        messageEditText.setOnClickListener(this);
        sentenceLayout.setOnClickListener(this);

        copy_imgBtn.setOnClickListener(this);
        clear_ImgBtn.setOnClickListener(this);
        paste_imgBtn.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activityContext = TranslatorEnglishToArabic.this;
        // All three action buttons get the same tint.
        ImageViewCompat.setImageTintList(copy_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(clear_ImgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(paste_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setBackgroundDrawable(null);
            mToolbar.setTitle("English To Arabic Translator");

            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        // Starts loading an interstitial now so one can be ready by the time a translation
        // finishes; this activity receives its load, close and failure events.
        adManager = new InterstitialAdManager(activityContext);
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);
        adManager.loadAd(false);

    }

    /**
     * Uses the Arabic field's window token; views in the same window share that token, so the
     * system keyboard is hidden whichever field has focus.
     */
    public void hideSoftKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    /**
     * Shows the in-app Arabic keyboard and takes over touches on the Arabic field so the system
     * keyboard does not open for it.
     */
    public void showCustomKeyboard() {

        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);

        keyboard = new Keyboard(activityContext, R.xml.qwerty_arabic);

        // Runs before the view is made visible so the slide-up check still sees the old GONE
        // state; calling it after would skip the animation.
        showKeyboardAnimation();

        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        // The listener edits messageEditText directly at its current selection.
        mKeyboardView.setOnKeyboardActionListener(new CustomKeyboardListener(TranslatorEnglishToArabic.this, messageEditText, mKeyboardView));
        // Place the cursor where the field was touched
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Called on every touch event, so each touch on the field keeps the custom
                // keyboard showing.
                showCustomKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText editText = (EditText) v;        // the EditText that called this method
                    Layout layout = editText.getLayout();

                    float x = event.getX() + messageEditText.getScrollX();
                    int offset = layout.getOffsetForHorizontal(
                            // line
                            layout.getLineForVertical((int) (event.getY() + messageEditText.getScrollY())),
                            // x
                            x);

                    if (offset > 0) {
                        int cursor = offset;
                        // Example: in "abc", a touch past the last character gives offset 3 and x
                        // beyond the line width, so the cursor goes to 3; a touch inside the line
                        // giving offset 2 places the cursor at 1. An offset of 0 leaves the
                        // selection unchanged.
                        if (x > layout.getLineMax(layout.getLineForOffset(offset))) {
                            messageEditText.setSelection(cursor);        // touch was at end of text
                        } else {
                            messageEditText.setSelection(cursor - 1);
                        }
                    }
                    messageEditText.setCursorVisible(true);
                }
                // Returning true consumes the event, so the EditText's own touch handling, which
                // would open the system keyboard, does not run.
                return true;        // we've handled this
            }
        });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1220 is the request code used in startSpeechRecognition; cancelled or empty results are
        // ignored.
        if (requestCode == 1220 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first, best-ranked result is used, capitalized and appended with a trailing
            // space to the field for the current direction, so repeated dictation accumulates
            // words.
            if (AppUtils.toLanguageSelected) {
                String spokenText = AppUtils.capitalize(results.get(0) + "");
                messageEditText.append(spokenText + " ");
                hideSoftKeyboard(activityContext);
            } else {
                String spokenText = AppUtils.capitalize(results.get(0) + "");
                english_txtv.append(spokenText + " ");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sentense_Layout:
                // Arabic direction with the custom keyboard not yet open: relabels the headers
                // Arabic to English and opens the custom keyboard. If the keyboard is already
                // open, a tap here does nothing.
                if (AppUtils.toLanguageSelected && !AppUtils.customKeyboardActive) {
                    fromLanguage_txtv.setText(R.string.arabic);
                    toLanguage_txtv.setText(R.string.english);

                    english_txtv.setVisibility(View.GONE);
                    messageEditText.setVisibility(View.VISIBLE);

                    messageEditText.requestFocus();
                    showCustomKeyboard();

                    AppUtils.customKeyboardActive = true;
                    AppUtils.toLanguageSelected = true;
                } else if (!AppUtils.toLanguageSelected) {
                    fromLanguage_txtv.setText(R.string.english);
                    toLanguage_txtv.setText(R.string.arabic);

                    english_txtv.setVisibility(View.VISIBLE);
                    messageEditText.setVisibility(View.GONE);
                    mKeyboardView.setVisibility(View.GONE);

                    english_txtv.requestFocus();
                    InputMethodManager inputMgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    AppUtils.toLanguageSelected = false;


                }

                break;
            case R.id.copy_imgbtn:
                // Copies from whichever field matches the current direction; an empty field shows
                // a toast instead.
                String copyText = String.valueOf(AppUtils.toLanguageSelected ? messageEditText.getText() : english_txtv.getText());
                if (copyText != null && !copyText.equalsIgnoreCase("")) {
                    AppUtils.copyToClipboard(activityContext, "Sentense", copyText);
                } else {

                    AppUtils.showToast(activityContext, "Nothing to copy");
                }
                break;
            case R.id.clear_imgbtn:
                if (AppUtils.toLanguageSelected) {
                    messageEditText.setText("");
                } else {
                    english_txtv.setText("");

                }
                break;
            case R.id.paste_imgbtn:
                // Pasting replaces, not appends to, the text of the field for the current
                // direction.
                String clipboardText = AppUtils.getClipboardText(activityContext);
                if (clipboardText != null && !clipboardText.equalsIgnoreCase("")) {

                    if (AppUtils.toLanguageSelected) {
                        messageEditText.setText(clipboardText);
                    } else {
                        english_txtv.setText(clipboardText);
                    }
                } else {
                    AppUtils.showToast(activityContext, "Noting to paste here");
                }

                break;
            case R.id.mic_btn:
                startSpeechRecognition();
                break;
            case R.id.from_text:
                hideSoftKeyboard(activityContext);

                //attempt to launch the keyboard
                english_txtv.post(new Runnable() {
                    @Override
                    public void run() {
                        english_txtv.requestFocusFromTouch();
                        InputMethodManager lManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        lManager.showSoftInput(english_txtv, 0);
                    }
                });
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                mKeyboardView.setVisibility(View.GONE);
                // Switching to English clears the English text and moves the highlight styles from
                // the target label to the source label.
                english_txtv.setText("");
                AppUtils.toLanguageSelected = false;
                AppUtils.customKeyboardActive = false;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));

                break;
            case R.id.language_change_btn:
                // Only switches from English to Arabic, by reusing the to_text case below; when
                // Arabic is already selected the button does nothing.
                if (!AppUtils.toLanguageSelected) {
                    onClick(toLanguage_txtv);
                }
                break;
            case R.id.urdu_txt:
                // Tapping the Arabic field swaps the system keyboard for the custom one.
                hideSoftKeyboard(activityContext);
                showCustomKeyboard();
                break;

            case R.id.to_text:
                hideSoftKeyboard(activityContext);
                showCustomKeyboard();
                AppUtils.customKeyboardActive = true;
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                // Switching to Arabic clears the Arabic field and swaps the label highlight colors
                // the other way from the from_text case.
                messageEditText.setText("");
                messageEditText.requestFocus();
                AppUtils.toLanguageSelected = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                break;

            case R.id.translate_btn:
                // Both branches reject empty input and require a network connection before
                // capturing the text and starting the task; the progress bar shown here is hidden
                // in onTranslated on failure or in openMeaning on success.
                if (AppUtils.toLanguageSelected) {
                    String inputText = String.valueOf(messageEditText.getText());
                    if (inputText.equals("")) {
                        AppUtils.showToast(activityContext, "لا توجد كلمة أو عبارة للترجمة");
                    } else {
                        if (AppUtils.isNetworkAvailable(activityContext)) {
                            sentence = String.valueOf(messageEditText.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            startTranslation();

                        } else
                            AppUtils.showToast(activityContext, "Please connect internet");
                    }
                } else {
                    String inputText = String.valueOf(english_txtv.getText());
                    if (inputText.equals("")) {
                        AppUtils.showToast(activityContext, "There is no word or sentnce for transalation");
                    } else {
                        if (AppUtils.isNetworkAvailable(activityContext)) {
                            sentence = String.valueOf(english_txtv.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            startTranslation();

                        } else
                            AppUtils.showToast(activityContext, "Please connect internet");
                    }
                }
                break;
        }
    }


    /**
     * Sets the header names, the shared AppUtils locales and the language codes from the current
     * direction, then runs the task. Example: Arabic selected gives codes "ar" to "en", default
     * locale ar-SA and current locale en-US; English selected gives the reverse.
     */
    private void startTranslation() {

        TranslationTask task = new TranslationTask(activityContext, this);
        if (AppUtils.toLanguageSelected) {
            fromLanguage = "Arabic";
            toLanguage = "English";
            AppUtils.defaultLocale = new Locale("ar", "SA");
            AppUtils.currentLocale = new Locale("en", "US");
            task.setTextAndLanguages(sentence, "ar", "en");
        } else {
            fromLanguage = "English";
            toLanguage = "Arabic";
            AppUtils.currentLocale = new Locale("ar", "SA");
            AppUtils.defaultLocale = new Locale("en", "US");
            task.setTextAndLanguages(sentence, "en", "ar");
        }

        // The result comes back through onTranslated.
        task.execute("");
    }

    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognizes in the language of the visible field: ar-SA for Arabic, en-US for English.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                AppUtils.toLanguageSelected ? "ar-SA" : "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");

        try {
            startActivityForResult(intent, 1220);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(activityContext, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }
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

    @Override
    public void onResume() {
        // Runs before super.onResume: reloads the ad if none is ready and, when
        // AppUtils.isTranslating is set, clears both fields and restores the field that matches
        // the current direction.
        paused = false;
        if (!adManager.isLoaded()) adManager.loadAd(false);
        if (AppUtils.isTranslating) {
            messageEditText.setText("");
            english_txtv.setText("");
            AppUtils.isTranslating = false;

            if (AppUtils.toLanguageSelected) {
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

    String translation = "";

    @Override
    public void onTranslated(String translation) {
        if (TextUtils.isEmpty(translation)) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activityContext, "No translation found!");
        } else {
            this.translation = translation;
            meaningPending = true;
            // Every few translations an interstitial is shown before the meaning screen
            if (PrefsHelper.getInstance(activityContext).getInt("inter_count", 0) > 2) {
                meaningPending = true;
                adManager.showAd(false);
                PrefsHelper.getInstance(activityContext).putInt("inter_count", 0);
            } else {
                PrefsHelper.getInstance(activityContext).putInt("inter_count", PrefsHelper.getInstance(activityContext).getInt("inter_count", 0) + 1);
                meaningPending = false;
                openMeaning();
            }
        }
    }

    /**
     * Hands the input, the translation, an empty id and the header names to the meaning screen;
     * the keys, including "sentense", must match what that screen reads. An
     * IllegalArgumentException is printed and the screen is not opened.
     */
    private void openMeaning() {
        try {
            Log.i("Translation", translation);
            Bundle bundle = new Bundle();

            bundle.putString("sentense", sentence);
            bundle.putString("translation", translation);
            bundle.putString("id", "");

            bundle.putString("from_header", fromLanguage);
            bundle.putString("to_header", toLanguage);
            progressBar.setVisibility(View.GONE);
            openActivityWithExtras(MeaningActivity.class, bundle);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    // ---------------- InterstitialAdListener implementation ----------------
    @Override
    public void onAdLoaded() {
    }

    /**
     * Opens a meaning screen that was waiting on this ad, then preloads the next ad.
     */
    @Override
    public void onAdClosed() {
        // ad closed → open meaning if pending
        if (meaningPending) {
            meaningPending = false;
            openMeaning();
        }
        // preload next
        adManager.loadAd(false);
    }

    /**
     * Retries loading only while the activity is not paused, and still opens a waiting meaning
     * screen so a failed ad never holds back the result.
     */
    @Override
    public void onAdFailedToLoad() {
        // attempt to load again
        if (!paused) adManager.loadAd(false);

        // if meaning is pending, open it so the user isn't blocked
        if (meaningPending) {

            openMeaning();
            meaningPending = false;
        }
    }

    //custom keyboard
    private void showKeyboardAnimation() {
        // Animates only when the keyboard is hidden, so repeated calls from touches do not replay
        // the slide-up.
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation slideUp = AnimationUtils.loadAnimation(activityContext, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(slideUp);
        }
    }

    /**
     * Edits the given EditText at its current cursor for each custom key; the swipe, press and
     * release callbacks are required by the interface and do nothing.
     */
    public static class CustomKeyboardListener implements KeyboardView.OnKeyboardActionListener {
        EditText editText;

        public CustomKeyboardListener(Activity activity, EditText editText, CustomKeyboardView keyboardView) {
            this.editText = editText;
        }

        public void swipeRight() {
        }

        public void swipeLeft() {
        }

        public void swipeDown() {
        }

        public void swipeUp() {
        }

        public void onPress(int primaryCode) {
        }

        public void onRelease(int primaryCode) {
        }

        /**
         * Keys are handled by code: the done key only logs, delete removes one character before
         * the cursor, and any other code is cast to a char and inserted at the cursor.
         */
        public void onKey(int primaryCode, int[] keyCodes) {

            Editable editable = editText.getText();
            int start = editText.getSelectionStart();

            if (primaryCode == Keyboard.KEYCODE_DONE) {
                Log.d("onKey", "Search Clicked");
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                Log.d("onKey", "Deleting input");
                // Delete button was pressed, so delete the character before the cursor position
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                Log.d("onKey", "Letter or number clicked");
                // A different button was pressed so insert that character where the cursor is
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {
            int selectionEnd = editText.getSelectionEnd();
            String currentText = editText.getText().toString();
            String textAfter = "";
            // Split the text at the cursor
            if (selectionEnd < currentText.length()) {
                textAfter = currentText.substring(selectionEnd, currentText.length());
                currentText = currentText.substring(0, selectionEnd);
            }
            // Insert the text at the cursor
            String finalText = currentText + text + textAfter;
            editText.setText(finalText);
            // Move the cursor past the inserted text
            editText.setSelection(selectionEnd + text.length());
        }
    }
}

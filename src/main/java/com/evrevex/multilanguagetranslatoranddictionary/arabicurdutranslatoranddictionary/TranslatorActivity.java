/*
 * Lets the user enter a sentence in English or Urdu, by typing or by speech, translate it with
 * TranslationTask, and open MeaningActivity with the result, sometimes after an interstitial ad.
 * Static AppUtils flags decide which input field is active. toLanguageSelected picks the Urdu
 * field messageEditText, which uses the in-app CustomKeyboardView driven by KeyboardInputHandler.
 * When it is false, english_txtv is active and uses the system soft keyboard. The translate click
 * stores sourceText and starts the task, and onTranslated stores the result. showMeaning then
 * either opens MeaningActivity at once or shows an ad. In the ad case, onAdClosed or
 * onAdFailedToLoad opens MeaningActivity while translationReady is still set.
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

public class TranslatorActivity extends BaseActivity implements View.OnClickListener, TranslationTask.TranslationCallback, InterstitialAdListener {

    Context activityContext;
    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;

    @BindView(R.id.translate_btn)
    Button translationBtn;
    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;
    /**
     * fromLanguage and toLanguage are set by startTranslation and passed to MeaningActivity as
     * headers. translatedText holds the last non-empty result from onTranslated.
     */
    String fromLanguage = "", toLanguage = "", translatedText = "";
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;
    @BindView(R.id.copy_imgbtn)
    ImageButton copy_imgBtn;
    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;

    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;
    @BindView(R.id.to_text)
    TextView toLanguage_txtv;

    @BindView(R.id.urdu_txt)
    EditText messageEditText;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.english_txt)
    EditText english_txtv;
    /**
     * Captured when translate is clicked, so the text sent to MeaningActivity is the text that was
     * translated, even if the field is edited while the request runs.
     */
    private String sourceText = null;
    private Keyboard keyboard;
    @BindView(R.id.mic_btn)
    ImageButton micBtn;

    @BindView(R.id.sentense_Layout)
    RelativeLayout sentenceLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * True while a translation is waiting to be shown after an ad. onAdClosed and onAdFailedToLoad
     * check it and clear it.
     */
    private boolean translationReady = false;


    /**
     * Set in onPause and cleared in onResume, so onAdFailedToLoad only retries an ad load while
     * the screen is in the foreground.
     */
    private boolean paused = false;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_translator;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Attach listeners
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
        // Every helper below uses activityContext, and onResume calls adManager.isLoaded(), so
        // this setup must have run before the first onResume.
        activityContext = TranslatorActivity.this;

        // Setup button colors
        int col = Color.rgb(40, 110, 152);
        ColorStateList colors = ColorStateList.valueOf(col);
        ImageViewCompat.setImageTintList(copy_imgBtn, colors);
        ImageViewCompat.setImageTintList(clear_ImgBtn, colors);
        ImageViewCompat.setImageTintList(paste_imgBtn, colors);

        // Setup toolbar
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("English To Urdu Translator");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TranslatorActivity.this.onBackPressed();
                }
            });
        }

        // Initialize and load Admob InterstitialAd
        adManager = new InterstitialAdManager(activityContext);
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.setAdListener(TranslatorActivity.this);
        adManager.loadAd(false);
    }

    // Hide keyboard method
    public void hideKeyboard(Context ctx) {
        // The window token comes from messageEditText whichever field has focus. Both fields live
        // in the same window.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }

    // Setup custom keyboard
    public void setupCustomKeyboard() {
        // Each call builds a new Keyboard from R.xml.qwerty and attaches a fresh
        // KeyboardInputHandler bound to messageEditText. It also replaces the touch listener on
        // messageEditText.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);
        keyboard = new Keyboard(activityContext, R.xml.qwerty);

        showKeyboardWithAnimation();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
        mKeyboardView.setOnKeyboardActionListener(new KeyboardInputHandler(this, messageEditText, mKeyboardView));

        // The listener takes over all touches on the Urdu field. It keeps the custom keyboard up
        // and places the caret by hand, because returning true stops the EditText's own touch
        // handling.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setupCustomKeyboard();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    EditText text = (EditText) v;
                    Layout layout = text.getLayout();
                    // Touch coordinates are relative to the view. Adding the scroll offsets turns
                    // them into layout coordinates before the line and character offset are looked
                    // up.
                    float x = event.getX() + messageEditText.getScrollX();
                    int offset = layout.getOffsetForHorizontal(
                            layout.getLineForVertical(
                                    (int)(event.getY() + messageEditText.getScrollY())
                            ),
                            x);
                    // Offset 0 leaves the selection unchanged. Beyond the widest point of the line
                    // the caret goes to the offset itself; otherwise it goes one before. For
                    // "abc", a tap past the end gives offset 3 and selection 3, while a tap that
                    // maps to offset 2 sets selection 1.
                    if (offset > 0) {
                        if (x > layout.getLineMax(layout.getLineForOffset(offset))) {
                            messageEditText.setSelection(offset);     // touch was at end of text
                        } else {
                            messageEditText.setSelection(offset - 1);
                        }
                    }
                    messageEditText.setCursorVisible(true);
                }
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1220 is the request code used by startSpeechRecognition. The first entry of
        // EXTRA_RESULTS is appended to the active field with a trailing space, so repeated
        // dictations stay separated.
        switch (requestCode) {
            // speech recognition request
            case 1220: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (AppUtils.toLanguageSelected) {
                        messageEditText.append(AppUtils.capitalize(result.get(0) + "") + " ");
                        // Only the Urdu branch hides the system keyboard, since that field takes
                        // input from the custom keyboard view.
                        hideKeyboard(activityContext);
                    } else {
                        english_txtv.append(AppUtils.capitalize(result.get(0) + "") + " ");
                    }
                }
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Switches to Urdu input. It shows the custom keyboard, clears the Urdu field and
            // swaps the highlight colours of the two language labels.
            case R.id.to_text:
                hideKeyboard(activityContext);
                setupCustomKeyboard();
                AppUtils.customKeyboardActive = true;
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                messageEditText.setText("");
                messageEditText.requestFocus();
                AppUtils.toLanguageSelected = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                break;
            case R.id.from_text:
                hideKeyboard(activityContext);
                // Posted so that focus and showSoftInput run after this handler returns and after
                // the visibility changes below have been set.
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
                english_txtv.setText("");
                AppUtils.toLanguageSelected = false;
                AppUtils.customKeyboardActive = false;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));


                break;

            // Handle speech input
            case R.id.mic_btn:
                startSpeechRecognition();
                break;

            // Tapping the sentence area brings back the keyboard for the current field. For Urdu
            // this only happens when the custom keyboard is not already marked active; for English
            // the system keyboard is always forced open.
            case R.id.sentense_Layout:

                if (AppUtils.toLanguageSelected) {
                    if (AppUtils.toLanguageSelected && !AppUtils.customKeyboardActive) {
                        fromLanguage_txtv.setText(R.string.urdu);
                        toLanguage_txtv.setText(R.string.english);
                        english_txtv.setVisibility(View.GONE);
                        messageEditText.setVisibility(View.VISIBLE);
                        messageEditText.requestFocus();
                        setupCustomKeyboard();
                        AppUtils.customKeyboardActive = true;
                        AppUtils.toLanguageSelected = true;


                    }
                } else {
                    if (!AppUtils.toLanguageSelected) {
                        fromLanguage_txtv.setText(R.string.english);
                        toLanguage_txtv.setText(R.string.urdu);
                        english_txtv.setVisibility(View.VISIBLE);
                        messageEditText.setVisibility(View.GONE);
                        mKeyboardView.setVisibility(View.GONE);
                        english_txtv.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        AppUtils.toLanguageSelected = false;

                    }


                }


                break;
            // Handle copy button
            case R.id.copy_imgbtn:
                // The text comes from whichever field toLanguageSelected marks as active. An empty
                // field shows a toast instead of touching the clipboard.
                String copyText = String.valueOf(AppUtils.toLanguageSelected ? messageEditText.getText() : english_txtv.getText());
                if (copyText != null && !copyText.equalsIgnoreCase("")) {
                    AppUtils.copyToClipboard(activityContext, "Sentense", copyText);
                } else {
                    AppUtils.showToast(activityContext, "Nothing to copy");
                }
                break;

            // Handle clear button
            case R.id.clear_imgbtn:
                EditText edittext = AppUtils.toLanguageSelected ? messageEditText : english_txtv;
                edittext.setText("");
                break;

            // Swapping only does something when English is active: it reuses the to_text path to
            // switch to Urdu. When Urdu is already active the click does nothing.
            case R.id.language_change_btn:
                if (!AppUtils.toLanguageSelected) {
                    onClick(toLanguage_txtv);
                }
                break;

            case R.id.paste_imgbtn:
                String clipboardText = AppUtils.getClipboardText(activityContext);

                if (clipboardText != null && !clipboardText.equalsIgnoreCase("")) {
                    // The clipboard text replaces the whole content of the active field rather
                    // than being inserted at the cursor.
                    EditText pasteField = AppUtils.toLanguageSelected ? messageEditText : english_txtv;
                    pasteField.setText(clipboardText);

                } else {
                    AppUtils.showToast(activityContext, "Noting to paste here");
                }
                break;
            // Tapping the Urdu field hides the system keyboard and shows the custom one.
            case R.id.urdu_txt:
                hideKeyboard(activityContext);
                setupCustomKeyboard();
                break;
            case R.id.translate_btn:
                String translateMessage = String.valueOf(AppUtils.toLanguageSelected ? messageEditText.getText() : english_txtv.getText());
                // Only an exactly empty string is rejected, so text made only of spaces is still
                // sent. The toast text depends on the active language.
                if (translateMessage.equals("")) {
                    AppUtils.showToast(activityContext, AppUtils.toLanguageSelected ? "\u062a\u0631\u062c\u0645\u06c1 \u06a9\u06d2 \u0644\u0626\u06d2 \u06a9\u0648\u0626\u06cc \u0644\u0641\u0638 \u06cc\u0627 \u062c\u0645\u0644\u06c1 \u0645\u0648\u062c\u0648\u062f \u0646\u06c1\u06cc\u06ba \u06c1\u06d2" : "There is no word or sentnce for transalation");
                } else {
                    if (AppUtils.isNetworkAvailable(activityContext)) {
                        // The text is read again here and stored in sourceText. The progress bar
                        // stays visible until onTranslated or showMeaning hides it.
                        sourceText = AppUtils.toLanguageSelected ? String.valueOf(messageEditText.getText()) : String.valueOf(english_txtv.getText());
                        progressBar.setVisibility(View.VISIBLE);
                        startTranslation();
                    } else {
                        AppUtils.showToast(activityContext, "Please connect internet");
                    }
                }
                break;
        }
    }
    private void showKeyboardWithAnimation() {
        // The slide-in animation plays only when the view is GONE. A view that is already visible
        // is just refreshed by the calls after this.
        if (mKeyboardView.getVisibility() == View.GONE) {
            Animation anim = AnimationUtils.loadAnimation(activityContext, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(anim);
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
        paused = false;
        if (!adManager.isLoaded()) adManager.loadAd(false);
        // When AppUtils.isTranslating is set on return, both fields are cleared and the field for
        // the active language is shown and focused again.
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

        // super.onResume runs last, after the fields have been reset.
        super.onResume();
    }

    /*
     * Showing Speech Recognition Dialog
     */
    private void startSpeechRecognition() {
        // Show speech input dialog
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language follows the active field: ur-PK for the Urdu field, en-US
        // otherwise.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppUtils.toLanguageSelected ? "ur-PK" : "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");
        try {
            // ActivityNotFoundException means no speech recognizer can handle the intent, so the
            // user only gets a toast.
            startActivityForResult(intent, 1220);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activityContext, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTranslated(String translatedText) {
        // A null or empty result hides the progress bar and stops here. Otherwise the result is
        // stored, and the current ad counter from preferences decides what happens next.
        if (TextUtils.isEmpty(translatedText)) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activityContext, "No translation found!");
        } else {
            this.translatedText = translatedText;
            translationReady = true;
            //Show meaning activity
            showMeaning(PrefsHelper.getInstance(activityContext).getInt("inter_count", 0));
        }
    }


    @Override
    public void onAdLoaded() {
    }


    private void startTranslation() {
        TranslationTask translationTask = new TranslationTask(activityContext, this);

        // The Urdu field translates "ur" to "en", otherwise "en" to "ur". The AppUtils
        // defaultLocale and currentLocale are set to the source and target locales to match.
        if (AppUtils.toLanguageSelected) {
            fromLanguage = "Urdu";
            toLanguage = "English";
            AppUtils.defaultLocale = new Locale("ur", "PK");
            AppUtils.currentLocale = new Locale("en", "US");
            translationTask.setTextAndLanguages(sourceText, "ur", "en");
        } else {
            fromLanguage = "English";
            toLanguage = "Urdu";
            AppUtils.currentLocale = new Locale("ur", "PK");
            AppUtils.defaultLocale = new Locale("en", "US");
            translationTask.setTextAndLanguages(sourceText, "en", "ur");
        }

        // The result comes back through onTranslated, since this activity was passed as the
        // callback.
        translationTask.execute("");
    }

    private void showMeaning(int interCount) {
        // The counter is read again from preferences. Counts 0, 1 and 2 open MeaningActivity
        // directly and raise the counter to 1, 2 and 3. At count 3 the next translation shows the
        // ad instead and resets the counter to 0, so every fourth translation goes through the ad.
        if (PrefsHelper.getInstance(activityContext).getInt("inter_count", 0) > 2) {
            // translationReady stays true so the ad callbacks open the meaning screen once the ad
            // closes or fails to load.
            translationReady = true;
            adManager.showAd(false);
            PrefsHelper.getInstance(activityContext).putInt("inter_count", 0);
        } else {
            PrefsHelper.getInstance(activityContext).putInt("inter_count", interCount + 1);
            // Cleared so that a later ad close cannot open MeaningActivity again for this
            // translation.
            translationReady = false;

            try {
                Log.i("Translation", translatedText);
                Bundle bundle = new Bundle();
                // MeaningActivity reads these bundle keys. The same bundle is built in onAdClosed
                // and onAdFailedToLoad, so any key change must be made in all three places.
                bundle.putString("sentense", sourceText);
                bundle.putString("translation", translatedText);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguage);
                bundle.putString("to_header", toLanguage);

                // The progress bar is hidden just before navigating away.
                progressBar.setVisibility(View.GONE);
                openActivityWithExtras(MeaningActivity.class, bundle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }





    @Override
    public void onAdClosed() {
        // Only a waiting translation opens MeaningActivity. The next ad load starts in every case.
        if (translationReady) {
            translationReady = false;
            try {
                Log.i("Translation", translatedText);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sourceText);
                bundle.putString("translation", translatedText);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguage);
                bundle.putString("to_header", toLanguage);

                progressBar.setVisibility(View.GONE);
                openActivityWithExtras(MeaningActivity.class, bundle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        adManager.loadAd(false);
    }


    @Override
    public void onAdFailedToLoad() {
        // The retry happens only while the activity is in the foreground. A waiting translation is
        // still shown, so a failed ad does not block the result.
        if (!paused) {
            adManager.loadAd(false);
        }
        if (translationReady) {
            try {
                Log.i("Translation", translatedText);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sourceText);
                bundle.putString("translation", translatedText);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguage);
                bundle.putString("to_header", toLanguage);

                progressBar.setVisibility(View.GONE);
                openActivityWithExtras(MeaningActivity.class, bundle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            translationReady = false;
        }
    }



    /**
     * Static nested class that edits only the EditText it was given. It turns key codes from the
     * custom keyboard into text changes at the cursor.
     */
    public static class KeyboardInputHandler implements KeyboardView.OnKeyboardActionListener {

        EditText inputField;

        public KeyboardInputHandler(Activity activity, EditText inputField, CustomKeyboardView keyboardView) {
            this.inputField = inputField;
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Edits go straight into the field's Editable at the selection start. Delete removes
            // the character before the cursor when start > 0, so "abc" with the cursor at 3
            // becomes "ab". KEYCODE_DONE only logs.
            Editable editable = inputField.getText();
            int start = inputField.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DONE) {
                Log.d("onKey", "Search Clicked");
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                Log.d("onKey", "Deleting input");
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else {
                Log.d("onKey", "Letter or number clicked");
                // The key code is treated as a character code and inserted at the cursor, for
                // example code 97 inserts "a".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {

            // Multi-character text is spliced in at the selection end by rebuilding the whole
            // string, and the cursor is then placed after the inserted text. For "hello" with the
            // cursor at 2 and text "XY", the result is "heXYllo" with the cursor at 4.
            int start = inputField.getSelectionEnd();

            // insert text
            String strIncoming = inputField.getText().toString();
            String strHead = "";
            String strTail = "";
            // When the cursor is at or past the end, the tail stays empty and the text is
            // appended.
            if (start < strIncoming.length()) {
                strHead = strIncoming.substring(0, start);
                strTail = strIncoming.substring(start, strIncoming.length());
            } else
                strHead = strIncoming;

            inputField.setText(strHead + text + strTail);
            inputField.setSelection(start + text.length());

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

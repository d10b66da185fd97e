/*
 * Runs a screen that translates text between Urdu and Arabic, with one input field for each source
 * language and only one of them shown at a time. The direction is kept in the shared static flag
 * AppUtils.toLanguageSelected, where true means Arabic to Urdu and false means Urdu to Arabic, and
 * almost every handler branches on it. Text arrives from an in-app keyboard view, the clipboard or
 * the platform speech recognizer. The translate button checks the input and starts a
 * TranslationTask that reports back through onTranslated. From there openMeaningOrAd either opens
 * MeaningActivity at once or shows an interstitial first, and the translationReady flag lets
 * onAdClosed or onAdFailedToLoad open the result afterwards.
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

public class TranslatorUrduToArabic extends BaseActivity implements View.OnClickListener, InterstitialAdListener, TranslationTask.TranslationCallback {

    // views
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mic_btn)
    ImageButton micBtn;
    @BindView(R.id.language_change_btn)
    ImageButton languageChanged_Btn;
    @BindView(R.id.copy_imgbtn)
    ImageButton copy_imgBtn;
    @BindView(R.id.clear_imgbtn)
    ImageButton clear_ImgBtn;
    @BindView(R.id.paste_imgbtn)
    ImageButton paste_imgBtn;
    @BindView(R.id.from_text)
    TextView fromLanguage_txtv;
    @BindView(R.id.to_text)
    TextView toLanguage_txtv;
    @BindView(R.id.sentense_Layout)
    RelativeLayout sentenceLayout;
    @BindView(R.id.english_txt)
    EditText english_txtv;
    @BindView(R.id.urdu_txt)
    EditText messageEditText;
    @BindView(R.id.translate_btn)
    Button translationBtn;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.keyboardView)
    CustomKeyboardView mKeyboardView;

    /**
     * Set to this activity in initData, and used by the keyboard, ad, toast and preference calls
     * after that.
     */
    Context activityContext;
    /**
     * Replaced on every switchKeyboard call with the layout that fits the field being edited.
     */
    private Keyboard keyboard;

    /**
     * The header names, such as "Urdu" and "Arabic", are set in startTranslation and passed to
     * MeaningActivity as from_header and to_header.
     */
    String fromLanguageName = "";
    String toLanguageName = "";
    String translation = "";
    /**
     * Holds the text captured when translate was pressed; it is sent to MeaningActivity under the
     * key "sentense".
     */
    private String sentence = null;
    /**
     * True while a translation is waiting for an interstitial to finish, so the ad callbacks know
     * they still have to open the result.
     */
    private boolean translationReady = false;
    /**
     * Set in onPause and cleared in onResume; onAdFailedToLoad reads it so it does not ask for
     * another ad while the screen is in the background.
     */
    private boolean paused = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_translator_urdu_arabic;
    }

    /**
     * Makes this activity the click handler for each bound control, so every tap goes through the
     * single onClick switch.
     */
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

        // This has to be assigned before the ad manager below is built, because that manager is
        // given this context.
        activityContext = this;

        // The three action buttons get the same RGB tint, (40, 110, 152).
        ImageViewCompat.setImageTintList(copy_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(clear_ImgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));
        ImageViewCompat.setImageTintList(paste_imgBtn, ColorStateList.valueOf(Color.rgb(40, 110, 152)));


        // The support action bar title is cleared and the toolbar's own title is set, and the
        // navigation icon acts as the back button.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Urdu To Arabic Translator");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }


        // init ads data
        adManager = new InterstitialAdManager(activityContext);
        // The ad manager reports to this activity, which drives the ad-then-result flow in
        // onAdClosed and onAdFailedToLoad.
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);
    }

    /**
     * Hides the system soft keyboard using messageEditText's window token, so the in-app keyboard
     * view is not covered.
     */
    public void hideSoftKeyboard(Context context) {
        ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
    }


    /**
     * Type 1 ties the custom keyboard to the Urdu field (english_txtv) with the R.xml.qwerty
     * layout, and any other value ties it to the Arabic field (messageEditText) with
     * R.xml.qwerty_arabic. Each call makes a new Keyboard and listener and replaces the field's
     * touch listener.
     */
    public void switchKeyboard(final int type) {

        // Key previews are turned off, and the left and right edges are set to 0 before the view
        // is shown.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setLeft(0);
        mKeyboardView.setRight(0);

        // The key listener is given the Urdu field, so key presses edit english_txtv until another
        // switch replaces the listener.
        if (type == 1) {
            keyboard = new Keyboard(activityContext, R.xml.qwerty);
            mKeyboardView.setOnKeyboardActionListener(new KeyboardListener(this, english_txtv, mKeyboardView));

            // The touch handler returns true, which takes the event for itself, so the EditText's
            // own touch handling does not run and the cursor is placed by hand below.
            english_txtv.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // type is the argument captured from the outer call, so this always reapplies
                    // the same keyboard; it runs on every touch event, down and move included.
                    if ((type == 1)) {
                        switchKeyboard(1);
                    } else {
                        switchKeyboard(2);
                    }

                    // Only the finger lift moves the cursor. The touch point is shifted by the
                    // field's scroll so it lines up with the text layout, and then mapped to a
                    // line and to a character offset.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Layout layout = ((EditText) v).getLayout();
                        float x = event.getX() + english_txtv.getScrollX();
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event
                                .getY() + english_txtv.getScrollY())), x);

                        // With an offset of 0 the selection stays as it is. A tap past the end of
                        // the line's text puts the cursor at the offset itself, and any other tap
                        // puts it one character earlier. For example, a tap beyond the end of a
                        // line ending at offset 5 selects 5, while a tap that maps to offset 3
                        // inside the text selects 2.
                        if (offset > 0)
                            if (x > layout.getLineMax(layout.getLineForOffset(offset)))
                                english_txtv.setSelection(offset);
                            else
                                english_txtv.setSelection(offset - 1);
                        english_txtv.setCursorVisible(true);
                    }
                    // Returning true in both branches means every touch reaches only this handler.
                    return true;
                }
            });

        } else {
            // This is the Arabic branch. It mirrors the Urdu branch above, with the Arabic layout
            // and messageEditText.
            keyboard = new Keyboard(activityContext, R.xml.qwerty_arabic);
            mKeyboardView.setOnKeyboardActionListener(new KeyboardListener(this, messageEditText, mKeyboardView));
            messageEditText.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if ((type == 1)) {
                        switchKeyboard(1);
                    } else {
                        switchKeyboard(2);
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Layout layout = ((EditText) v).getLayout();
                        float x = event.getX() + messageEditText.getScrollX();
                        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical((int) (event
                                .getY() + messageEditText.getScrollY())), x);

                        if (offset > 0)
                            if (x > layout.getLineMax(layout.getLineForOffset(offset)))
                                messageEditText.setSelection(offset);
                            else
                                messageEditText.setSelection(offset - 1);
                        messageEditText.setCursorVisible(true);
                    }
                    return true;
                }
            });
        }
        // showKeyboard checks for INVISIBLE before the next line makes the view visible; if this
        // order were swapped, the slide-in animation would never play.
        showKeyboard();
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setKeyboard(keyboard);
    }

    // Animates the keyboard in only while it is still hidden
    private void showKeyboard() {
        if (mKeyboardView.getVisibility() == View.INVISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activityContext, R.layout.slide_from_bottom);
            mKeyboardView.showWithAnimation(animation);
        }
    }

    /**
     * Turns key presses from the custom keyboard view into edits on one EditText. Only onKey and
     * onText change text; the swipe, press and release callbacks are left empty.
     */
    public static class KeyboardListener implements KeyboardView.OnKeyboardActionListener {

        EditText editText;

        /**
         * Only the EditText is kept; every edit goes to this field.
         */
        public KeyboardListener(Activity activity, EditText mEditText, CustomKeyboardView mKeyboardView) {
            editText = mEditText;
        }

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {

        }

        /**
         * Works at the field's selection start. Done only logs, delete removes the character
         * before the cursor, and any other code is inserted as a single char.
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Get the EditText and its Editable
            Editable editable = editText.getText();

            // The Editable has the concept of cursor position
            int start = editText.getSelectionStart();

            // The Done key changes no text.
            if (primaryCode == Keyboard.KEYCODE_DONE) {

                // This is a "Done" key
                Log.d("onKey", "Search Clicked");
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {

                Log.d("onKey", "Deleting input");
                // When the cursor is at the start (start 0) nothing is deleted. For "abcd" with
                // the cursor at 3, delete(2, 3) leaves "abd".
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else { // insert character
                Log.d("onKey", "Letter or number clicked");
                // The key code is cast to a char and inserted at the cursor. The Editable moves
                // the cursor past the new character, so typing continues in order.
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onText(CharSequence text) {
            // Inserts the text at the cursor position
            int cursor = editText.getSelectionEnd();
            String prefix = "";
            String suffix = "";
            String origText = editText.getText().toString();

            // If the cursor is inside the text, the text is split at the cursor; if it is at the
            // end, the whole text becomes the prefix and the suffix stays empty.
            if (cursor < origText.length()) {
                prefix = origText.substring(0, cursor);
                suffix = origText.substring(cursor);
            } else {
                prefix = origText;
            }

            // This replaces the whole text, which resets the cursor, so the selection is set again
            // on the next line. For "abc" with the cursor at 1 and text "XY", the result is
            // "aXYbc".
            editText.setText(prefix + text + suffix);

            // The cursor goes right after the inserted text, at 1 + 2 = 3 in the example above.
            editText.setSelection(cursor + text.length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // 1220 is the request code that startSpeechRecognition uses, so only speech results
            // are handled here.
            case 1220: {
                if (resultCode == RESULT_OK && null != intent) {
                    // Only the first recognizer result is used. It is capitalized and appended
                    // with a trailing space, so the next dictation is kept apart from it.
                    ArrayList<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (AppUtils.toLanguageSelected) {
                        // Arabic speech goes into the Arabic field, and the soft keyboard is then
                        // hidden.
                        String mySpeech = AppUtils.capitalize(results.get(0) + "");
                        messageEditText.append(mySpeech + " ");
                        this.hideSoftKeyboard(activityContext);
                    } else {
                        String mySpeech = AppUtils.capitalize(results.get(0) + "");
                        english_txtv.append(mySpeech + " ");
                    }
                }
                break;
            }
        }
    }


    /**
     * Starts the platform speech recognizer in free-form mode, using the language of the current
     * source field. Its result comes back through onActivityResult with request code 1220.
     */
    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // ar-SA is used when Arabic is the source and ur-PK when Urdu is the source, matching the
        // field the result is appended to.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, AppUtils.toLanguageSelected ? "ar-SA" : "ur-PK");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech Prompt");

        // If no activity can handle speech recognition, the ActivityNotFoundException is caught
        // and a toast is shown in its place.
        try {
            startActivityForResult(intent, 1220);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activityContext, "Speech Not Supported", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches each control by view id; several branches change the shared AppUtils flags that
     * other handlers read.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mic_btn:
                startSpeechRecognition();
                break;
            case R.id.language_change_btn:
                // This button only switches to Arabic as the source and clears the Arabic field;
                // when Arabic is already the source, it does nothing.
                if (!AppUtils.toLanguageSelected) {
                    switchKeyboard(2);
                    fromLanguage_txtv.setText(R.string.arabic);
                    toLanguage_txtv.setText(R.string.urdu);
                    english_txtv.setVisibility(View.GONE);
                    messageEditText.setVisibility(View.VISIBLE);
                    messageEditText.setText("");
                    messageEditText.requestFocus();
                    AppUtils.toLanguageSelected = true;
                }
                break;
            case R.id.translate_btn:
                // The visible source field is checked. Empty text shows a message in that field's
                // language, no network shows a connect prompt, and otherwise the text is saved in
                // sentence and the progress bar stays on until a result or an error comes back.
                if (AppUtils.toLanguageSelected) {
                    if (String.valueOf(messageEditText.getText()).equals("")) {
                        AppUtils.showToast(activityContext, "لا توجد كلمة أو عبارة للترجمة");
                    } else {
                        if (AppUtils.isNetworkAvailable(activityContext)) {
                            sentence = String.valueOf(messageEditText.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            startTranslation();
                        } else {
                            AppUtils.showToast(activityContext, "Please connect internet");
                        }
                    }
                } else {
                    if (String.valueOf(english_txtv.getText()).equals("")) {
                        AppUtils.showToast(activityContext, "ترجمہ کے لئے کوئی لفظ یا جملہ موجود نہیں ہے");
                    } else {
                        if (AppUtils.isNetworkAvailable(activityContext)) {
                            sentence = String.valueOf(english_txtv.getText());
                            progressBar.setVisibility(View.VISIBLE);
                            startTranslation();
                        } else {
                            AppUtils.showToast(activityContext, "Please connect internet");
                        }
                    }

                }
                break;
            case R.id.english_txt:
                this.hideSoftKeyboard(activityContext);
                switchKeyboard(1);
                break;
            case R.id.urdu_txt:
                this.hideSoftKeyboard(activityContext);
                switchKeyboard(2);
                break;
            case R.id.sentense_Layout:
                // The condition is true whenever toLanguageSelected is set, whatever
                // customKeyboardActive holds, so the tap does nothing in Arabic mode. In Urdu mode
                // it reapplies the Urdu labels, field and keyboard.
                if (AppUtils.toLanguageSelected && !AppUtils.customKeyboardActive || AppUtils.toLanguageSelected) {

                } else {
                    fromLanguage_txtv.setText(R.string.urdu);
                    toLanguage_txtv.setText(R.string.arabic);
                    english_txtv.setVisibility(View.VISIBLE);
                    messageEditText.setVisibility(View.GONE);
                    switchKeyboard(1);
                    english_txtv.requestFocus();
                    AppUtils.toLanguageSelected = false;
                }
                break;
            // Makes Arabic the source and keeps the Arabic field's text. The selected label takes
            // the grey filled background, and the other label takes the filled one with white
            // text.
            case R.id.from_text:
                english_txtv.setVisibility(View.GONE);
                messageEditText.setVisibility(View.VISIBLE);
                messageEditText.requestFocus();
                switchKeyboard(2);
                AppUtils.customKeyboardActive = true;
                AppUtils.toLanguageSelected = true;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));

                toLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));
                break;
            // Makes Urdu the source and empties the Urdu field. The label styles are the reverse
            // of the from_text case.
            case R.id.to_text:
                english_txtv.setVisibility(View.VISIBLE);
                messageEditText.setVisibility(View.GONE);
                switchKeyboard(1);
                english_txtv.setText("");
                AppUtils.toLanguageSelected = false;
                AppUtils.customKeyboardActive = false;
                fromLanguage_txtv.setTextColor(getResources().getColor(R.color.white));
                fromLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled));

                toLanguage_txtv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                toLanguage_txtv.setBackground(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                break;
            case R.id.paste_imgbtn:
                String clipboard_txt = AppUtils.getClipboardText(activityContext);
                // A null or empty clipboard gives a toast. Otherwise the clipboard text replaces
                // the whole content of the active field rather than being inserted at the cursor.
                if (clipboard_txt != null && !clipboard_txt.equalsIgnoreCase("")) {
                    if (AppUtils.toLanguageSelected) {
                        messageEditText.setText(clipboard_txt);
                    } else {
                        english_txtv.setText(clipboard_txt);
                    }
                } else {
                    AppUtils.showToast(activityContext, "Noting to paste here");
                }
                break;
            case R.id.copy_imgbtn:
                // Copies whichever field is active, chosen by the same flag; empty text gives a
                // toast and nothing is copied.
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
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Marks the screen as in the background so that a failed ad load does not start a reload.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Clears the paused flag and starts an ad load if none is ready. When the shared isTranslating
     * flag is set, both fields are emptied and the field for the current direction is shown and
     * focused. The flag is reset, so this runs only once per set.
     */
    @Override
    public void onResume() {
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


    /**
     * Sets the header names, the two AppUtils locales and the task's language codes from the
     * direction flag; defaultLocale gets the source locale and currentLocale gets the target. The
     * task reports back to onTranslated through the callback passed here.
     */
    private void startTranslation() {
        TranslationTask task = new TranslationTask(activityContext, this);
        if (AppUtils.toLanguageSelected) {
            fromLanguageName = "Arabic";
            toLanguageName = "Urdu";

            // In this branch Arabic is the source, so the task receives "ar" to "ur".
            AppUtils.defaultLocale = new Locale("ar", "SA");
            AppUtils.currentLocale = new Locale("ur", "PK");

            task.setTextAndLanguages(sentence, "ar", "ur");
        } else {
            fromLanguageName = "Urdu";
            toLanguageName = "Arabic";

            AppUtils.currentLocale = new Locale("ar", "SA");
            AppUtils.defaultLocale = new Locale("ur", "PK");

            task.setTextAndLanguages(sentence, "ur", "ar");
        }

        // The task is started with one empty-string argument; the text and languages were already
        // set above.
        task.execute("");
    }

    /**
     * An empty or null result hides the progress bar and shows a toast. A non-empty result is
     * stored, and the decision between ad and result is passed on with the current value of the
     * stored inter_count.
     */
    @Override
    public void onTranslated(String result) {
        if (TextUtils.isEmpty(result)) {
            progressBar.setVisibility(View.GONE);
            AppUtils.showToast(activityContext, "No translation found!");
        } else {
            translation = result;
            translationReady = true;
            openMeaningOrAd(PrefsHelper.getInstance(activityContext).getInt("inter_count", 0));
        }
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // The flag is cleared before the result opens, so a second close event cannot open
        // MeaningActivity twice. A new ad is requested after every close, with or without a
        // pending translation.
        if (translationReady) {
            translationReady = false;
            try {
                Log.i("Translation", translation);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translation);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguageName);
                bundle.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                openActivityWithExtras(MeaningActivity.class, bundle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        adManager.loadAd(false);
    }

    /**
     * Runs when no interstitial could be loaded. A pending translation is opened directly, so it
     * does not wait for an ad that never comes.
     */
    @Override
    public void onAdFailedToLoad() {
        // A reload is only started while the screen is in the foreground.
        if (!paused) {
            adManager.loadAd(false);
        }
        if (translationReady) {
            try {
                Log.i("Translation", translation);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translation);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguageName);
                bundle.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                openActivityWithExtras(MeaningActivity.class, bundle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Cleared after the result opens, so a later failure event does not open it again.
            translationReady = false;
        }
    }

    // Shows an interstitial once the stored counter passes 2, otherwise opens the meaning screen directly
    private void openMeaningOrAd(int interCount) {
        // The counter is read again from preferences, and interCount is used only for the
        // increment. Starting from 0, the first three translations store 1, 2 and 3 and open the
        // result directly. The fourth reads 3, which is more than 2, so it shows the ad and resets
        // the counter to 0. The result then opens in onAdClosed or onAdFailedToLoad.
        if (PrefsHelper.getInstance(activityContext).getInt("inter_count", 0) > 2) {
            translationReady = true;
            adManager.showAd(false);
            // The counter is reset right after showAd is called, not when the ad closes.
            PrefsHelper.getInstance(activityContext).putInt("inter_count", 0);
        } else {
            // When no ad is shown, the counter goes up by one and the result opens at once with
            // the same bundle keys the ad callbacks use.
            PrefsHelper.getInstance(activityContext).putInt("inter_count", interCount + 1);
            translationReady = false;
            try {
                Log.i("Translation", translation);
                Bundle bundle = new Bundle();
                bundle.putString("sentense", sentence);
                bundle.putString("translation", translation);
                bundle.putString("id", "");
                bundle.putString("from_header", fromLanguageName);
                bundle.putString("to_header", toLanguageName);
                progressBar.setVisibility(View.GONE);
                openActivityWithExtras(MeaningActivity.class, bundle);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}

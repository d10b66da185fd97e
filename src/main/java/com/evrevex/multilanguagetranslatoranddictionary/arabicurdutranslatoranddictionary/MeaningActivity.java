/*
 * Shows one source sentence and its translation received through intent extras, with copy, speak
 * and share actions for each side. initData reads the extras, fills both text views for the
 * English, Arabic or Urdu source headers, records the pair in history when that is enabled, and
 * wires the speak buttons. Speaking goes through initTtsAndSpeak, then speakWithTts once the new
 * engine reports success. speakWithTts either speaks locally or falls back to playRemoteAudio when
 * the locale has no voice data and the network is up. The textToSpeech and mediaPlayer fields are
 * shared by these paths and released in onDestroy.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ImageViewCompat;

import butterknife.BindView;

import com.evrevex.helper.AppConfig;
import com.evrevex.helper.HistoryDatabase;

import appbase.core.model.HistorySaver;
import dictionary.core.prefs.PrefsHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class MeaningActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned by MeaningActivity_ViewBinding, which writes each annotated field from the inflated
     * layout and nulls them all on unbind, so these fields cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.eng_word)
    TextView engWord_txtv;
    @BindView(R.id.urdu_word)
    TextView urduWord_txtv;
    @BindView(R.id.eng_speaking_word)
    ImageButton speakBtn;
    @BindView(R.id.urdu_speaking_word)
    ImageButton urduSpeak_Btn;
    @BindView(R.id.copy_english_word)
    ImageButton copyEngWordBtn;
    @BindView(R.id.copy_urdu_word)
    ImageButton copyUrduWordBtn;
    @BindView(R.id.fromlanguage_txt)
    TextView fromHeader;
    @BindView(R.id.tolanguage_txt)
    TextView toHeader;
    private String sentence;
    private String translation;
    /**
     * Passed to HistorySaver when saving and checked when building the share text.
     */
    private int historyType;
    private Menu optionsMenu;
    /**
     * Replaced on every speak request by initTtsAndSpeak, set to null when an engine fails to
     * start, and shut down in onDestroy.
     */
    TextToSpeech textToSpeech;
    String fromHeaderText = "";
    String toHeaderText = "";
    /**
     * Created only in playRemoteAudio, which releases any previous player first; released again in
     * onDestroy.
     */
    MediaPlayer mediaPlayer;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_meaning;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Kept for the helpers used later here, such as PrefsHelper, HistoryDatabase and AppUtils.
        context = this;


        // Without a toolbar in the layout this block is skipped; with one, the back arrow runs
        // onBackPressed, which also stops speech.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle("Translation");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }


            });
        }
        // Tints all four action icons white whatever colour their drawables have.
        ImageViewCompat.setImageTintList(copyEngWordBtn, ColorStateList.valueOf(Color.WHITE));
        ImageViewCompat.setImageTintList(copyUrduWordBtn, ColorStateList.valueOf(Color.WHITE));
        ImageViewCompat.setImageTintList(speakBtn, ColorStateList.valueOf(Color.WHITE));
        ImageViewCompat.setImageTintList(urduSpeak_Btn, ColorStateList.valueOf(Color.WHITE));

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras, because bundle is used without a null check. The key is
        // spelled "sentense", so senders must use exactly that key. Missing keys fall back to the
        // placeholder strings.
        sentence = bundle.getString("sentense", "Sentense");
        translation = bundle.getString("translation", "Translation");
        String bookmarkId = bundle.getString("id", "0");
        fromHeaderText = bundle.getString("from_header", "");
        toHeaderText = bundle.getString("to_header", "");

        String from_locale = bundle.getString("from_locale", "");
        String to_locale = bundle.getString("to_locale", "");

        fromHeader.setText(fromHeaderText);
        toHeader.setText(toHeaderText);


        // Lets long text scroll inside each text view instead of being cut off.
        engWord_txtv.setMovementMethod(new ScrollingMovementMethod());
        urduWord_txtv.setMovementMethod(new ScrollingMovementMethod());

        copyEngWordBtn.setOnClickListener(this);
        copyUrduWordBtn.setOnClickListener(this);

        // The match is exact and case-sensitive. For any other header, including the empty
        // default, both views keep their layout text, and the copy and speak buttons then act on
        // that text.
        if (fromHeaderText.equals("English") ||
                fromHeaderText.equals("Arabic") ||
                fromHeaderText.equals("Urdu")) {

            urduWord_txtv.setText(translation);
            engWord_txtv.setText(sentence);
        }


        // History is kept by default when the preference was never set. The contains check looks
        // only at the sentence, so the same sentence with a different translation is not saved a
        // second time.
        if (PrefsHelper.getInstance(context).getBoolean("keep_history", true)) {
            HistoryDatabase database = HistoryDatabase.getInstance(context);
            if (!database.contains(sentence)) {
                new HistorySaver(sentence, translation, historyType).save(context);
            }
        }

        // This first engine only sets the default locale; it is shut down and replaced as soon as
        // either speak button calls initTtsAndSpeak.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> {
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(AppUtils.defaultLocale);
            }
        });

        // Stops any current utterance, then starts a fresh engine for the left text in the default
        // locale. The right-hand button does the same with the current locale.
        speakBtn.setOnClickListener(v -> {
            if (textToSpeech != null) {
                textToSpeech.isSpeaking();
                textToSpeech.stop();
            }

            initTtsAndSpeak(String.valueOf(engWord_txtv.getText()), AppUtils.defaultLocale);


        });


        urduSpeak_Btn.setOnClickListener(v -> {
            if (textToSpeech != null) {
                textToSpeech.isSpeaking();
                textToSpeech.stop();
            }

            initTtsAndSpeak(String.valueOf(urduWord_txtv.getText()), AppUtils.currentLocale);
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the shared AppUtils.isTranslating flag on every back navigation, including the
        // toolbar arrow.
        AppUtils.isTranslating = true;
        if (textToSpeech != null) {
            textToSpeech.isSpeaking();
            textToSpeech.stop();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Both are released here because each may still be running when the screen closes.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each button copies the text currently shown in its view, not the raw extras, so the
        // result depends on whether initData filled the views.
        switch (view.getId()) {
            case R.id.copy_english_word:
                AppUtils.copyToClipboard(context, "English Word! ", String.valueOf(engWord_txtv.getText()));
                break;
            case R.id.copy_urdu_word:
                AppUtils.copyToClipboard(context, "Urdu Word", String.valueOf(urduWord_txtv.getText()));
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        // R.menu.share must have at least one item, because item 0 is read below.
        menuInflater.inflate(R.menu.share, menu);

        this.optionsMenu = menu;


        // In dark mode item 0 shows the fav icon and the stored favourite flag is cleared.
        // Otherwise the flag is cleared and the not_fav icon set on first run, and the flag is set
        // to true on any later run. None of this looks at the current sentence.
        if (AppUtils.isDarkMode) {
            menu.getItem(0).setIcon(R.drawable.fav);
            PrefsHelper.getInstance(context).putBoolean("favourite", false);

        } else {

            if (AppUtils.isFirstRun) {
                menu.getItem(0).setIcon(R.drawable.not_fav);
                PrefsHelper.getInstance(context).putBoolean("favourite", false);
            } else {
                PrefsHelper.getInstance(context).putBoolean("favourite", true);
            }

        }


        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Builds a plain-text ACTION_SEND intent. For example, sentence "abc" and translation
        // "xyz" give the text "Word : abc\nTranslation : xyz". Subject and text are also stored in
        // AppUtils.
        if (itemId == R.id.action_app_share) {

            AppUtils.translationShareSubject = "Translation";

            if (historyType == 1) {
                AppUtils.translationShareText =
                        "Word : " + sentence + "\nTranslation : " + translation;
            } else {
                AppUtils.translationShareText =
                        "Word : " + sentence + "\nTranslation : " + translation;
            }

            final Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(Intent.EXTRA_SUBJECT, AppUtils.translationShareSubject);
            intentShare.putExtra(Intent.EXTRA_TEXT, AppUtils.translationShareText);

            // The chooser shows the system list of share targets on every share.
            startActivity(Intent.createChooser(intentShare, "Share via"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Streams spoken audio for the text from a URL built from a template; used when the TTS engine
     * has no voice for the locale.
     */
    private void playRemoteAudio(String text, String languageCode) {
        // The previous player is stopped and released first, so only one stream plays and no
        // native player is left behind.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {

            // The template is read from AppConfig once and cached in AppUtils; an empty value
            // means it has not been loaded yet.
            if (AppUtils.audioUrlTemplate.equals("")) {
                AppUtils.audioUrlTemplate = AppConfig.getAudioUrlTemplate(context);
            }
            String encodedText = URLEncoder.encode(text, "UTF-8");
            // "**" takes the language code and "##" the URL-encoded text. For example, code "ur"
            // and text "a b" put "ur" and "a+b" into the template, because URLEncoder turns a
            // space into "+".
            String audioUrl = AppUtils.audioUrlTemplate.replace("**", languageCode).replace("##", encodedText);

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioUrl);
            // prepareAsync returns at once. Playback starts in onPrepared, and a streaming failure
            // shows the coming-soon toast from onError, which returns true to mark the error as
            // handled.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                public boolean onError(MediaPlayer mp, int what, int extra) {

                    AppUtils.showToast(context, getString(R.string.coming_soon));
                    return true;
                }
            });


            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

            // Returning here skips the trailing toast, so that toast is reached only when setting
            // up the player throws.
            return;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppUtils.showToast(context, getString(R.string.coming_soon));
    }

    /**
     * Each call shuts down the current engine and builds a new one, so speech always waits for a
     * fresh onInit. The listener captures text and currentLocale for that moment.
     */
    private void initTtsAndSpeak(String text, Locale currentLocale) {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // A rate of 0.7 speaks slower than the normal 1.0.
                    textToSpeech.setSpeechRate(0.7f);
                    textToSpeech.setLanguage(currentLocale);

                    // Stops a stream started by playRemoteAudio so remote and local speech do not
                    // overlap.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    speakWithTts(text, currentLocale, currentLocale.getLanguage());
                } else {
                    // Clearing the field makes the null checks elsewhere skip the failed engine.
                    textToSpeech = null;
                    AppUtils.showToast(context, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Chooses local speech or remote audio from the result of setLanguage. Missing data or an
     * unsupported locale plays remote audio when online and shows a toast otherwise. Any other
     * result speaks through the engine. A null engine restarts initialization instead of speaking.
     */
    private void speakWithTts(String text, Locale currentLocale, String languageCode) {

        if (textToSpeech == null) {
            initTtsAndSpeak(text, currentLocale);
        } else {

            int result = textToSpeech.setLanguage(currentLocale);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (AppUtils.isNetworkAvailable(context)) {
                    playRemoteAudio(text, languageCode);

                } else {
                    AppUtils.showToast(context, getString(R.string.internet_required));
                }
            } else {

                if (textToSpeech != null) {
                    textToSpeech.isSpeaking();
                    textToSpeech.stop();
                }


                // The overload that takes an utterance ID string exists from API 21; older devices
                // use the HashMap form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    speakWithUtteranceId(text);
                } else {
                    speakWithParams(text);
                }
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakWithUtteranceId(String text) {
        if (textToSpeech != null) {

            // The utterance ID is the activity's hash code as text. QUEUE_FLUSH drops any speech
            // still pending.
            String utteranceId = this.hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);

        }
    }

    private void speakWithParams(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> params = new HashMap();
            // Older engines get a fixed utterance ID through the params map.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }
}

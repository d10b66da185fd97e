/*
 * Shows one word's English, Urdu and Arabic forms, passed in as extras, and reads them aloud on
 * demand. initViews reads the extras; initData hides one row based on "dic_pos" and fills the
 * texts, swapping Urdu and Arabic in mode 4. A speaker click picks a locale and a word,
 * speakOrPlay stops any playing stream, and speak uses TextToSpeech, creating the engine on first
 * use and speaking once it is ready. If the engine lacks the language, playAudioFallback streams a
 * recording built from a URL template instead. tts and mediaPlayer are shared by these paths and
 * released in onDestroy.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.evrevex.helper.AppConfig;
import com.evrevex.helper.BannerAdLoader;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

public class DictionaryDetail extends BaseActivity implements View.OnClickListener  {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivSpeak)
    ImageView ivSpeak;
    @BindView(R.id.ivSpeakUrdu)
    ImageView ivSpeakUrdu;
    @BindView(R.id.tvEnglish)
    TextView tvEnglish;
    @BindView(R.id.tvUrdu)
    TextView tvUrdu;
    @BindView(R.id.tvArabic)
    TextView tvArabic;
    @BindView(R.id.llEnglish)
    LinearLayout llEnglish;
    @BindView(R.id.llUrdu)
    LinearLayout llUrdu;
    @BindView(R.id.llArabic)
    LinearLayout llArabic;
    Intent intent;
    TextToSpeech tts;
    String englishWord = "";
    String urduWord = "";
    String arabicWord = "";
    /**
     * Holds at most one stream at a time; each fallback call releases the old player first, and
     * the completion listener sets it to null.
     */
    MediaPlayer mediaPlayer;
    /**
     * Mode forwarded from DictionaryActivity; mode 4 swaps the Urdu and Arabic texts and their
     * speakers.
     */
    private int dicPos = 0;

    /**
     * Fills the template's "**" with the language code and "##" with the URL-encoded word, then
     * streams the result; for example, "ur" and "a b" become "ur" and "a+b". Any exception shows
     * the coming-soon toast, while the success path returns before reaching it.
     */
    private void playAudioFallback(final String word, final String lang) {
        try {
            // The template is fetched from AppConfig once and cached in AppUtils for later calls.
            if (AppUtils.audioUrlTemplate.equals("")) AppUtils.audioUrlTemplate =  AppConfig.getAudioUrlTemplate(context);
            String encodedWord = URLEncoder.encode(word, "UTF-8");
            String audioUrl = AppUtils.audioUrlTemplate.replace("**", lang).replace("##", encodedWord);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                } else mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioUrl);
            // Preparation is asynchronous; the listeners below are attached to the same player,
            // and playback starts in onPrepared.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mplayer) {
                    //got prepare, start playing
                    if (!mediaPlayer.isPlaying())
                        mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AppUtils.showToast(context, getString(R.string.coming_soon));
                    // Returning true marks the error as handled, so the completion listener is not
                    // called for it.
                    return true;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mplayer) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.showToast(context, getString(R.string.coming_soon));
    }

    /**
     * Creates the engine; speech waits for onInit, so the first word is spoken only when the
     * engine is ready, at rate 0.7.
     */
    private void initTts(Locale loc, String lang, String word) {
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // With a null locale the engine is kept, but nothing is spoken.
                    if (loc != null) {
                        tts.setSpeechRate(0.7f);
                        // Re-enters speak, which now finds tts set and applies the language.
                        speakOrPlay(loc, lang, word);
                    }
                } else {
                    // Set to null so the next click tries to create the engine again.
                    tts = null;
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Stops a playing fallback stream so it does not overlap the new word; a player that is not
     * playing is kept.
     */
    private void speakOrPlay(Locale loc, String lang, String word) {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        speak(loc, lang, word);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakLollipop(String word) {
        if (tts != null) {
            // Uses the activity's hash code as the utterance id.
            String utteranceId = this.hashCode() + "";
            // QUEUE_FLUSH drops any utterance still waiting in the queue.
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * The pre-Lollipop call, which passes the utterance id in a parameter map.
     */
    @SuppressWarnings("deprecation")
    private void speakLegacy(String word) {
        if (tts != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(word, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dictionary_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        intent = getIntent();
        // Defaults to 0, for which initData hides no row.
        dicPos = intent.getIntExtra("dic_pos", 0);
        englishWord = intent.getStringExtra("english_word");
        urduWord = intent.getStringExtra("urdu_word");
        arabicWord = intent.getStringExtra("arabic_word");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Dictionary Detail");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // Mode 2 hides the Urdu row, 3 hides Arabic and 4 hides English; 1 and any other value
        // show all three.
        switch (dicPos)
        {
            case 1:
                break;
            case 2:
                llUrdu.setVisibility(View.GONE);
                break;
            case 3:
                llArabic.setVisibility(View.GONE);
                break;
            case 4:
                llEnglish.setVisibility(View.GONE);
                break;
        }
        FrameLayout bannerContainer = findViewById(R.id.adView);
        // BannerAdLoader loads the banner into the container; the loader reference is not kept.
        BannerAdLoader adLoader = new BannerAdLoader(this, bannerContainer, getString(R.string.admob_banner_id));
        tvEnglish.setText(englishWord);
        tvUrdu.setText(urduWord);
        tvArabic.setText(arabicWord);
        // In mode 4 the Urdu view shows the Arabic word and the Arabic view shows the Urdu word;
        // onClick swaps the speakers to match.
        if (dicPos == 4) {
            tvUrdu.setText(arabicWord);
            tvArabic.setText(urduWord);
        }
        // Only the English speaker is given this listener here.
        ivSpeak.setOnClickListener(this);
    }

    /**
     * The first call creates the engine. Later calls set the locale, fall back to streamed audio
     * if its data is missing or unsupported, and otherwise stop any current speech and speak using
     * the call that fits the API level.
     */
    public void speak(Locale loc, String lang, String word) {
        if (tts == null) {
            initTts(loc, lang, word);
        } else {
            int result = tts.setLanguage(loc);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                playAudioFallback(word, lang);
                return;
            }
            if (tts != null) {
                tts.isSpeaking();
                // Stops the current speech before the new word starts.
                tts.stop();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                speakLollipop(word);
            else
                speakLegacy(word);
        }
    }

    @Override
    public void onBackPressed() {
        // Stops playback and speech, but does not release them; onDestroy does that.
        finish();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        if (tts != null) {
            tts.isSpeaking();
            tts.stop();
        }
    }

    @Override
    public void onClick(View view) {
        Locale locale;
        String langString;
        String word;
        switch (view.getId()) {
            // English always uses the en-US locale.
            case R.id.ivSpeak:
                locale = new Locale("en", "US");
                word = englishWord;
                langString = "en";
                speakOrPlay(locale, langString, word);
                break;
            case R.id.ivSpeakArabic:
                // Because mode 4 swaps the texts, this speaker says the Urdu word there.
                if (dicPos == 4) {
                    langString = "ur";
                    locale = new Locale("ur", "PK");
                    word = urduWord;
                } else {
                    langString = "ar";
                    locale = new Locale("ar", "SA");
                    word = arabicWord;
                }
                speakOrPlay(locale, langString, word);
                break;
            case R.id.ivSpeakUrdu:
                // Mirrors the case above: outside mode 4 this speaker says the Urdu word with
                // ur-PK.
                if (dicPos != 4) {
                    langString = "ur";
                    locale = new Locale("ur", "PK");
                    word = urduWord;
                } else {
                    langString = "ar";
                    locale = new Locale("ar", "SA");
                    word = arabicWord;
                }
                speakOrPlay(locale, langString, word);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases whatever player is left, whether or not it is playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (tts != null) {
            // Frees the engine; it is not used after this point.
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Runs the home screen of an Arabic–Urdu–English dictionary app. On setup it picks or restores a
 * word of the day from SplashActivity.dictionaryEntries, shows it in three languages, and wires
 * speak, copy and share buttons to it. It also sets up the navigation drawer, banner and
 * interstitial ads, and the daily reminder schedule. Shared preferences hold state between
 * launches: word_day_no, word_day_date, is_daily and is_rateus_shown. The back key closes the
 * drawer first, then shows an exit or rate dialog until the user has chosen to rate.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.evrevex.helper.BannerAdLoader;
import com.evrevex.helper.HistoryDatabase;
import com.evrevex.helper.InterstitialAdManager;
import com.evrevex.helper.SettingsDialog;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;

import app.core.listeners.InterstitialAdListener;
import app.ui.callbacks.DialogListener;
import app.core.listeners.SettingsDialogListener;
import dictionary.core.listener.WordClickListener;
import dictionary.core.model.WordEntry;
import dictionary.core.prefs.PrefsHelper;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class HomeActivity
        extends BaseActivity
        implements DialogListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, WordClickListener, InterstitialAdListener {
    @BindView(R.id.arabic_word)
    TextView mArabicWord;
    @BindView(R.id.iv_copy)
    ImageView mCopy;
    @BindView(R.id.iv_copyA)
    ImageView mCopyA;
    @BindView(R.id.iv_copyE)
    ImageView mCopyE;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawer;
    @BindView(R.id.eng_word)
    TextView mEngWord;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.iv_speaker)
    ImageView mSpeaker;
    @BindView(R.id.iv_speakerA)
    ImageView mSpeakerA;
    @BindView(R.id.iv_speakerE)
    ImageView mSpeakerE;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.urdu_word)
    TextView mUrduWord;
    @BindView(R.id.share_word)
    ImageView share_word;
    MediaPlayer mediaPlayer;
    /**
     * Tab number that openTranslatorIfPending uses once an interstitial has loaded or closed,
     * while pendingNavigation is true.
     */
    int pendingTab = 0;
    private boolean isDaily;
    private boolean pendingNavigation = false;
    /**
     * Set in onPause and cleared in onResume, so onAdLoaded does not show an interstitial while
     * the screen is in the background.
     */
    private boolean paused = false;
    Boolean appRated;
    TextToSpeech tts;
    boolean noteSaved = false;
    String noteTitle = "";

    /**
     * Tries the store link first; if no app on the device can open it, ActivityNotFoundException
     * makes it fall back to the web link.
     */
    private void openRateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppUtils.marketLink)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppUtils.marketWebLink)));
        }
    }

    private void setupWordOfTheDay() {
        // Must run first: it makes sure word_day_no holds a valid index for today, so the -1
        // default is never passed to list.get below.
        checkWordOfTheDay();
        int wordDayNo = PrefsHelper.getInstance(context).getInt("word_day_no", -1);
        List<WordEntry> list = SplashActivity.dictionaryEntries;
        String engWord = list.get(wordDayNo).getEnglishWord();
        String arabicMeaning = list.get(wordDayNo).getArabicWord();
        String urduMeaning = list.get(wordDayNo).getUrduWord();
        // The share text stacks the English word, the Arabic meaning and the Urdu meaning with
        // their labels, then the store web link, with a blank line between each part.
        final String shareText = "Word: " + engWord + "\n\n" + "\u0627\u0644\u0645\u0639\u0646\u0649:" + arabicMeaning + "\n\n" + "\u0645\u0639\u0646\u06cc:" + urduMeaning + "\n\n" + "App Link:\n" + AppUtils.marketWebLink;
        share_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareText(HomeActivity.this,
                        "", shareText);
            }
        });
        {
            // The tts engine is shared by all three speaker buttons, so each one sets its own
            // locale just before speaking. QUEUE_FLUSH drops any speech still playing.
            mSpeaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // An empty meaning is neither spoken nor copied. Any exception here is
                        // swallowed, so a failed speak or copy leaves the screen as it was.
                        if (!urduMeaning.equals("")) {
                            tts.setLanguage(new Locale("ur", "PK"));
                            tts.speak(urduMeaning, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception ignored) {

                    }

                }
            });
            mCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!urduMeaning.equals("")) {
                            AppUtils.copyToClipboard(HomeActivity.this,
                                    "Text Copied", urduMeaning);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
        {
            mSpeakerE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!engWord.equals("")) {
                            tts.setLanguage(Locale.US);
                            tts.speak(engWord, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception ignored) {
                    }

                }
            });
            mCopyE.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!engWord.equals("")) {
                            AppUtils.copyToClipboard(HomeActivity.this,
                                    "Text Copied", engWord);
                        }

                    } catch (Exception ignored) {

                    }
                }
            });
        }
        {
            mSpeakerA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!arabicMeaning.equals("")) {
                            tts.setLanguage(new Locale("ar", "SA"));
                            tts.speak(arabicMeaning, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    } catch (Exception ignored) {

                    }

                }
            });
            mCopyA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (!arabicMeaning.equals("")) {
                            AppUtils.copyToClipboard(HomeActivity.this,
                                    "Text Copied", arabicMeaning);
                        }

                    } catch (Exception ignored) {
                    }
                }
            });
        }

        // The locals are captured by the click listeners above, so the buttons always act on the
        // word shown here, even if the stored word changes later.
        mEngWord.setText(engWord);
        mArabicWord.setText(arabicMeaning);
        mUrduWord.setText(urduMeaning);
    }

    @Override
    public void onPositive(String title) {

        // Saves a note under the dialog's title. An empty title only shows a toast, and a failed
        // saveNote returns without a toast; noteSaved keeps the last result.
        noteTitle = title;
        if (title.equals("") || noteTitle.equals(""))
            Toast.makeText(context, "Title cannot be empty", Toast.LENGTH_SHORT).show();
        else {
            noteSaved = HistoryDatabase.getInstance(context).saveNote(title);
            if (!noteSaved)
                return;
            Toast.makeText(context, "Note Saved", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNegative(String message) {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every branch falls through to closing the drawer. Returning true marks the item as
        // handled.
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            openRateApp();
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_settings) {
            showDailyWordSettings();
        } else if (id == R.id.nav_privacy) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.privacyPolicyLink));
            startActivity(browserIntent);
        } else if (id == R.id.nav_aboutus) {
            Intent in = new Intent(this, AboutusActivity.class);
            startActivity(in);
        }
        mDrawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Assigns context here because initData and the PrefsHelper calls read it later.
        context = this;

        ConfirmationDialog confirmationDialog = new ConfirmationDialog(HomeActivity.this, this, true);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar must be the support action bar before ActionBarDrawerToggle is built below,
        // because the toggle draws its hamburger icon on that toolbar.
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.app_name);
        }

        // Starts the speech engine before setupWordOfTheDay attaches the speaker buttons that use
        // tts.
        initTextToSpeech();
        setupWordOfTheDay();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawer, mToolBar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawer.addDrawerListener(toggle);
        toggle.syncState();
        mDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }
        });
        mNavigationView.setNavigationItemSelectedListener(this);
        FrameLayout adContainerView = findViewById(R.id.adView);
        new BannerAdLoader(this, adContainerView, getString(R.string.admob_banner_id));
        // adManager is read in onResume and in the ad callbacks, so it has to be set up here
        // before any of them run.
        adManager = new InterstitialAdManager(context);
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.loadAd(false);
        adManager.setAdListener(this);
        isDaily = PrefsHelper.getInstance(context).getBoolean("is_daily", true);
        // Any pending reminder is cancelled first and then scheduled again only when is_daily is
        // on, which defaults to true. Every launch therefore leaves the schedule in line with the
        // stored preference.
        AppUtils.cancelDailyReminder(context);
        if (isDaily)
            AppUtils.scheduleDailyReminder(context);
        int position = PrefsHelper.getInstance(context).getInt("position", 0);


    }

    /**
     * Engine setup is asynchronous: onInit runs later. Until it succeeds, speak calls from the
     * buttons may fail, and their try blocks swallow that.
     */
    public void initTextToSpeech() {
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    Locale urdu = new Locale("ur", "PK");
                    // Slows speech to 0.7 of normal rate. Urdu for Pakistan is used if that
                    // country is supported; otherwise plain Urdu if only the language is
                    // supported; otherwise the engine's default language is left unchanged.
                    tts.setSpeechRate(0.7f);
                    int result = tts.isLanguageAvailable(urdu);
                    switch (result) {
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            tts.setLanguage(urdu);
                            break;
                        case TextToSpeech.LANG_AVAILABLE:
                            tts.setLanguage(Locale.forLanguageTag("ur"));
                            break;
                    }
                }

            }
        });
    }

    /**
     * Returns the date the current word was picked, or an empty string if no word has been stored
     * yet.
     */
    public String getWordDayDate() {
        return PrefsHelper.getInstance(context).getString("word_day_date", "");
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(mNavigationView)) {
            mDrawer.closeDrawer(mNavigationView);
        } else {
            // is_rateus_shown becomes true only when the user taps the rate button in the exit
            // dialog. Until then, every back press that is not closing the drawer shows that
            // dialog.
            boolean shown = PrefsHelper.getInstance(context).getBoolean("is_rateus_shown", false);
            if (shown) {
                super.onBackPressed();

            } else {
                showExitDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // R.id.rel_translator opens TranslatorMain and R.id.rel_dictionary opens DictionariesMain,
        // both with the same transition. Any other view id is ignored.
        switch (v.getId()) {
            case R.id.rel_translator:

                openActivity(TranslatorMain.class);
                overridePendingTransition(R.anim.tap, R.anim.exit_anim);
                break;
            case R.id.rel_dictionary:
                openActivity(DictionariesMain.class);
                overridePendingTransition(R.anim.tap, R.anim.exit_anim);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Shuts down the speech engine and media player before super.onDestroy. Any exception is
        // only printed, so the activity still finishes being destroyed.
        try {
            if (tts != null) {
                tts.shutdown();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled, and it only logs the outcome. An empty grantResults, as
        // when the request is interrupted, is logged as denied.
        switch (requestCode) {
            case 1: {
                Log.i("permission", grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED ? "Permission has been granted by user" : "Permission has been denied by user");
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Shows an interstitial on each resume unless the manager reports one is already shown.
        if (!adManager.isAdShown()) {
            adManager.showAd(false);
        }
    }

    public void generateWordOfTheDay() {
        // Picks an index from 0 to size−1; with 5000 entries, for example, that is 0 to 4999. It
        // stores the index together with today's date so checkWordOfTheDay can tell when it is
        // stale. An empty list makes nextInt throw IllegalArgumentException.
        Random rand = new Random();
        int wordDayNo = rand.nextInt(SplashActivity.dictionaryEntries.size());
        PrefsHelper.getInstance(context).putInt("word_day_no", wordDayNo);
        PrefsHelper.getInstance(context).putString("word_day_date", AppUtils.getCurrentDate());
    }

    @Override
    public void onWordClick(int position) {
        Intent dictionaryIntent = new Intent(context, DictionaryActivity.class);
        // The "dic" extra is one-based: position 0 is sent as 1.
        dictionaryIntent.putExtra("dic", position + 1);
        startActivity(dictionaryIntent);
        overridePendingTransition(R.anim.tap, R.anim.exit_anim);
    }

    public int getWordDayNo() {
        return PrefsHelper.getInstance(context).getInt("word_day_no", -1);
    }

    public void openMoreApps() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.moreAppsLink));
        startActivity(browserIntent);
    }

    @Override
    public void onAdFailedToLoad() {
    }

    void openAppInStore() {
        // Builds the store URI from this app's own package name. If no store app handles it, the
        // web link opens instead.
        String marketUri = "market://details?id=" + getPackageName();
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.marketWebLink)));
        }
    }

    @Override
    public void onAdClosed() {
        // Clears the flag before navigating, so a later ad callback cannot open the translator a
        // second time.
        if (pendingNavigation) {
            pendingNavigation = false;
            openTranslatorIfPending(pendingTab);
        }
        adManager.showAd(false);

    }

    @Override
    public void onAdLoaded() {
        // Shows a freshly loaded interstitial only while the screen is in the foreground. Pending
        // navigation runs either way.
        if (!paused) {
            adManager.showAd(false);
        }
        if (pendingNavigation) {
            openTranslatorIfPending(pendingTab);
            pendingNavigation = false;
        }
    }

    public void checkWordOfTheDay() {

        // A word is generated when none is stored (index -1) or when the stored date is in the
        // past. For example, a word stored yesterday is replaced on today's first launch, and
        // later launches today keep it.
        if (getWordDayNo() < 0 || AppUtils.isDateInPast(getWordDayDate())) {
            generateWordOfTheDay();
        }

    }

    public void shareApp() {
        // Sends the app's share subject and message as plain text through a chooser titled "Share
        // via".
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, AppUtils.shareSubject);
        share.putExtra(Intent.EXTRA_TEXT, AppUtils.shareMessage);
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void showExitDialog() {
        final Dialog myDialog = new Dialog(this);
        // requestFeature has to be called before setContentView; Android rejects window features
        // requested after content is added.
        myDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        myDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.custom_backpress_dialog);
        myDialog.setCancelable(true);


        myDialog.show();

        TextView btnNo = myDialog.findViewById(R.id.btn_no);
        TextView btnYes = myDialog.findViewById(R.id.btn_rate);
        {
            //Ads
            boolean isPurchased = PrefsHelper.getInstance(this).getBoolean("app_purchased", false);
            // The native ad is requested only when app_purchased is false. The template view
            // becomes visible only once an ad arrives.
            if (!isPurchased) {
                final TemplateView templateView = myDialog.findViewById(R.id.my_template);
                MobileAds.initialize(this);
                AdLoader.Builder adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native));
                adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle templateStyle =
                                new NativeTemplateStyle.Builder()
                                        .build();

                        templateView.setVisibility(View.VISIBLE);
                        templateView.setStyles(templateStyle);
                        templateView.setNativeAd(nativeAd);
                    }
                });

                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adLoader.build().loadAd(adRequest);
            }
        }
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // "No" leaves the app by finishing this activity.
                finish();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                openAppInStore();
                appRated = true;
                // Saving the flag makes later back presses exit directly without this dialog.
                PrefsHelper.getInstance(context).putBoolean("is_rateus_shown", true);

            }
        });
    }

    /**
     * Edits happen on the isDaily field first. Option 0 turns the reminder on and any other option
     * turns it off; Cancel restores the stored value. Confirm writes the preference and
     * reschedules only when the choice differs from what is stored. Turning it on cancels before
     * scheduling, so only one reminder is set up at a time.
     */
    public void showDailyWordSettings() {
        SettingsDialog settingsDialog = new SettingsDialog(this,
                new SettingsDialogListener() {
                    @Override
                    public void onOptionSelected(int position) {
                        if (position == 0)
                            isDaily = true;
                        else
                            isDaily = false;
                    }

                    @Override
                    public void onCancel() {
                        isDaily = PrefsHelper.getInstance(context).getBoolean("is_daily", true);
                    }

                    @Override
                    public void onConfirm() {
                        if (PrefsHelper.getInstance(context).getBoolean("is_daily", true) != isDaily) {
                            PrefsHelper.getInstance(context).putBoolean("is_daily", isDaily);
                            if (isDaily) {
                                AppUtils.cancelDailyReminder(HomeActivity.this);
                                AppUtils.scheduleDailyReminder(context);
                            } else {
                                AppUtils.cancelDailyReminder(HomeActivity.this);
                            }
                        }
                    }
                });
        settingsDialog.showDialog(isDaily);
    }

    public void openTranslatorIfPending(int tabId) {
        // Tab 3 opens TranslatorMain. Tab 1 and any other value do nothing.
        if (tabId == 1) {
        } else if (tabId == 3) {
            openActivity(TranslatorMain.class);
        }
    }

}

/*
 * Main menu screen that offers five dictionary choices through a RecyclerView list and five
 * buttons, shows four dictionary fragments in tabs, and handles the navigation drawer items
 * (share, rate, more apps, settings, privacy). Every dictionary choice goes through an
 * interstitial ad first. A click stores a code from 1 to 5 in selectedDictionary, sets
 * pendingLaunch and calls adManager.showAd. The dictionary opens only from onAdClosed or
 * onAdFailedToLoad, which call openSelectedDictionary and clear both values. The settings dialog
 * edits isDaily, which mirrors the "is_daily" preference that controls the daily reminder.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evrevex.fragments.ArabicUrduDFragment;
import com.evrevex.fragments.EngArabicUrduDFragment;
import com.evrevex.fragments.EnglishArabicDFragment;
import com.evrevex.fragments.EnglishUrduDFragment;
import com.evrevex.helper.AppConfig;
import com.evrevex.helper.BannerAdLoader;
import com.evrevex.helper.HistoryDatabase;
import com.evrevex.helper.InterstitialAdManager;
import com.evrevex.helper.SettingsDialog;
import com.evrevex.helper.SpacingItemDecoration;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import dictionary.base.adapter.ViewPagerAdapter;
import dictionary.base.adapter.WordListAdapter;
import app.core.listeners.InterstitialAdListener;
import app.ui.callbacks.DialogListener;
import app.core.listeners.SettingsDialogListener;
import dictionary.core.listener.WordClickListener;
import dictionary.base.model.ConfigModel;
import dictionary.core.prefs.PrefsHelper;

public class DictionariesMain extends BaseActivity implements DialogListener, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, WordClickListener, InterstitialAdListener {

    /**
     * Labels for the list adapter; onWordClick maps index i to code i+1, so this order must match
     * the branches in openSelectedDictionary (index 0 gives code 1, index 4 gives code 5).
     */
    public static String[] dictionaryTitles = new String[]{"English To \nArabic and Urdu", "English To Arabic", "English To Urdu", "Arabic To Urdu", "Urdu To Arabic"};
    boolean noteSaved = false;
    String noteTitle = "";
    @BindView(R.id.llLessons)
    LinearLayout llLessons;
    @BindView(R.id.llWordOfTheDay)
    LinearLayout llWordOfTheDay;
    @BindView(R.id.llDictionary)
    Button llDictionary;
    @BindView(R.id.llEngToArabic)
    Button llEngToArabic;
    @BindView(R.id.llEngToUrdu)
    Button llEngToUrdu;
    @BindView(R.id.llArabicToUrdu)
    Button llArabicToUrdu;
    @BindView(R.id.llUrduToArabic)
    Button llUrduToArabic;
    @BindView(R.id.rvItems)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * 0 means nothing chosen; codes 1 to 5 are set by the click handlers and reset to 0 once an
     * activity is started.
     */
    int selectedDictionary = 0;
    TextToSpeech textToSpeech;
    /**
     * True from a dictionary click until an ad callback handles it, so an ad closing for any other
     * reason opens nothing.
     */
    private boolean pendingLaunch = false;
    /**
     * Kept by onPause/onResume so a failed ad load is not retried while the screen is in the
     * background.
     */
    private boolean paused = false;
    /**
     * Working copy of the "is_daily" preference; the settings dialog changes it before anything is
     * saved.
     */
    private boolean isDaily;

    public DictionariesMain() {
    }

    /**
     * Tries the store link first; if no app can handle it, ActivityNotFoundException falls back to
     * the web link, and that second start is not guarded.
     */
    private void openStore() {
        try {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppUtils.marketLink)
            );
            startActivity(intent);
        } catch (
                ActivityNotFoundException ex) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppUtils.marketWebLink)
            );
            startActivity(intent);
        }
    }

    /**
     * Fragment order fixes tab order; the titles become tab labels once initData calls
     * setupWithViewPager.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragment(new EngArabicUrduDFragment(), "Eng to Arabic & Urdu");
        adapter.addFragment(new EnglishArabicDFragment(), "Eng to Arabic");
        adapter.addFragment(new EnglishUrduDFragment(), "English to Urdu");
        adapter.addFragment(new ArabicUrduDFragment(), "Arabic to Urdu");

        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    MediaPlayer mediaPlayer;

    @Override
    public void onPositive(String note) {
        noteTitle = note;
        if (note.equals("") || noteTitle.equals("")) {
            Toast.makeText(context, "Title cannot be empty", Toast.LENGTH_SHORT).show();
        } else {
            noteSaved = HistoryDatabase.getInstance(context).saveNote(note);
            if (noteSaved) {
                Toast.makeText(context, "Note Saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onNegative(String message) {

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            shareApp();

        } else if (id == R.id.nav_rate) {
            openStore();

        } else if (id == R.id.nav_more) {
            openMoreApps();

        } else if (id == R.id.nav_settings) {
            showSettingsDialog();

        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(AppUtils.privacyPolicyLink)
            ));
        }

        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_bar_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        new ConfirmationDialog(this, this, true);
        ConfigModel configModel = AppUtils.fromJson(AppConfig.loadConfig(context), ConfigModel.class);
        configModel.load();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, R.dimen._3sdp));
        recyclerView.setAdapter(new WordListAdapter(context, dictionaryTitles, this, this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            // The action bar title is cleared so that only the toolbar's own title string is
            // shown.
            getSupportActionBar().setTitle(null);
            mToolBar.setTitle(R.string.dictionary_title);
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        adManager = new InterstitialAdManager(context);
        FrameLayout adContainerView = findViewById(R.id.adView);
        new BannerAdLoader(this, adContainerView, getString(R.string.admob_banner_id));
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        // This activity receives the ad callbacks that open a pending dictionary.
        adManager.setAdListener(this);

        // The preference defaults to true, so a fresh install schedules the reminder; it is always
        // cancelled first and rescheduled only when enabled.
        isDaily = PrefsHelper.getInstance(context).getBoolean("is_daily", true);
        AppUtils.cancelDailyReminder(context);
        if (isDaily)
            AppUtils.scheduleDailyReminder(context);

        PrefsHelper.getInstance(context).putInt("position", 0);

        llLessons.setOnClickListener(this);
        llWordOfTheDay.setOnClickListener(this);

        setupViewPager(mViewPager);
        mTabLayout.setupWithViewPager(mViewPager);
        // Button codes are 1 here, 2 English-Arabic, 3 English-Urdu, 4 Arabic-Urdu and 5
        // Urdu-Arabic; each handler only records the code and shows the ad, and the activity
        // starts from the ad callbacks.
        llDictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingLaunch = true;
                selectedDictionary = 1;
                adManager.showAd(false);
            }
        });
        llArabicToUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingLaunch = true;
                selectedDictionary = 4;
                adManager.showAd(false);
            }
        });

        llEngToArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingLaunch = true;
                selectedDictionary = 2;
                adManager.showAd(false);
            }
        });

        llEngToUrdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingLaunch = true;
                selectedDictionary = 3;
                adManager.showAd(false);
            }
        });
        llUrduToArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingLaunch = true;
                selectedDictionary = 5;
                adManager.showAd(false);
            }
        });


        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void openMoreApps() {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(AppUtils.moreAppsLink)
        );
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Exceptions during cleanup are printed rather than rethrown, so super.onDestroy always runs.
     */
    @Override
    protected void onDestroy() {
        //Close the Text to Speech Library
        try {
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            if (mediaPlayer != null)
                mediaPlayer.release();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                Log.i("permission", (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ?
                        "Permission has been granted by user" :
                        "Permission has been denied by user");
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (!adManager.isLoaded()) {
            adManager.loadAd(false);
        }
    }

    @Override
    public void onWordClick(int pos) {
        pendingLaunch = true;
        selectedDictionary = pos + 1;
        adManager.showAd(false);
    }

    public void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.shareSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                AppUtils.shareMessage);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (pendingLaunch) {
            pendingLaunch = false;
            openSelectedDictionary();
        }
        adManager.loadAd(false);
    }

    @Override
    public void onAdFailedToLoad() {
        if (!paused) {
            adManager.loadAd(false);
        }
        if (pendingLaunch) {
            openSelectedDictionary();
            pendingLaunch = false;
        }
    }

    /**
     * Codes 1, 4 and 5 open DictionaryActivity with the code as the "dic" extra, and codes 2 and 3
     * open their own activities. With code 0 no activity starts, yet the transition override still
     * runs.
     */
    public void openSelectedDictionary() {
        Intent intent;
        if (selectedDictionary == 1) {
            selectedDictionary = 0;
            intent = new Intent(context, DictionaryActivity.class).putExtra("dic", 1);
            startActivity(intent);
        } else if (selectedDictionary == 2) {
            selectedDictionary = 0;

            intent = new Intent(context, EnglishArabicD.class);
            startActivity(intent);
        } else if (selectedDictionary == 3) {
            selectedDictionary = 0;

            intent = new Intent(context, EnglishUrduD.class);
            startActivity(intent);
        } else if (selectedDictionary == 4 || selectedDictionary == 5) {
            // The extra is read before the reset because it carries the code itself.
            intent = new Intent(context, DictionaryActivity.class).putExtra("dic", selectedDictionary);
            selectedDictionary = 0;
            startActivity(intent);
        }
        overridePendingTransition(R.anim.tap, R.anim.exit_anim);
    }

    /**
     * Option 0 turns the reminder on and any other option turns it off. Cancel restores isDaily
     * from preferences. Confirm saves only a changed value: with the preference true and option 1
     * chosen, isDaily becomes false, false is stored and the reminder is cancelled.
     */
    public void showSettingsDialog() {
        new SettingsDialog(this, new SettingsDialogListener() {
            @Override
            public void onOptionSelected(int option) {
                isDaily = (option == 0);
            }

            @Override
            public void onCancel() {
                isDaily = PrefsHelper.getInstance(context).getBoolean("is_daily", true);
            }

            @Override
            public void onConfirm() {
                if (PrefsHelper.getInstance(context).getBoolean("is_daily", true)
                        != isDaily) {
                    PrefsHelper.getInstance(context).putBoolean("is_daily", isDaily);
                    if (isDaily) {
                        AppUtils.cancelDailyReminder(DictionariesMain.this);
                        AppUtils.scheduleDailyReminder(context);
                    } else {
                        AppUtils.cancelDailyReminder(DictionariesMain.this);
                    }
                }
            }
        }).showDialog(isDaily);
    }
}

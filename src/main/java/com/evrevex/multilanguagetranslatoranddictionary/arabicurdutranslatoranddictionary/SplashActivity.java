/*
 * Runs the launch screen: starts interstitial and native ad loads, loads the dictionary word list
 * on a background task, animates the title and fills a progress bar from a worker thread.
 * revealRunnable swaps the loading layout for the continue card, and onPause and onResume cancel
 * and repost it. Tapping the card asks the ad manager to show an interstitial, and onAdClosed
 * opens HomeActivity, forwarding the notification flag.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evrevex.helper.DictionaryDatabase;
import com.evrevex.helper.InterstitialAdManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import app.core.listeners.InterstitialAdListener;
import dictionary.core.model.WordEntry;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {

    /**
     * Static so other screens can read the words after this activity finishes; replaced as a whole
     * when the background load returns.
     */
    public static List<WordEntry> dictionaryEntries = new ArrayList<>();
    DictionaryDatabase dictionaryDb;

    private ProgressBar progressBar;
    private int progress = 0;

    private TemplateView nativeAdView;
    private final Handler handler = new Handler();
    private long delayMillis = 2000;
    private RelativeLayout loadingLayout;
    private ShimmerFrameLayout shimmerView;
    private CardView letsGoCard;

    private boolean fromNotification = false;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        context = this;
        // Read here so openHome can pass it on to HomeActivity.
        fromNotification = getIntent().getBooleanExtra("FROM_NOTIF", false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        adManager = new InterstitialAdManager(context);

        progressBar = findViewById(R.id.progress);
        loadingLayout = findViewById(R.id.loading_layout);
        letsGoCard = findViewById(R.id.btn_letgo);
        nativeAdView = findViewById(R.id.my_template);

        shimmerView = findViewById(R.id.shimmer_view_container);
        shimmerView.startShimmer();

        // The ad unit and listener are set before onResume calls loadAd, so load and close events
        // reach this activity.
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));
        adManager.setAdListener(this);

        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native));
        // When a native ad arrives, the shimmer placeholder is hidden and the template view shows
        // the ad. No failure listener is set, so without an ad the shimmer keeps running.
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {


                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                shimmerView.setVisibility(View.GONE);
                nativeAdView.setVisibility(View.VISIBLE);
                nativeAdView.setStyles(styles);
                nativeAdView.setNativeAd(nativeAd);

            }
        });

        AdLoader adLoader = builder.build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);


        TextView textView = findViewById(R.id.tv_title);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
        textView.startAnimation(animation);


        AppUtils.loadShareStrings(this);

        dictionaryDb = new DictionaryDatabase(context, "dicc.db");

        // The argument is ignored by doInBackground, which reads table "newt2" from the "dicc.db"
        // database opened above.
        new LoadDictionaryTask().execute("");

        // Same "LINK" handling as PushNotification: a non-empty link opens the store page.
        String link = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(link)) {
            AppUtils.openPlayStore(this, link);
        }


        startProgressThread();
    }

    /**
     * Reveals the card once delayMillis reaches 4000. Trace from a first resume: the post waits
     * 2000 ms, then the run raises the delay to 3000 and reposts, the next run raises it to 4000
     * and reposts, and the third run reveals the card, about 4000 ms after resume.
     */
    private Runnable revealRunnable = new Runnable() {
        @Override
        public void run() {
            if (delayMillis >= 4000) {
                letsGoCard.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            } else {
                delayMillis = delayMillis + 1000;
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Back is ignored, so the continue card is the only way forward.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    protected void onPause() {
        // Cancels pending checks while hidden. delayMillis keeps its value, so onResume continues
        // from it, and once it is 4000 the next run reveals the card at once.
        handler.removeCallbacks(revealRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Removed before reposting so repeated resumes never queue two copies.
        handler.removeCallbacks(revealRunnable);
        handler.postDelayed(revealRunnable, delayMillis);
        // Requests a new interstitial on each resume when none is ready.
        if (!adManager.isLoaded()) {
            adManager.loadAd(false);
        }
        super.onResume();
    }


    /**
     * on lets goclick button
     */
    public void onletsgoclick(View view) {
        adManager.showAd(false);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // HomeActivity opens only after the interstitial is dismissed.
        openHome();
    }

    @Override
    public void onAdFailedToLoad() {

    }


    /**
     * open home activity
     */
    private void openHome() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_NOTIF", fromNotification);
        openActivityWithExtras(HomeActivity.class, bundle);
        // Finishing keeps the splash out of the back stack under HomeActivity.
        finish();
    }

    // Task to load dictionary asynchronously
    private class LoadDictionaryTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String tableName = "newt2";
            // Runs off the main thread; the static list is replaced by whatever loadWords returns.
            dictionaryEntries = dictionaryDb.loadWords(tableName);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }


    public void startProgressThread() {
        // The Handler is bound to the looper of the thread calling this method, so progress
        // updates run there and not on the worker.
        final Handler handler = new Handler();
        Thread thread = new Thread(() -> runProgressLoop(handler));
        thread.start();
    }

    private void runProgressLoop(Handler handler) {
        // 150 steps of 30 ms take about 4.5 seconds; each step posts an update that reads the
        // current progress value.
        while (progress < 150) {
            progress++;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.post(() -> updateProgress());
        }
    }



    private void updateProgress() {
        progressBar.setProgress(progress);
    }


}

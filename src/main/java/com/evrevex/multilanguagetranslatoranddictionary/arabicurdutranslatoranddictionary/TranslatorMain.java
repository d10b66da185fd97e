/*
 * Activity that holds three translator pages in a ViewPager and switches between them only through
 * a TabLayout, with a banner ad and an interstitial ad. initData builds the toolbar, the ads, the
 * three tabs and the pager adapter in that order. On every fourth tab selection the page change is
 * deferred: selectedTab and pendingPageChange record it, and onAdClosed or onAdFailedToLoad
 * applies it. The paused flag, kept by onResume and onPause, stops reload retries after a failed
 * load while the activity is in the background.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evrevex.helper.BannerAdLoader;
import com.evrevex.helper.InterstitialAdManager;
import com.google.android.material.tabs.TabLayout;

import app.common.adapter.TranslatorPagerAdapter;
import app.core.listeners.InterstitialAdListener;

public class TranslatorMain extends BaseActivity implements InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Indexed by tab position, so the order must match the order in which initData adds the tabs.
     */
    private int[] tabIcons = {R.drawable.eng_arabic,
            R.drawable.urdu_eng, R.drawable.urdu_arabic
    };
    /**
     * selectedTab keeps the last chosen position for the deferred page change; tabClickCount
     * counts selections since the last interstitial.
     */
    int selectedTab,tabClickCount;
    TranslatorPagerAdapter pagerAdapter;


    /**
     * Must run after the three tabs exist, because getTabAt returns null for a missing position
     * and setIcon would then throw.
     */
    private void setTabIcons() {

        mTabLayout.getTabAt(0).setIcon(tabIcons[0]);
        mTabLayout.getTabAt(1).setIcon(tabIcons[1]);
        mTabLayout.getTabAt(2).setIcon(tabIcons[2]);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_english_practice_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Takes the window token from the given view, so the view must be attached to a window.
     */
    public void hideSoftKeyboard( View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

      if (mToolbar != null) {
          setSupportActionBar(mToolbar);
          // Clears the action bar title so the title set on the toolbar is the one shown.
          getSupportActionBar().setTitle(null);
          mToolbar.setTitle("Select Translator");
          mToolbar.setNavigationIcon(R.drawable.ic_back);
          mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  onBackPressed();
              }
          });
      }
      // Load banner ad
        FrameLayout adContainer = findViewById(R.id.adView);
        new BannerAdLoader(this, adContainer, getString(R.string.admob_banner_id));
        adManager = new InterstitialAdManager(this);
        adManager.setAdUnitId(getString(R.string.admob_interstitial_id));

        adManager.setAdListener(this);

            // The adapter below is created with a count of 3 to match these three tabs.
            mTabLayout.addTab(mTabLayout.newTab().setText("Eng to Arabic"));
            mTabLayout.addTab(mTabLayout.newTab().setText("Eng to Urdu"));
            mTabLayout.addTab(mTabLayout.newTab().setText("Arabic to Urdu"));
            setTabIcons();
            // The count passed to the adapter must match the number of tabs added above.
            pagerAdapter = new TranslatorPagerAdapter(this, getSupportFragmentManager(), 3);
            mViewPager.setAdapter(pagerAdapter);
            // Swiping between pages is disabled; pages change only through the tabs
            mViewPager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

        // Keeps the tab indicator in sync when the page changes in code through setCurrentItem.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    selectedTab = tab.getPosition();
                    tabClickCount++;
                    // Every fourth tab change shows an interstitial first; the page switches once the ad is done
                    if (tabClickCount > 3) {
                        pendingPageChange = true;
                        adManager.showAd(false);
                        tabClickCount=0;
                    } else {
                        mViewPager.setCurrentItem(tab.getPosition());
                    }
                }
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}

                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            });

    }

      /* ------ Interstitial ad ------ */
      private boolean pendingPageChange = false;
      /**
       * True between onPause and onResume; read only by onAdFailedToLoad.
       */
      private boolean paused = false;

      @Override
      protected void onResume() {
          super.onResume();
          paused = false;
          // Loads the next interstitial when none is ready, so the next fourth selection has an ad
          // to show.
          if (!adManager.isLoaded()) adManager.loadAd(false);
      }

      @Override
      protected void onPause() {
          super.onPause();
          paused = true;
      }

    @Override public void onAdLoaded() {}
    /**
     * Applies the page change that was held back while the ad showed, then loads the next ad.
     */
    @Override public void onAdClosed() {
        if (pendingPageChange) {
            pendingPageChange = false;
            mViewPager.setCurrentItem(selectedTab);
        }
        adManager.loadAd(false);
    }
    @Override
    public void onAdFailedToLoad() {
        // Retries the load only while in the foreground, so failures in the background do not keep
        // starting new requests.
        if (!paused) adManager.loadAd(false);

        // Still applies the deferred page change, so a failed ad does not leave the pager on the
        // old page.
        if (pendingPageChange) {
            mViewPager.setCurrentItem(selectedTab);
            pendingPageChange = false;
        }
    }



}

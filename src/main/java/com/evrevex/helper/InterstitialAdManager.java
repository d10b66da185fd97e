package com.evrevex.helper;

import android.content.Context;
import android.os.Handler;

import app.core.listeners.InterstitialAdListener;

/*
 * Loads and shows the full-screen ad between screens. The ads SDK is not part of this build, so the
 * interstitial itself is a stand-in: a load succeeds at once and a shown ad closes as soon as it opens.
 * A screen that asks to show an ad that is not loaded is told onAdFailedToLoad and goes on.
 */
public class InterstitialAdManager {
    private final Handler handler;
    private String adUnitId = "";
    private InterstitialAdListener listener;
    private boolean loading = false;
    private boolean loaded = false;
    private boolean adShown = false;
    private boolean paused = false;

    public InterstitialAdManager(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(boolean reload) {
        if (loading || (loaded && !reload)) {
            return;
        }
        loading = true;
        handler.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null && !paused) {
                listener.onAdLoaded();
            }
        });
    }

    public void showAd(boolean force) {
        if (!loaded) {
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
            return;
        }
        loaded = false;
        adShown = true;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isAdShown() {
        return adShown;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}

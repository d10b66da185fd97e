/*
 * Callbacks a screen receives as a full-screen ad loads, closes or fails.
 */
package app.core.listeners;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdClosed();

    void onAdFailedToLoad();
}

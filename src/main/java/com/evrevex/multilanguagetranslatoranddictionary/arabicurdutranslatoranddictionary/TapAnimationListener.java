/*
 * Plays the tap animation on a view and, when it ends, reports the stored position to an
 * OnTapListener. onTap follows the same path by calling onAnimationEnd, so the position passed to
 * onTap is ignored and the constructor's position is used.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.callbacks.OnTapListener;

public class TapAnimationListener implements Animation.AnimationListener, OnTapListener {
    int position = 0;
    Animation animation;
    Activity activity;
    OnTapListener callback;

    public TapAnimationListener(Activity activity, int position, OnTapListener callback) {
        this.activity = activity;
        this.position = position;
        this.callback = callback;

    }

    /**
     * Loads a fresh tap animation on each call and registers this object to be told when it ends.
     */
    public void startTapAnimation(View v) {
        animation = AnimationUtils.loadAnimation(this.activity, R.anim.tap);
        v.startAnimation(animation);
        animation.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        callback.onTap(position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onTap(int position) {
        this.onAnimationEnd(animation);
    }
}

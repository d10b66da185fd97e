/*
 * Connects HomeActivity's view fields to the views in its layout, for ButterKnife's Unbinder. The
 * constructor looks up each id in the source view and checks its type, failing with the field name
 * in the message if the view is missing or of the wrong type. unbind clears the same thirteen
 * fields again so the activity no longer holds those views.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    /**
     * Fills every field of the target before returning. A required lookup that fails throws, and
     * the message names the field involved, such as field 'mToolBar'.
     */
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
        target.mEngWord = Utils.findRequiredViewAsType(source, R.id.eng_word, "field 'mEngWord'", TextView.class);
        target.mUrduWord = Utils.findRequiredViewAsType(source, R.id.urdu_word, "field 'mUrduWord'", TextView.class);
        target.mArabicWord = Utils.findRequiredViewAsType(source, R.id.arabic_word, "field 'mArabicWord'", TextView.class);
        target.share_word = Utils.findRequiredViewAsType(source, R.id.share_word, "field 'share_word'", ImageView.class);
        target.mSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'mSpeaker'", ImageView.class);
        target.mCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'mCopy'", ImageView.class);
        target.mSpeakerA = Utils.findRequiredViewAsType(source, R.id.iv_speakerA, "field 'mSpeakerA'", ImageView.class);
        target.mCopyA = Utils.findRequiredViewAsType(source, R.id.iv_copyA, "field 'mCopyA'", ImageView.class);
        target.mSpeakerE = Utils.findRequiredViewAsType(source, R.id.iv_speakerE, "field 'mSpeakerE'", ImageView.class);
        target.mCopyE = Utils.findRequiredViewAsType(source, R.id.iv_copyE, "field 'mCopyE'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // Clearing only works once. A second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference to the activity first, so this binding no longer holds the activity
        // even while the fields are being nulled.
        this.target = null;

        target.mToolBar = null;
        target.mDrawer = null;
        target.mNavigationView = null;
        target.mEngWord = null;
        target.mUrduWord = null;
        target.mArabicWord = null;
        target.share_word = null;
        target.mSpeaker = null;
        target.mCopy = null;
        target.mSpeakerA = null;
        target.mCopyA = null;
        target.mSpeakerE = null;
        target.mCopyE = null;
    }
}

/*
 * Fills the activity's view fields from a root view and clears them again: the constructor binds
 * eight views, and unbind nulls the same fields.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrevex.helper.CustomKeyboardView;

public class EnglishUrduD_ViewBinding implements Unbinder {
    private EnglishUrduD target;

    /**
     * Each lookup requires the view to exist with the given type. The description string names the
     * field in the exception thrown when it does not.
     */
    public EnglishUrduD_ViewBinding(EnglishUrduD target, View source) {
        this.target = target;
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.llNotFound = Utils.findRequiredViewAsType(source, R.id.llNotFound, "field 'llNotFound'", LinearLayout.class);
        target.btOnline = Utils.findRequiredViewAsType(source, R.id.btOnline, "field 'btOnline'", Button.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
        target.edSearchUrdu = Utils.findRequiredViewAsType(source, R.id.edSearchUrdu, "field 'edSearchUrdu'", EditText.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", com.google.android.gms.ads.AdView.class);
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'mKeyboardView'", CustomKeyboardView.class);
    }

    /**
     * Nulls the stored target first, so a second call fails with IllegalStateException instead of
     * clearing twice. The activity's view fields are then released.
     */
    @Override
    public void unbind() {
        EnglishUrduD target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvSearchResult = null;
        target.mToolbar = null;
        target.llNotFound = null;
        target.btOnline = null;
        target.edSearch = null;
        target.edSearchUrdu = null;
        target.mAdView = null;
        target.mKeyboardView = null;
    }
}

/*
 * Binds the fragment's eight annotated view fields to views found under a given root, and clears
 * them again. The constructor looks up each view by id and type, naming the field in the error
 * when a required view is missing. unbind nulls the same fields and the stored target, so a second
 * call throws.
 */
package com.evrevex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;
import com.google.android.gms.ads.AdView;

public class ArabicUrduDFragment_ViewBinding implements Unbinder {

    private ArabicUrduDFragment target;

    public ArabicUrduDFragment_ViewBinding(ArabicUrduDFragment target, View source) {
        this.target = target;

        // A view that is missing or of another type makes the lookup throw, so the constructor
        // never leaves the fields half-bound.
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rvSearchResult, "field 'rvSearchResult'", RecyclerView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.llNotFound = Utils.findRequiredViewAsType(source, R.id.llNotFound, "field 'llNotFound'", LinearLayout.class);
        target.btOnline = Utils.findRequiredViewAsType(source, R.id.btOnline, "field 'btOnline'", Button.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
        target.edSearchUrdu = Utils.findRequiredViewAsType(source, R.id.edSearchUrdu, "field 'edSearchUrdu'", EditText.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'mKeyboardView'", CustomKeyboardView.class);
    }

    @Override
    public void unbind() {
        ArabicUrduDFragment t = target;
        // target is null only after an earlier unbind, so the bindings can be cleared once per
        // binding object.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Nulling the fields lets the fragment drop its references to the old view tree.
        t.rvSearchResult = null;
        t.mToolbar = null;
        t.llNotFound = null;
        t.btOnline = null;
        t.edSearch = null;
        t.edSearchUrdu = null;
        t.mAdView = null;
        t.mKeyboardView = null;
    }
}

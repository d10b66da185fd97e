/*
 * Fills DictionariesMain's view fields by looking up each layout id in the source view, and clears
 * them again on unbind. The constructor does all lookups at once, so the fields are usable as soon
 * as it returns. The instance keeps its target until unbind drops it.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class DictionariesMain_ViewBinding implements Unbinder {
    private DictionariesMain target;

    /**
     * Each lookup throws if the id is absent or the view has another type; the quoted field name
     * identifies the failing binding in that error.
     */
    public DictionariesMain_ViewBinding(DictionariesMain target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.llLessons = Utils.findRequiredViewAsType(source, R.id.llLessons, "field 'llLessons'", LinearLayout.class);
        target.llWordOfTheDay = Utils.findRequiredViewAsType(source, R.id.llWordOfTheDay, "field 'llWordOfTheDay'", LinearLayout.class);
        target.llDictionary = Utils.findRequiredViewAsType(source, R.id.llDictionary, "field 'llDictionary'", Button.class);
        target.llEngToArabic = Utils.findRequiredViewAsType(source, R.id.llEngToArabic, "field 'llEngToArabic'", Button.class);
        target.llEngToUrdu = Utils.findRequiredViewAsType(source, R.id.llEngToUrdu, "field 'llEngToUrdu'", Button.class);
        target.llArabicToUrdu = Utils.findRequiredViewAsType(source, R.id.llArabicToUrdu, "field 'llArabicToUrdu'", Button.class);
        target.llUrduToArabic = Utils.findRequiredViewAsType(source, R.id.llUrduToArabic, "field 'llUrduToArabic'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'recyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DictionariesMain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.llLessons = null;
        target.llWordOfTheDay = null;
        target.llDictionary = null;
        target.llEngToArabic = null;
        target.llEngToUrdu = null;
        target.llArabicToUrdu = null;
        target.llUrduToArabic = null;
        target.recyclerView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}

/*
 * Fills the view fields of a DictionaryDetail from a root view and clears them again on unbind,
 * following ButterKnife's Unbinder contract. The constructor looks up each id in the given source
 * view and assigns the view to the matching field. unbind sets to null every field the constructor
 * filled, so the detail object no longer holds those views.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DictionaryDetail_ViewBinding implements Unbinder {
  private DictionaryDetail target;

  public DictionaryDetail_ViewBinding(DictionaryDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.ivSpeak, "field 'ivSpeak'", ImageView.class);
    target.ivSpeakUrdu = Utils.findRequiredViewAsType(source, R.id.ivSpeakUrdu, "field 'ivSpeakUrdu'", ImageView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
    target.tvUrdu = Utils.findRequiredViewAsType(source, R.id.tvUrdu, "field 'tvUrdu'", TextView.class);
    target.tvArabic = Utils.findRequiredViewAsType(source, R.id.tvArabic, "field 'tvArabic'", TextView.class);
    target.llEnglish = Utils.findRequiredViewAsType(source, R.id.llEnglish, "field 'llEnglish'", LinearLayout.class);
    target.llUrdu = Utils.findRequiredViewAsType(source, R.id.llUrdu, "field 'llUrdu'", LinearLayout.class);
    target.llArabic = Utils.findRequiredViewAsType(source, R.id.llArabic, "field 'llArabic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DictionaryDetail target = this.target;
    // A second unbind call fails here instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivSpeak = null;
    target.ivSpeakUrdu = null;
    target.tvEnglish = null;
    target.tvUrdu = null;
    target.tvArabic = null;
    target.llEnglish = null;
    target.llUrdu = null;
    target.llArabic = null;
  }
}

/*
 * Connects fourteen view fields of EnglishArabicTFragment to views under a given root view, by id,
 * and sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which throws if
 * the id is missing or the view has a different type, and names the field in the error. Some field
 * names differ from their ids: messageEditText is bound to urdu_txt and sentenceLayout to
 * sentense_Layout. After the first unbind the target is cleared, so any further unbind call throws
 * IllegalStateException.
 */
package com.evrevex.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrevex.helper.CustomKeyboardView;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;

public class EnglishArabicTFragment_ViewBinding implements Unbinder {
  private EnglishArabicTFragment target;

  /**
   * All fourteen fields are assigned before the constructor returns, so a failed lookup leaves the
   * earlier fields set and the later ones untouched.
   */
  public EnglishArabicTFragment_ViewBinding(EnglishArabicTFragment target, View source) {
    this.target = target;

    target.fromLanguage_txtv = Utils.findRequiredViewAsType(source, R.id.from_text, "field 'fromLanguage_txtv'", TextView.class);
    target.toLanguage_txtv = Utils.findRequiredViewAsType(source, R.id.to_text, "field 'toLanguage_txtv'", TextView.class);
    target.languageChanged_Btn = Utils.findRequiredViewAsType(source, R.id.language_change_btn, "field 'languageChanged_Btn'", ImageButton.class);
    target.english_txtv = Utils.findRequiredViewAsType(source, R.id.english_txt, "field 'english_txtv'", EditText.class);
    // This field gets the view with id urdu_txt, not one named after the field.
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.urdu_txt, "field 'messageEditText'", EditText.class);
    target.micBtn = Utils.findRequiredViewAsType(source, R.id.mic_btn, "field 'micBtn'", ImageButton.class);
    target.translationBtn = Utils.findRequiredViewAsType(source, R.id.translate_btn, "field 'translationBtn'", Button.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'mKeyboardView'", CustomKeyboardView.class);
    target.sentenceLayout = Utils.findRequiredViewAsType(source, R.id.sentense_Layout, "field 'sentenceLayout'", RelativeLayout.class);
    target.copy_imgBtn = Utils.findRequiredViewAsType(source, R.id.copy_imgbtn, "field 'copy_imgBtn'", ImageButton.class);
    target.clear_ImgBtn = Utils.findRequiredViewAsType(source, R.id.clear_imgbtn, "field 'clear_ImgBtn'", ImageButton.class);
    target.paste_imgBtn = Utils.findRequiredViewAsType(source, R.id.paste_imgbtn, "field 'paste_imgBtn'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EnglishArabicTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.fromLanguage_txtv = null;
    target.toLanguage_txtv = null;
    target.languageChanged_Btn = null;
    target.english_txtv = null;
    target.messageEditText = null;
    target.micBtn = null;
    target.translationBtn = null;
    target.mKeyboardView = null;
    target.sentenceLayout = null;
    target.copy_imgBtn = null;
    target.clear_ImgBtn = null;
    target.paste_imgBtn = null;
    target.progressBar = null;
    target.mToolbar = null;
  }
}

/*
 * Connects MeaningActivity's annotated view fields to the inflated layout and later clears them.
 * The constructor looks up each id in the given root view and writes the typed view into the
 * matching activity field. unbind sets the same nine fields to null. The set of fields handled
 * here must match the BindView annotations in MeaningActivity.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MeaningActivity_ViewBinding implements Unbinder {
    private MeaningActivity activity;

    public MeaningActivity_ViewBinding(MeaningActivity act, View view) {
        this.activity = act;
        // findRequiredViewAsType throws with the quoted field name when an id is missing or has
        // another view type, so a layout mismatch fails at bind time.
        act.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        act.engWord_txtv = Utils.findRequiredViewAsType(view, R.id.eng_word, "field 'engWord_txtv'", TextView.class);
        act.urduWord_txtv = Utils.findRequiredViewAsType(view, R.id.urdu_word, "field 'urduWord_txtv'", TextView.class);
        act.speakBtn = Utils.findRequiredViewAsType(view, R.id.eng_speaking_word, "field 'speakBtn'", ImageButton.class);
        act.urduSpeak_Btn = Utils.findRequiredViewAsType(view, R.id.urdu_speaking_word, "field 'urduSpeak_Btn'", ImageButton.class);
        act.copyEngWordBtn = Utils.findRequiredViewAsType(view, R.id.copy_english_word, "field 'copyEngWordBtn'", ImageButton.class);
        act.copyUrduWordBtn = Utils.findRequiredViewAsType(view, R.id.copy_urdu_word, "field 'copyUrduWordBtn'", ImageButton.class);
        act.fromHeader = Utils.findRequiredViewAsType(view, R.id.fromlanguage_txt, "field 'fromHeader'", TextView.class);
        act.toHeader = Utils.findRequiredViewAsType(view, R.id.tolanguage_txt, "field 'toHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        MeaningActivity act = this.activity;
        // unbind works once per binding: the activity reference is cleared first, so a second call
        // throws.
        if (act == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        act.mToolBar = null;
        act.engWord_txtv = null;
        act.urduWord_txtv = null;
        act.speakBtn = null;
        act.urduSpeak_Btn = null;
        act.copyEngWordBtn = null;
        act.copyUrduWordBtn = null;
        act.fromHeader = null;
        act.toHeader = null;
    }
}

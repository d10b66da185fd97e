/*
 * Shows a single-choice alert dialog and passes each user action to the listener: a tapped item
 * goes as its index to onOptionSelected, OK goes to onConfirm, and both the Cancel button and a
 * dismissal by back press or outside tap go to onCancel. The dialog keeps no choice of its own, so
 * the listener has to remember the last index it was given.
 */
package com.evrevex.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.AppUtils;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;

import app.core.listeners.SettingsDialogListener;

/*
 * Asks how often the word of the day reminder comes: option 0 daily, option 1 never.
 */
public class SettingsDialog {
    private final Activity activity;
    private final SettingsDialogListener listener;

    public SettingsDialog(Activity activity, SettingsDialogListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * A true isDaily preselects item 0 and a false one item 1.
     */
    public void showDialog(boolean isDaily) {
        new AlertDialog.Builder(activity)
                .setTitle(AppUtils.notifDialogTitle)
                .setSingleChoiceItems(R.array.reminder_options, isDaily ? 0 : 1, (dialog, which) -> listener.onOptionSelected(which))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}

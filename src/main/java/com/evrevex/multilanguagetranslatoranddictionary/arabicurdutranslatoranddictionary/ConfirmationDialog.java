/*
 * Wraps an AlertDialog that asks a yes/no question and reports the choice to a DialogListener. The
 * constructor sets up a cancelable builder and adds a Yes button, plus a No button only when
 * shouldShowNoButton is true, then creates the dialog. Each button passes the trimmed text of
 * inputField to the listener, or an empty string when that field is null or blank. Without a
 * listener, the dialog simply dismisses.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui.callbacks.DialogListener;

public class ConfirmationDialog {
    private AlertDialog.Builder builder;
    private Context context;
    private AlertDialog dialog;
    private DialogListener listener  = null;

    public ConfirmationDialog (Context context, DialogListener mListener, boolean shouldShowNoButton) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);

        this.listener = mListener;

        builder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    String inputMessage = "";

                    if (inputField != null && !inputField.getText().toString().trim().equals("")) {
                        inputMessage = inputField.getText().toString().trim();
                    }

                    listener.onPositive(inputMessage);
                } else {
                    // dialog is assigned at the end of the constructor, before any click can
                    // arrive, so it is already set when this runs.
                    ConfirmationDialog.this.dialog.dismiss();
                }
            }
        });

        if (shouldShowNoButton) {
            builder.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        String inputMessage = "";

                        if (inputField != null && !inputField.getText().toString().trim().equals("")) {
                            inputMessage = inputField.getText().toString().trim();
                        }

                        listener.onNegative(inputMessage);
                    } else {
                        ConfirmationDialog.this.dialog.dismiss();
                    }
                }
            });
        }
        // create is called after both buttons are added, because the dialog takes the builder's
        // settings at this point.
        dialog = builder.create();
    }

    private EditText inputField;

}

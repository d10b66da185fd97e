/*
 * Feeds key events from an on-screen KeyboardView into one EditText at its cursor. In onKey, Done
 * only logs, Delete removes the character before the cursor, and any other code is inserted as a
 * character. onText inserts whole strings and moves the cursor past them; the other callbacks do
 * nothing.
 */
package com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;

import com.evrevex.helper.CustomKeyboardView;

public class KeyboardInputListener implements KeyboardView.OnKeyboardActionListener {
    EditText editText;

    public KeyboardInputListener(Activity activity, EditText editText, CustomKeyboardView customKeyboardView) {
        this.editText = editText;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DONE) {
            Log.d("onKey", "Search Clicked");
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            Log.d("onKey", "Deleting input");
            // Nothing is deleted at position 0. With "abc" and the cursor at 2, delete removes "b"
            // and leaves "ac".
            if (editable != null && start > 0) editable.delete(start - 1, start);
        } else {
            Log.d("onKey", "Letter or number clicked");
            // The key code is cast directly to a char, so code 97 inserts "a".
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int i) {

    }

    @Override
    public void onRelease(int i) {

    }

    @Override
    public void onText(CharSequence text) {
        int selectionIdx = editText.getSelectionEnd();
        String modifiedText = "", postText = "";
        String displayText = editText.getText().toString();
        // Splits the text at the selection end: "hello" with the cursor at 2 and text "XY" becomes
        // "heXYllo", with the cursor moved to 4. At or past the end, the text is appended.
        if (selectionIdx < displayText.length()) {
            modifiedText = displayText.substring(0, selectionIdx);
            postText = displayText.substring(selectionIdx);
        } else {
            modifiedText = displayText;
        }
        editText.setText(modifiedText + text + postText);
        editText.setSelection(selectionIdx + text.length());
    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeUp() {

    }
}

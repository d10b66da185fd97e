/*
 * Callbacks for a dialog's positive or negative answer, each carrying a message string.
 */
package app.ui.callbacks;

public interface DialogListener {
    void onPositive(String message);

    void onNegative(String message);
}

/*
 * Callbacks from a settings dialog: an option picked by position, cancel, or confirm.
 */
package app.core.listeners;

public interface SettingsDialogListener {
    void onOptionSelected(int position);

    void onCancel();

    void onConfirm();
}

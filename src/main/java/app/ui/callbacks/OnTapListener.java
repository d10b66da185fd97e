/*
 * Callback that reports the position of a tapped item.
 */
package app.ui.callbacks;

public interface OnTapListener {
    void onTap(int position);
}

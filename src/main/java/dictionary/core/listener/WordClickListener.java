/*
 * Callback for a tapped dictionary title, giving its position.
 */
package dictionary.core.listener;

public interface WordClickListener {
    void onWordClick(int position);
}

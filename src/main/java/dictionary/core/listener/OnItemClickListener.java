/*
 * Callback for a tapped result row, giving its position and its word.
 */
package dictionary.core.listener;

import dictionary.core.model.WordEntry;

public interface OnItemClickListener {
    void onItemClick(int position, WordEntry wordEntry);
}

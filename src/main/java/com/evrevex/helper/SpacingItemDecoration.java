/*
 * Reads one dimension resource as whole pixels at construction and insets every item by that
 * amount on all four sides.
 */
package com.evrevex.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Even space around each row of a list.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingItemDecoration(Context context, int dimenRes) {
        space = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each neighbouring item adds its own inset, so two rows end up twice the space apart; for
        // example, an 8px resource gives 16px between rows.
        outRect.set(space, space, space, space);
    }
}

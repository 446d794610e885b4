/*
 * Gives each grid item left and right offsets from its column index so every column keeps the same
 * width, plus top and bottom offsets for row gaps. includeEdge chooses whether the outer edges
 * also get spacing.
 */
package com.jalnezo.tutor.CustomerViews;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// 网格列表的间距：每列之间留 spacing 像素，行与行之间也留 spacing；includeEdge 时四周边缘也留
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, which assumes every item spans one column.
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With includeEdge, 3 spans and spacing 30, left/right are 30/10, 20/20 and 10/30, so
            // every gap, edges included, is 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            outRect.top = position < mSpanCount ? mSpacing : 0;
        } else {
            // Without edges the same numbers give 0/20, 10/10 and 20/0: the inner gaps are 20 + 10
            // = 30 and the outer edges are 0.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            outRect.top = position >= mSpanCount ? mSpacing : 0;
        }
        outRect.bottom = mIncludeEdge ? mSpacing : 0;
    }
}

/*
 * Lets a list inside a scrolling parent take its full content height, so it shows every row and
 * never scrolls itself.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// 不滚动的 ListView：放在 ScrollView 中时显示全部行
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The AT_MOST height is large enough for any content; shifting by 2 keeps the value inside
        // the size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

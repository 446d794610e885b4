/*
 * A small working replacement of the pull-to-refresh scroll view, written for this app: the
 * children given in a layout go into the scroll view under the header line.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    private boolean mBuilt;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBuilt = true;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected void addRefreshableView(ScrollView view) {
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mBuilt) {
            mRefreshableView.addView(child, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPull() {
        return mRefreshableView.getScrollY() == 0;
    }

    /** Shows the header and refreshes, as a pull down would. */
    public void autoRefresh() {
        setRefreshing(true);
    }
}

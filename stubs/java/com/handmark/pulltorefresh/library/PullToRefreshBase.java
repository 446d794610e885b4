/*
 * A small working replacement of the pull-to-refresh views, written for this app: a refreshable
 * view under a header line; pulling down from the top, setRefreshing or autoRefresh shows the
 * header and calls the refresh listener, onRefreshComplete hides it again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * Never called here, since only a pull down from the top is detected; the library calls it
         * for a pull from the end.
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final TextView mHeader;
    protected final T mRefreshableView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mPullDistance;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY = -1;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        mHeader = new TextView(context);
        mHeader.setText("正在刷新…");
        mHeader.setGravity(android.view.Gravity.CENTER);
        mHeader.setPadding(0, 20, 0, 20);
        mHeader.setVisibility(GONE);
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setId(View.NO_ID);
        addRefreshableView(mRefreshableView);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract void addRefreshableView(T view);

    /** Whether the refreshable view shows its top, so that a pull down means a refresh. */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    /**
     * The mode is ignored and only pulling from the start works, while the library also supports
     * pulling from the end, both ways, or none.
     */
    public void setMode(Mode mode) {
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * doScroll is ignored: the header just becomes visible, with no scrolling, unlike the library,
     * where it decides whether the header scrolls into view.
     */
    public void setRefreshing(boolean doScroll) {
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callRefreshListener();
            }
        });
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    private void callRefreshListener() {
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
        if (mOnRefreshListener2 != null) {
            mOnRefreshListener2.onPullDownToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = isReadyForPull() ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // The refresh starts as soon as the pull passes four touch slops, while the finger
                // is still down; the library drags the header along and refreshes only on release.
                if (mDownY >= 0 && !mRefreshing && event.getY() - mDownY > mPullDistance) {
                    mDownY = -1;
                    mRefreshing = true;
                    mHeader.setVisibility(VISIBLE);
                    callRefreshListener();
                    return true;
                }
                break;
            default:
                mDownY = -1;
        }
        return false;
    }
}

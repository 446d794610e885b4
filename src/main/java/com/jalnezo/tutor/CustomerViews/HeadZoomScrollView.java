/*
 * Enlarges a supplied header ImageView by half the finger's downward travel while the view is
 * scrolled to the top. The header returns to the height captured at the start of the drag on
 * release or cancel. The reference Y is taken on the first MOVE instead of DOWN. Scroll changes
 * are forwarded to an optional listener.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

// 头部可下拉放大的 ScrollView：在顶部下拉时放大头部图片，松手后复原
public class HeadZoomScrollView extends ScrollView {
    private ImageView mZoomView;
    private int mZoomViewHeight;
    /**
     * -1 means no gesture is tracked; any value of 0 or more is the Y of the gesture's first move
     * event.
     */
    private float mDownY = -1;
    private OnScrollListener mOnScrollListener;

    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setmZoomView(ImageView zoomView) {
        mZoomView = zoomView;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mZoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDownY < 0) {
                        mDownY = ev.getY();
                        // The height is captured once per gesture, so each move is added to the
                        // original height instead of compounding.
                        mZoomViewHeight = mZoomView.getHeight();
                    }
                    // Half the drag: a 200 px pull adds 100 px to the header.
                    int distance = (int) ((ev.getY() - mDownY) * 0.5f);
                    if (getScrollY() == 0 && distance > 0) {
                        setZoomHeight(mZoomViewHeight + distance);
                        // Consuming the event keeps ScrollView from handling the pull while the
                        // header zooms.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The header is only restored when a drag was tracked; the reset to -1 makes
                    // the next gesture capture fresh values.
                    if (mDownY >= 0) {
                        mDownY = -1;
                        setZoomHeight(mZoomViewHeight);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        // The height is written into the layout params and reapplied so the next layout pass uses
        // it.
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}

/*
 * Shows one string from a list at a time and moves to the next every 3 seconds once startRoll
 * posts the runnable. A click reports the index currently shown. The runnable reposts itself, so
 * stopRoll is what ends the cycle. A new list resets the index to 0.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// 轮播的文字（中心页的通知标题）：每隔 3 秒换下一条；点击时先把当前条的位置告诉 delegate
public class AutoTextView extends TextView {
    private static final int ROLL_INTERVAL = 3000;
    public AutoRollTextSelectItem delegate;
    private List<String> mInfoList = new ArrayList<>();
    private int mIndex;

    public interface AutoRollTextSelectItem {
        void autoRollTextSelect(int position);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewInfoList(List<String> list) {
        // The list is copied, so later changes to the caller's list do not affect what rolls.
        mInfoList = new ArrayList<>(list);
        mIndex = 0;
        setText(mInfoList.isEmpty() ? "" : mInfoList.get(0));
    }

    public void startRoll() {
        postDelayed(mRollRunnable, ROLL_INTERVAL);
    }

    public void stopRoll() {
        removeCallbacks(mRollRunnable);
    }

    private final Runnable mRollRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mInfoList.isEmpty()) {
                // Wraps around: with 3 items the index goes 0, 1, 2, 0. An empty list keeps the
                // loop alive but leaves the text unchanged.
                mIndex = (mIndex + 1) % mInfoList.size();
                setText(mInfoList.get(mIndex));
            }
            postDelayed(this, ROLL_INTERVAL);
        }
    };

    @Override
    public boolean performClick() {
        if (delegate != null && !mInfoList.isEmpty()) {
            delegate.autoRollTextSelect(mIndex);
        }
        return super.performClick();
    }
}

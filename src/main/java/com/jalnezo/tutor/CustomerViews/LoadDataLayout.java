/*
 * Overlay that shows a spinner and/or a status text in place of a bound content view. Each show
 * method flips the visibility of this layout and of the bound view in opposite directions.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnezo.tutor.R;

// 加载数据的状态：加载中、暂无数据、加载失败时盖住绑定的内容，加载成功时显示绑定的内容
public class LoadDataLayout extends FrameLayout {
    private final ProgressBar mProgressBar;
    private final TextView mTvStatus;
    /**
     * It must be set through setBindView before any show method, since every one of them
     * dereferences it.
     */
    private View mBindView;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTvStatus = new TextView(context);
        mTvStatus.setTextColor(getResources().getColor(R.color.gray_99));
        addView(mTvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBindView(ViewGroup bindView) {
        mBindView = bindView;
    }

    public void showLoading() {
        // Loading shows the spinner with empty status text.
        showStatus(true, "");
    }

    public void showEmpty() {
        showStatus(false, "暂无数据");
    }

    public void showError() {
        showStatus(false, "加载失败");
    }

    public void showSuccess() {
        // Success hides this overlay itself, not only its children, and reveals the content.
        setVisibility(GONE);
        mBindView.setVisibility(VISIBLE);
    }

    private void showStatus(boolean loading, String status) {
        // Every non-success state shows the overlay, hides the content, and toggles only the
        // spinner and the text.
        setVisibility(VISIBLE);
        mBindView.setVisibility(GONE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mTvStatus.setText(status);
    }
}

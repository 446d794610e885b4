/*
 * Full-size overlay with a centered spinner that also works as a request filter: it is shown when
 * a task builds its parameters and hidden when the task succeeds or fails.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.honeyant.HAHttpRequest.HAHttpTask;

// 加载中的遮罩；作为请求的过滤器时，请求发出时显示、结束时隐藏
public class RefreshIndicator extends FrameLayout implements HAHttpTask.HAHttpTaskBuildParamsFilter,
        HAHttpTask.HAHttpTaskSucceededFilter, HAHttpTask.HAHttpTaskFailedFilter {

    public RefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable, it takes the touches, so views underneath cannot be tapped while it is
        // shown.
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        setVisibility(GONE);
    }

    @Override
    public void onHAHttpTaskFailedFilterExecute(HAHttpTask task) {
        setVisibility(GONE);
    }
}

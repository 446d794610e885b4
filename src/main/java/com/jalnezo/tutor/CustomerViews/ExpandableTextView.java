/*
 * Vertical pair of a text view and a toggle label below it. The text is clamped to three lines
 * while collapsed. Clicking the toggle flips mExpanded, and update applies both the line limit and
 * the label. New text always starts collapsed.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.tutor.R;

// 可展开的文字：超过三行时折叠，点“全文/收起”切换
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mTextView;
    private final TextView mToggle;
    private boolean mExpanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextColor(getResources().getColor(R.color.gray_66));
        mToggle = new TextView(context);
        mToggle.setTextColor(getResources().getColor(R.color.blue_1D));
        mToggle.setOnClickListener(this);
        addView(mTextView);
        addView(mToggle);
    }

    public void setText(String text) {
        mTextView.setText(text);
        mExpanded = false;
        update();
    }

    private void update() {
        // Integer.MAX_VALUE lifts the line limit completely when expanded.
        mTextView.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mToggle.setText(mExpanded ? "收起" : "全文");
        // The line count is only reliable after layout, so the toggle's visibility is decided in a
        // post that runs after the new text is laid out.
        mTextView.post(new Runnable() {
            @Override
            public void run() {
                // The toggle shows when expanded, so the user can collapse again, or when the text
                // runs past 3 lines; short text gets no toggle.
                mToggle.setVisibility(mExpanded || mTextView.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        update();
    }
}

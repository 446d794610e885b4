/*
 * Scrollable row of text tabs built from a ViewPager adapter's page titles. setViewPager registers
 * a page listener and rebuilds the tabs. After that, a tab click moves the pager, and a page
 * change recolors the tabs and scrolls the selected one toward the center. mSelected is the one
 * selection state: updateTabs reads it for text colors and onDraw reads it for the indicator.
 * Drawing adds a bottom line, thin dividers between tabs and a 3 dp bar under the selected tab.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.tutor.R;

// 与 ViewPager 联动的标签栏：每页一个标签（页标题），当前页的标签高亮并画指示线，点击标签切换到该页
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    /**
     * Density converts dp values to px: the tab padding, the divider width and the indicator
     * height.
     */
    private final float mDensity;
    private ViewPager mPager;
    private int mSelected;
    private int mTextColor = Color.GRAY;
    private final int mSelectedColor;
    private float mTextSize;
    private int mDividerColor = 0x1A000000;
    private int mUnderlineHeight;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mSelected = position;
            updateTabs();
            View tab = mTabs.getChildAt(position);
            if (tab != null) {
                // Centers the tab: with a 400 px strip and a 100 px tab whose left edge is at 500,
                // it scrolls to 500 - 150 = 350.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    };

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // The default 15 sp is converted with scaledDensity, so it follows the user's font scale.
        mTextSize = 15 * getResources().getDisplayMetrics().scaledDensity;
        // The default underline is 1 dp.
        mUnderlineHeight = (int) mDensity;
        mSelectedColor = ContextCompat.getColor(context, R.color.blue_1D);
        // fillViewport stretches the tab row to the strip's width when the tabs are narrow; the
        // weight of 1 on each tab then spreads them evenly.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; this turns it on so the lines and indicator get
        // drawn.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // 按 ViewPager 当前的适配器重建标签
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so it stops driving this strip.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        mPager.addOnPageChangeListener(mPageListener);
        mSelected = pager.getCurrentItem();
        mTabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter no tabs are built.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding((int) (12 * mDensity), 0, (int) (12 * mDensity), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only moves the pager; the highlight follows through mPageListener when
                    // the page changes.
                    mPager.setCurrentItem(position);
                }
            });
            // WRAP_CONTENT width with weight 1 shares any extra width equally among the tabs.
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    // 选中位置回到第一页（换了适配器时）
    public void initSelectedPosition() {
        // Moves only the highlight and indicator back to the first tab; the pager and the scroll
        // position are left as they are.
        mSelected = 0;
        updateTabs();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setTextColorResource(int resId) {
        mTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabs();
    }

    // 字号，单位 px
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabs();
    }

    // 底线高度，单位 px
    public void setUnderlineHeight(int heightPx) {
        mUnderlineHeight = heightPx;
        invalidate();
    }

    /**
     * Reapplies size and color to every tab, so a style change or selection change always covers
     * existing tabs.
     */
    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelected ? mSelectedColor : mTextColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        // The full-width bottom line uses a fixed color; setDividerColor affects only the vertical
        // dividers.
        mPaint.setColor(0x1A000000);
        canvas.drawRect(0, height - mUnderlineHeight, mTabs.getWidth(), height, mPaint);
        mPaint.setColor(mDividerColor);
        // There is one divider fewer than tabs; each sits at a tab's right edge over the middle
        // half of the height.
        for (int i = 0; i < mTabs.getChildCount() - 1; i++) {
            int right = mTabs.getChildAt(i).getRight();
            canvas.drawRect(right, height / 4f, right + mDensity, height * 3 / 4f, mPaint);
        }
        // getChildAt returns null when mSelected has no matching tab, for example before any tabs
        // exist, and then no indicator is drawn.
        View selected = mTabs.getChildAt(mSelected);
        if (selected != null) {
            mPaint.setColor(mSelectedColor);
            canvas.drawRect(selected.getLeft(), height - 3 * mDensity, selected.getRight(), height, mPaint);
        }
    }
}

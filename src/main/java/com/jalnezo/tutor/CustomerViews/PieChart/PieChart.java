/*
 * Draws a ring chart: each PieData gets an arc whose sweep is its share of the positive total,
 * laid clockwise from mStartAngle, and mName is centered inside. The setters only store values, so
 * the change appears on the next draw.
 */
package com.jalnezo.tutor.CustomerViews.PieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

// 环形图：各段按数值占比从起始角度顺时针画出，中间显示名称（如签到率）
public class PieChart extends View {
    private ArrayList<PieData> mPieData = new ArrayList<>();
    private String mName = "";
    private float mStartAngle;
    private int mCenterTextColor = Color.DKGRAY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieData(ArrayList<PieData> pieData) {
        mPieData = pieData;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStartAngle(float startAngle) {
        mStartAngle = startAngle;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // size is the side of the largest square inside the padding; without room nothing is
        // drawn.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The ring is one sixth of that side thick.
        float ring = size / 6;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The arc rectangle is inset by half the stroke so the stroke's outer edge meets the
        // square: a size of 120 gives a 20 px ring drawn on a circle of diameter 100.
        mRect.set(cx - size / 2 + ring / 2, cy - size / 2 + ring / 2, cx + size / 2 - ring / 2, cy + size / 2 - ring / 2);
        float total = 0;
        for (PieData data : mPieData) {
            // Negative values count as zero, here and in the sweep.
            total += Math.max(0, data.getValue());
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(ring);
        float angle = mStartAngle;
        for (PieData data : mPieData) {
            // The sweep is the segment's share of 360: values 1 and 3 give 90 and 270 degrees.
            // With no positive value every sweep is 0 and no ring shows.
            float sweep = total > 0 ? Math.max(0, data.getValue()) / total * 360 : 0;
            mPaint.setColor(data.getColor());
            canvas.drawArc(mRect, angle, sweep, false, mPaint);
            angle += sweep;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mCenterTextColor);
        // The text size is tied to the chart: one seventh of the square's side.
        mPaint.setTextSize(size / 7);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Moving the baseline by half of descent plus ascent centers the text vertically on cy.
        canvas.drawText(mName, cx, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
    }
}

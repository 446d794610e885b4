/*
 * Clips the image to either an oval filling the view or a rounded rectangle of radius
 * mRoundRadius, rebuilt on each draw. The setters invalidate, so a change shows on the next frame.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

// 圆角或椭圆的图片：setType(TYPE_ROUND) 圆角（setRoundRadius 设弧度），TYPE_OVAL 椭圆
public class ImageViewRoundOval extends ImageView {
    public static final int TYPE_OVAL = 0;
    public static final int TYPE_ROUND = 1;
    private final Path mPath = new Path();
    /**
     * The default is oval, and the radius stays 0 until set.
     */
    private int mType = TYPE_OVAL;
    private int mRoundRadius;

    public ImageViewRoundOval(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds cover the whole view and ignore padding, so a square view shows a circle.
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Any type other than TYPE_ROUND falls through to the oval.
        if (mType == TYPE_ROUND) {
            mPath.addRoundRect(rect, mRoundRadius, mRoundRadius, Path.Direction.CW);
        } else {
            mPath.addOval(rect, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Clickable span over a user name; a tap hands the attached user model to a SpannableListener.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnezo.hacommon.Spannable.SpannableListener;

public class UserClickSpan extends ClickableSpan {
    private SpannableListener listener;
    private LiveUserModelItem userModelItem;

    public UserClickSpan(SpannableListener listener, LiveUserModelItem model) {
        this.listener       = listener;
        this.userModelItem  = model;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first, so the two calls below override its
        // underline and color.
        super.updateDrawState(ds);
        //去掉默认的下划线
        ds.setUnderlineText(false);
        //改变文本颜色
        ds.setColor(0xFFFFB81E);
    }

    @Override
    public void onClick(View widget) {
        // If the listener is null, the tap does nothing.
        if (this.listener != null) {
            this.listener.onClickSpannable(this.userModelItem);
        }
    }
}

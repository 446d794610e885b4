/*
 * Changes the avatar through three buttons: the constructor sets the layout, pins the window to
 * the bottom at full width and shows it, and each setter attaches the caller's click listener to
 * the photo, album or cancel button.
 */
package com.jalnezo.tutor.Common.Avatar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jalnezo.tutor.R;

// 修改头像：拍照、从相册选择、取消；创建即显示在底部
public class EditAvatarDialog extends Dialog {

    public EditAvatarDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_edit_avatar);
        // Gravity and size are set after setContentView; the full-width layout replaces the
        // dialog's default narrower width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // show runs inside the constructor, so the setters act on a dialog that is already visible
        // and should be called right after it is built.
        show();
    }

    // 拍照
    public void setPositiveButton(View.OnClickListener listener) {
        findViewById(R.id.bt_take_photo).setOnClickListener(listener);
    }

    // 从相册选择
    public void setNeutralButton(View.OnClickListener listener) {
        findViewById(R.id.bt_choose_album).setOnClickListener(listener);
    }

    /**
     * None of the setters close the dialog, so each listener must call dismiss itself if it should
     * close.
     */
    public void setNegativeButton(View.OnClickListener listener) {
        findViewById(R.id.bt_cancel).setOnClickListener(listener);
    }
}

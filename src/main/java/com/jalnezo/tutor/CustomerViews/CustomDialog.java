/*
 * Dialog with a title, optional content text and two buttons that by default only dismiss it.
 * Every setter changes text, visibility or listeners on the views looked up once in the
 * constructor.
 */
package com.jalnezo.tutor.CustomerViews;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalnezo.tutor.R;

// 提示对话框：标题、内容，一个或两个按钮
public class CustomDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final Button btNegative;
    private final Button btPositive;

    public CustomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_custom);
        tvTitle = findViewById(R.id.tv_dialog_title);
        tvContent = findViewById(R.id.tv_dialog_content);
        btNegative = findViewById(R.id.bt_dialog_negative);
        btPositive = findViewById(R.id.bt_dialog_positive);
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        btNegative.setOnClickListener(dismiss);
        // By default either button closes the dialog. The listener setters below replace this one,
        // so a replacement must call dismiss itself if the dialog should close.
        btPositive.setOnClickListener(dismiss);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog's own title so the text goes into the layout's title view.
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // Empty or null content hides the content view entirely, so no blank gap is left.
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    public void setPositiveTitle(String title) {
        btPositive.setText(title);
    }

    public void setNegativeTitle(String title) {
        btNegative.setText(title);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        btPositive.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        btNegative.setOnClickListener(listener);
    }

    // 只留确定按钮
    public void setSingleButton(boolean single) {
        // Only the negative button is hidden; the positive button keeps its text and listener.
        btNegative.setVisibility(single ? View.GONE : View.VISIBLE);
    }
}

/*
 * Dialog with a text field and two buttons; the caller reads the trimmed text through getContent
 * inside the listeners it attaches.
 */
package com.jalnezo.tutor.CustomerViews;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalnezo.tutor.R;

// 驳回时填写修改意见的对话框：不填写（直接驳回）、确定两个按钮
public class SuggestDialog extends android.app.Dialog {
    private final EditText etSuggest;
    private final Button btCancel;
    private final Button btConfirm;

    public SuggestDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_suggest);
        etSuggest = findViewById(R.id.et_suggest);
        // Neither button dismisses the dialog by itself; the listeners set below decide what
        // happens.
        btCancel = findViewById(R.id.bt_dialog_negative);
        btConfirm = findViewById(R.id.bt_dialog_positive);
    }

    public String getContent() {
        // The text is trimmed, so input that is only whitespace comes back as an empty string.
        return etSuggest.getText().toString().trim();
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        btCancel.setOnClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        btConfirm.setOnClickListener(listener);
    }
}

/*
 * Shows the result page after a QR scan, titled from the intent's "title" extra, with a back arrow
 * that finishes the activity.
 */
package com.jalnezo.tutor.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.R;

/*
// 扫码结果：网页端已登录
 */
public class ScanQRCodeResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the "title" extra is missing, setText gets null and the title shows empty.
        setContentView(R.layout.activity_scan_qr_code_result);
        ((TextView) findViewById(R.id.titlebar_title)).setText(getIntent().getStringExtra("title"));
        ImageView ivBack = findViewById(R.id.titlebar_left);
        ivBack.setImageResource(R.mipmap.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Static FAQ screen: it shows the activity_faq layout, sets the title bar text and makes the left
 * title-bar icon a back arrow that finishes the activity.
 */
package com.jalnezo.tutor.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.tutor.R;

/*
// 常见问题
 */
public class FAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ((TextView) findViewById(R.id.titlebar_title)).setText("常见问题");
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

/*
 * Routes on login state: a logged-in account goes straight to AdvertisingActivity, and any other
 * state shows the login layout with LoginFragment inside it.
 */
package com.jalnezo.tutor.Account;

import android.content.Intent;
import android.os.Bundle;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.R;

/*
// 启动页：已登录进入启动图和主页，未登录显示登录
 */
public class WelcomeAndLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginAccountInfo.getInstance().isLogin()) {
            startActivity(new Intent(this, AdvertisingActivity.class));
            // finish removes this screen from the back stack, and return skips the login layout.
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome_and_login);
        // After recreation the fragment manager restores LoginFragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, LoginFragment.newInstance()).commit();
        }
    }
}

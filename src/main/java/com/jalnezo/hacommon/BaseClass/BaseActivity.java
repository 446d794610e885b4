/*
 * Base for the app's activities. Each one registers with AppActivityManager when created. When
 * destroyed, it unregisters, drops its HANotificationCenter observers and cancels its
 * HAHttpTaskExecutor tasks, all keyed by the activity itself. It also hosts a stack of full-screen
 * BaseFragment pages in R.id.main_fragment: pushFragment adds a page to the back stack, and the
 * back key or popFragment removes the top one.
 */
package com.jalnezo.hacommon.BaseClass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.AppActivityManager;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HANotificationCenter;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppActivityManager.getInstance().removeActivity(this);
        HANotificationCenter.getInstance().removeNotificationObserver(this);
        HAHttpTaskExecutor.getInstance().cancelTasks(this);
        super.onDestroy();
    }

    // 在 R.id.main_fragment 中压入一个全屏页面，返回键或 popFragment 退出
    public void pushFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().setCustomAnimations(R.anim.slide_in_left,
                R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
        // The page now showing is hidden, not removed, so it keeps its state; popping the
        // back-stack entry reverses both the add and the hide and shows it again.
        Fragment top = manager.findFragmentById(R.id.main_fragment);
        if (top != null) {
            transaction.hide(top);
        }
        // commitAllowingStateLoss does not throw when called after the state was saved, but such a
        // transaction can be lost if the activity is later restored.
        transaction.add(R.id.main_fragment, fragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    // 运行时权限的申请结果交给 MPermissionUtils
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // With no pushed pages left, the key falls through to the default behaviour for the
        // activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popFragment();
        } else {
            super.onBackPressed();
        }
    }
}

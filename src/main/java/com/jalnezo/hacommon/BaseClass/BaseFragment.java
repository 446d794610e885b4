/*
 * Base for pages shown by BaseActivity; push and pop go through the host activity, which must be a
 * BaseActivity or the cast fails. Tasks keyed by the fragment are cancelled when its view goes,
 * and its observers are removed when the fragment itself is destroyed.
 */
package com.jalnezo.hacommon.BaseClass;

import android.support.v4.app.Fragment;

import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HANotificationCenter;

public class BaseFragment extends Fragment {

    public void pushFragment(BaseFragment fragment) {
        ((BaseActivity) getActivity()).pushFragment(fragment);
    }

    public void popFragment() {
        ((BaseActivity) getActivity()).popFragment();
    }

    @Override
    public void onDestroyView() {
        // 页面视图已销毁，其未完成的请求不再回调
        HAHttpTaskExecutor.getInstance().cancelTasks(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        HANotificationCenter.getInstance().removeNotificationObserver(this);
        super.onDestroy();
    }
}

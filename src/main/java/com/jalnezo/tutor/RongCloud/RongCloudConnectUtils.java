/*
 * Connects the chat SDK with a login token and reports the outcome through Callback. On success it
 * registers the signed-in user, sets the event listener, then calls connectSucceed. A rejected
 * token or any error is logged and becomes connectFailed.
 */
package com.jalnezo.tutor.RongCloud;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.RongCloud.Event.RongCloudEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

// 用登录返回的 Token 连接融云，结果经 Callback 回调
public class RongCloudConnectUtils {
    private final FragmentActivity mActivity;
    private final Callback mCallback;

    public interface Callback {
        void connectSucceed();

        void connectFailed();
    }

    public RongCloudConnectUtils(FragmentActivity activity, Callback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("RongCloudConnectUtils", "--onTokenIncorrect");
                // A bad token is not retried here, so callers see it as an ordinary failure.
                mCallback.connectFailed();
            }

            @Override
            public void onSuccess(String userId) {
                LoginAccountInfo info = LoginAccountInfo.getInstance();
                // The chat id is the login userId prefixed with the literal teacher, and the name
                // and avatar come from the same login record.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo("teacher" + info.userId, info.userName, Uri.parse(info.userAvatar)));
                // This runs before connectSucceed, so the listener exists by the time the caller
                // moves on.
                RongCloudEvent.getInstance().setConnectedListener();
                mCallback.connectSucceed();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("RongCloudConnectUtils", "--onError" + errorCode);
                mCallback.connectFailed();
            }
        });
    }
}

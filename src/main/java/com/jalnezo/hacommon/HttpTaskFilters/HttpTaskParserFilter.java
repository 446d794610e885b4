/*
 * Runs on each succeeded HTTP task. It attaches a fresh HttpResult, decodes the response bytes to
 * text and lets HttpResult parse the JSON. Parse errors are printed and leave the result only
 * partly filled. A 401 status is then checked on its own and opens a one-button dialog on the top
 * activity. Confirming logs out, calls killAllActivity and opens the login screen. Pressing back
 * runs only the logout and killAllActivity part.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Account.WelcomeAndLoginActivity;
import com.jalnezo.tutor.CustomerViews.CustomDialog;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.TutorApplication;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.AppActivityManager;
import com.jalnezo.tutor.Utils.BadgeUtil;
import com.honeyant.HAHttpRequest.HAHttpTask;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTaskParserFilter implements HAHttpTask.HAHttpTaskSucceededFilter {
    // 单例模式
    private static HttpTaskParserFilter instance;

    protected HttpTaskParserFilter() {

    }

    public synchronized static HttpTaskParserFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskParserFilter();
        }
        return instance;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        // The result is attached before any parsing, so task.result is an HttpResult even when
        // there is no body or parsing throws. LoginAccountInfo's succeeded filter casts
        // task.result to HttpResult and reads its code, which only works once a result like this
        // one is attached.
        HttpResult result = new HttpResult();
        task.result = result;

        if (task.response.data != null) {
            try {
                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android.
                result.jsonText = new String(task.response.data);
                Log.i("httprequest", task.getHttpRequest().getURI().getPath() + " " + task.response.statusCode);
                Log.i("httprequest", "response length: " + result.jsonText.length());
                JSONObject responseJson = new JSONObject(result.jsonText);
                result.parseJson(responseJson);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This check sits outside the data branch, so a 401 with an empty or malformed body still
        // triggers the re-login dialog.
        if (task.response.statusCode == 401) {
            Log.e("httprequestCode!!!!!!!", String.valueOf(task.response.statusCode));
            try {
                // If finding the activity or building or showing the dialog throws, the catch
                // below falls back to a toast with the same message.
                final Activity activity = AppActivityManager.getTopActivity();
                final CustomDialog customDialog = new CustomDialog(activity);
                customDialog.setTitle("您的登录信息已失效, 请重新登录");
                customDialog.setSingleButton(true);
                customDialog.setPositiveTitle("确定");
                customDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The login screen is started from the activity captured when the dialog
                        // was built, after the account has been cleared.
                        logOutAndCloseAll(customDialog);
                        Intent intent = new Intent();
                        intent.setClass(activity, WelcomeAndLoginActivity.class);
                        activity.startActivity(intent);
                    }
                });
                customDialog.show();
                customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the first back-key event is handled (repeat count 0), so holding
                        // the key does not run the logout twice. Returning false leaves the
                        // dialog's normal back handling in place. This path does not open the
                        // login screen.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getRepeatCount() == 0) {
                            logOutAndCloseAll(customDialog);
                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Util.showToast(TutorApplication.getContext(), "您的登录信息已失效, 请重新登录", R.mipmap.icon_toast_error);
            }

        }

    }

    // 退出登录并关闭所有页面：确定和返回键都走这里
    private void logOutAndCloseAll(CustomDialog customDialog) {
        // The stored account is cleared first, then the grade selection, then the RongIM
        // connection. The dialog is dismissed before killAllActivity, so it is closed before the
        // activities are torn down.
        LoginAccountInfo.getInstance().logout();
        AccountUtils.saveSelectedGradeName("");
        AccountUtils.saveSelectedGradeId("");
        // 断开融云的连接
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
        if (customDialog != null) {
            customDialog.dismiss();
        }
        // 清除角标
        BadgeUtil.resetBadgeCount(TutorApplication.getContext(), R.mipmap.icon);
        AppActivityManager.getInstance().killAllActivity();
    }
}

/*
 * Asks the server for a newer version as soon as it is constructed. When the reply offers one, it
 * hands the details to UpdateManger, which shows the update dialog. It passes itself as that
 * manager's callback.
 */
package com.jalnezo.tutor.Utils;

import android.support.v4.app.FragmentActivity;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

import java.text.DecimalFormat;

// 进入时检查新版本，有新版本时提示更新
public class CheckUpdateUtils implements UpdateManger.Callback {
    private final FragmentActivity mActivity;

    public CheckUpdateUtils(FragmentActivity activity) {
        mActivity = activity;
        HAHttpTask task = HttpRequest.makeTask(activity);
        task.request.url = "https://api.fieldwork.example:8080/fieldwork/api/teacher/sysversion/update";
        task.request.params.put("platform", "android");
        // Sends the installed build's version code with the query.
        task.request.params.put("version", String.valueOf(AppConst.VERSION_CODE));
        task.request.params.put("type", "1");
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Results with any status other than 8, or arriving after the activity began
                // finishing, are ignored, so no dialog opens on a closing screen.
                if (task.status != 8 || mActivity.isFinishing()) {
                    return;
                }
                HttpResult result = (HttpResult) task.result;
                int state = result.data.optInt("state");
                JSONObject version = result.data.optJSONObject("sysversion");
                // A dialog appears only for code 0, state 1 or 2 and a present sysversion object;
                // the state is passed on, and 2 makes the dialog mandatory.
                if (result.code == 0 && (state == 1 || state == 2) && version != null) {
                    // Treats size as bytes: 1,572,864 gives 1.5MB and 5,242,880 gives 5.0MB.
                    String size = new DecimalFormat("##0.0").format(version.optInt("size") / 1024f / 1024f) + "MB";
                    new UpdateManger(mActivity, CheckUpdateUtils.this).checkUpdateInfo(mActivity, "版本更新",
                            version.optString("version_name"), size, version.optString("content"), state,
                            version.optString("update_url"), version.optInt("version_code"), 1);
                }
            }
        });
    }

    @Override
    public void downloadApkFinish() {
    }
}

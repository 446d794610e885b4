/*
 * Adds shared parameters to every HTTP task's request before it is built. The client version,
 * device id and ROM brand are always sent. The university id, teacher id and token are sent only
 * when the LoginAccountInfo singleton holds them, so the same filter serves requests made before
 * and after login.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import android.text.TextUtils;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Utils.RomUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;

public class HttpTaskCommonParamsFilter implements HAHttpTask.HAHttpTaskBuildParamsFilter {
    // 单例模式
    private static HttpTaskCommonParamsFilter instance;


    protected HttpTaskCommonParamsFilter() {

    }

    public synchronized static HttpTaskCommonParamsFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskCommonParamsFilter();
        }
        return instance;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        // The client version is fixed here in code, not read at run time.
        task.request.params.put("client_version", "3.7.0303");
        task.request.params.put("uuid", Util.getUDID());
        task.request.params.put("brand", String.valueOf(RomUtils.getRom(RomUtils.getName())));
        // univ_id needs a full login (phone and userId both non-empty) as well as a non-empty
        // universityId. teacher_id and token below each need only their own value to be non-empty.
        if (LoginAccountInfo.getInstance().isLogin() && !TextUtils.isEmpty(LoginAccountInfo.getInstance().universityId)) {
            task.request.params.put("univ_id", String.valueOf(LoginAccountInfo.getInstance().universityId));
        }
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().userId)) {
            task.request.params.put("teacher_id", LoginAccountInfo.getInstance().userId);
        }
        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().token)) {
            task.request.params.put("token", LoginAccountInfo.getInstance().token);
        }
    }
}

/*
 * Handles failed HTTP tasks from the single shared instance. It logs the task status, URL and
 * response error under the "httprequest" tag, then shows an error toast telling the user the
 * network is unavailable. The toast is shown whatever the cause of the failure.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import android.util.Log;

import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.TutorApplication;
import com.honeyant.HAHttpRequest.HAHttpTask;

public class HttpTaskFailedFilter implements HAHttpTask.HAHttpTaskFailedFilter {
    // 单例模式
    private static HttpTaskFailedFilter instance;

    protected HttpTaskFailedFilter() {

    }

    public synchronized static HttpTaskFailedFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskFailedFilter();
        }
        return instance;
    }

    @Override
    public void onHAHttpTaskFailedFilterExecute(HAHttpTask task) {
        Log.e("httprequest", task.status + task.request.url, task.response.error);
        Util.showToast(TutorApplication.getContext(), "网络连接不可用，请稍后重试！", R.mipmap.icon_toast_error);
    }
}

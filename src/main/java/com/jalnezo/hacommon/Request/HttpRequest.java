/*
 * Builds and runs the app's HTTP tasks. makeTask gives a task the common filters. execute, on the
 * shared instance, adds an address-rewriting filter and passes the task to HAHttpTaskExecutor with
 * the caller's completion listener.
 */
package com.jalnezo.hacommon.Request;

import android.text.TextUtils;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskCommonParamsFilter;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskFailedFilter;
import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskParserFilter;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.net.URI;

public class HttpRequest {
    // 单例模式
    private static HttpRequest instance;

    public synchronized static HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    // 新建请求，带上公共参数、网络失败提示和返回解析
    public static HAHttpTask makeTask(Object tag) {
        // Pages pass themselves as the tag, the same object they later hand to cancelTasks.
        HAHttpTask task = new HAHttpTask(tag);
        task.addFilter(HttpTaskCommonParamsFilter.getInstance());
        task.addFilter(HttpTaskFailedFilter.getInstance());
        task.addFilter(HttpTaskParserFilter.getInstance());
        return task;
    }

    public void execute(HAHttpTask task, HAHttpTaskExecutor.HAHttpTaskCompletedListener listener) {
        // The rewrite filter is added on every execute call, after any filters the caller added.
        task.addFilter(new HAHttpTask.HAHttpTaskBuildParamsFilter() {
            @Override
            public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
                // 设置了接口地址时，替换请求的协议、主机和端口
                if (!TextUtils.isEmpty(AppConst.API_ADDRESS) && task.request.url != null) {
                    URI uri = URI.create(task.request.url);
                    // Raw path and query keep their percent-encoding, and any fragment is dropped;
                    // path "/fieldwork/api/x" with query "a=1" becomes API_ADDRESS +
                    // "/fieldwork/api/x?a=1". URI.create throws IllegalArgumentException on a
                    // malformed URL.
                    String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
                    task.request.url = AppConst.API_ADDRESS + rest;
                }
            }
        });
        HAHttpTaskExecutor.getInstance().execute(task, listener);
    }
}

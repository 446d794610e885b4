/*
 * Loads the teacher's work-notice messages. The request carries only the endpoint and the method
 * code, and on result code 0 the "list" array is parsed into MessageWorkNoticeModelItem entries.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

/**
 * MessageWorkNoticeModel
 */
public class MessageWorkNoticeModel extends HAListModel<MessageWorkNoticeModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        // No parameters are added here, so the request relies on whatever the task already
        // carries.
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/teacher/message";
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult httpResult = (HttpResult) task.result;
        if (httpResult.code == 0) {
            parseModelItems(httpResult.data.optJSONArray("list"), MessageWorkNoticeModelItem.class);
        }
    }
}

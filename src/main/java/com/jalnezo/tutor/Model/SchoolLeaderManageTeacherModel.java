/*
 * Requests the teacher ranking with no parameters beyond endpoint and method. The "list" array of
 * a code-0 response becomes ManageTeacherModelItem entries.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class SchoolLeaderManageTeacherModel extends HAListModel<ManageTeacherModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/teacher/rank";
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult httpResult = (HttpResult) task.result;
        // Non-zero codes parse nothing, so the list keeps its previous contents.
        if (httpResult.code == 0) {
            parseModelItems(httpResult.data.optJSONArray("list"), ManageTeacherModelItem.class);
        }
    }

}

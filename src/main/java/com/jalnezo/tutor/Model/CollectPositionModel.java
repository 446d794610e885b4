/*
 * Requests the followed-job list and parses the "list" array of a code-0 response into
 * PositionModelItem entries. Unlike the other list models here, it sends no parameters and needs
 * no constructor arguments.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class CollectPositionModel extends HAListModel<PositionModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/jobfollow/list";
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult result = (HttpResult) task.result;
        if(result.code == 0){
            parseModelItems(result.data.optJSONArray("list"),PositionModelItem.class);
        }
    }
}

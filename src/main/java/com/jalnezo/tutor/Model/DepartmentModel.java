/*
 * Loads the departments of the signed-in user's university. The build-params callback reads
 * universityId from the shared LoginAccountInfo singleton and uses it as the request parameter. On
 * a result code of 0, the success callback parses the response's "list" array into
 * DepartmentModelItem entries.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

/**
 * 学院List
 */
public class DepartmentModel extends HAListModel<DepartmentModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask haHttpTask) {
        haHttpTask.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/department/listuniv";
        // The university id comes from login state, so it must be set before this task's
        // parameters are built.
        haHttpTask.request.params.put("univ_id", LoginAccountInfo.getInstance().universityId);
        haHttpTask.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {
        HttpResult httpResult = (HttpResult) haHttpTask.result;
        if (httpResult.code == 0) {
            parseModelItems(httpResult.data.optJSONArray("list"), DepartmentModelItem.class);
        }
    }
}

/*
 * Requests a department list filtered by type and grade and fills this list model with
 * CenterModelItem entries. The build filter writes the endpoint and both parameters into the task.
 * The success filter parses the response's "list" array only when the result code is 0.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

/**
 *中心
 */

public class CenterDepartmentModel extends HAListModel<CenterModelItem>
        implements HAHttpTask.HAHttpTaskBuildParamsFilter,HAHttpTask.HAHttpTaskSucceededFilter {

    private String mType;
    private String mGradeId;

    /**
     * The grade ID given here is sent under the name univgrade_id.
     */
    public CenterDepartmentModel(String type, String grade_id) {
        mType = type;
        mGradeId = grade_id;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/department/listbytype2";
        task.request.params.put("type", mType);
        task.request.params.put("univgrade_id", mGradeId);
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult result = (HttpResult) task.result;
        if (result.code == 0) {
            parseModelItems(result.data.optJSONArray("list"), CenterModelItem.class);
        }
    }
}

/*
 * Lists the teachers of one department with a given title. Both ids are fixed at construction and
 * sent as request parameters when the task builds its parameters. On result code 0, the "list"
 * array is parsed into DepartmentTeacherModelItem entries.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class DepartmentTeacherModel extends HAListModel<DepartmentTeacherModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter,HAHttpTask.HAHttpTaskSucceededFilter {

    private String mDepartmentId;
    private String mTitleId;

    /**
     * Both ids are stored as given and sent unchanged each time the request is built.
     */
    public DepartmentTeacherModel(String departmentId, String titleId) {

        mDepartmentId = departmentId;
        mTitleId = titleId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask haHttpTask) {

        haHttpTask.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/teacher/departlist";
        // The parameters come from the constructor, not from login state, so callers choose the
        // department and title.
        haHttpTask.request.params.put("department_id", mDepartmentId);
        haHttpTask.request.params.put("title_id", mTitleId);

        haHttpTask.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {

        HttpResult httpResult = (HttpResult) haHttpTask.result;
        if (httpResult.code == 0) {

            parseModelItems(httpResult.data.optJSONArray("list"), DepartmentTeacherModelItem.class);
        }
    }
}

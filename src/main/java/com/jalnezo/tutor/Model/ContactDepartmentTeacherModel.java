/*
 * Requests the teachers of one department who have a given title ID and parses the "list" array of
 * a code-0 response into DepartmentTeacherModelItem entries. Both constructor IDs are sent
 * unchanged as department_id and title_id each time the request is built.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

/**
 * 通讯录
 */

public class ContactDepartmentTeacherModel extends HAListModel<DepartmentTeacherModelItem>
        implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    private String mDepartmentId;
    private String mTitleId;

    public ContactDepartmentTeacherModel(String departmentId, String titleId) {
        mDepartmentId = departmentId;
        mTitleId = titleId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/teacher/departlist";
        task.request.params.put("department_id", mDepartmentId);
        task.request.params.put("title_id", mTitleId);
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult result = (HttpResult) task.result;
        // A non-zero code leaves the model's items as they were.
        if (result.code == 0) {
            parseModelItems(result.data.optJSONArray("list"), DepartmentTeacherModelItem.class);
        }
    }
}

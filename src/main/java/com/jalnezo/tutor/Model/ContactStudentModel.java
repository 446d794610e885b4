/*
 * Fetches the students linked to the signed-in teacher. The build-params callback sets the
 * endpoint, the teacher's user id and the request method. The success callback turns the
 * response's "list" array into StudentModelItem entries.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class ContactStudentModel extends HAListModel<StudentModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {

        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/student/teacherlist";
        task.request.params.put("teacher_id", LoginAccountInfo.getInstance().userId);

        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult httpResult = (HttpResult) task.result;
        // Only result code 0 reaches parseModelItems. Any other code leaves the list as it was
        // before this callback.
        if (httpResult.code == 0) {
            parseModelItems(httpResult.data.optJSONArray("list"), StudentModelItem.class);
        }
    }
}

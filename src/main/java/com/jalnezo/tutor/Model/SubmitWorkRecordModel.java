/*
 * Fetches one student's submitted work records of a given type as SubmitWorkRecordModelItem
 * entries. The build hook sets the record-list endpoint and sends the student id and type passed
 * to the constructor. The success hook parses the response's list array only when the result code
 * is 0 and otherwise does nothing.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class SubmitWorkRecordModel extends HAListModel<SubmitWorkRecordModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    private String mStudentId;
    private String mType;

    public SubmitWorkRecordModel(String studentId, String mType) {
        this.mStudentId = studentId;
        this.mType = mType;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/list";
        task.request.params.put("student_id", mStudentId);
        task.request.params.put("type", mType);
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult httpResult = (HttpResult) task.result;
        if (httpResult.code == 0) {
            this.parseModelItems(httpResult.data.optJSONArray("list"), SubmitWorkRecordModelItem.class);
        }
    }

}

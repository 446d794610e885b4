/*
 * Loads one student's diary or weekly reports as a list of StudentReportModelItem. The constructor
 * fixes the report kind and the student; the build hook turns the kind into an endpoint and adds
 * the student id. The success hook parses the response's list array into items only when the
 * result code is 0.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class StudentReportModel extends HAListModel<StudentReportModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    private int mType;
    private String mStudentId;

    public StudentReportModel(int type, String studentId){
        mType = type;
        mStudentId = studentId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
            // The report kind given to the constructor selects the endpoint: WORK_REPORT_DIARY
            // picks the diary list and WORK_REPORT_WEEKLY picks the weekly list.
            switch (mType) {
                case StudentWorkConstants.WORK_REPORT_DIARY:
                    task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/diary/list";
                    break;
                case StudentWorkConstants.WORK_REPORT_WEEKLY:
                    task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/weekly/list";
                    break;
            }

        task.request.params.put("student_id",mStudentId);
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult httpResult = (HttpResult) task.result;
        if(httpResult.code == 0){
            this.parseModelItems(httpResult.data.optJSONArray("list"), StudentReportModelItem.class);
        }
    }

}

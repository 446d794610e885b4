/*
 * Shows the text of one student's diary or weekly report. newInstance packs the report type and
 * report item into the arguments, and onCreate unpacks them. onCreateView then binds the views,
 * puts the student's name in the title and requests the report by its id. The type picks both the
 * endpoint and the JSON object the content is read from, so mType should hold one of the two
 * report constants.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

public class StudentReportDetailFragment extends BaseFragment {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_content)
    TextView tvContent;
    /**
     * 100014：日志，100015：周报
     */
    private int mType;
    private StudentReportModelItem mStudentReportModelItem;

    /**
     * The type passed here is the value getDetail switches on. The keys type and
     * student_report_model are read back in onCreate.
     */
    public static StudentReportDetailFragment newInstance(int mType, StudentReportModelItem mStudentReportModelItem) {
        StudentReportDetailFragment fragment = new StudentReportDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", mType);
        args.putSerializable("student_report_model", mStudentReportModelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. getInt returns 0 if no type was stored.
        mType = getArguments().getInt("type");
        mStudentReportModelItem = (StudentReportModelItem) getArguments().getSerializable("student_report_model");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_detail, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        // The title shows the student's name from the report item, not a fixed label.
        tvTitle.setText(mStudentReportModelItem.studentName);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        getDetail(mStudentReportModelItem.id);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    //老师获取周报日志详情
    private void getDetail(String itemId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        // For example, WORK_REPORT_WEEKLY sends the item id as weekly_id to the weekly endpoint,
        // while WORK_REPORT_DIARY sends it as diary_id to the diary endpoint.
        switch (mType) {
            case StudentWorkConstants.WORK_REPORT_DIARY://日志
                task.request.url = "https://api.jalnezo.com:8080/fieldwork/api/teacher/diary/get";
                task.request.params.put("diary_id", itemId);
                break;
            case StudentWorkConstants.WORK_REPORT_WEEKLY://周报
                task.request.url = "https://api.jalnezo.com:8080/fieldwork/api/teacher/weekly/get";
                task.request.params.put("weekly_id", itemId);
                break;
        }
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Other statuses are ignored. With code 0 but null data, tvContent keeps its
                // current text.
                if (task.status == 8) {
                    HttpResult result = ((HttpResult) task.result);
                    if (result.code == 0) {
                        if (result.data != null) {
                            // content starts empty, so a response without the expected object sets
                            // tvContent to an empty string. optString also returns an empty string
                            // when content is absent.
                            String content = "";
                            switch (mType) {
                                case StudentWorkConstants.WORK_REPORT_DIARY://日志
                                    // The object key follows the type: diary for WORK_REPORT_DIARY
                                    // and weekly for WORK_REPORT_WEEKLY.
                                    if (result.data.optJSONObject("diary") != null) {
                                        content = result.data.optJSONObject("diary").optString("content");
                                    }
                                    break;
                                case StudentWorkConstants.WORK_REPORT_WEEKLY://周报
                                    if (result.data.optJSONObject("weekly") != null) {
                                        content = result.data.optJSONObject("weekly").optString("content");
                                    }
                                    break;
                            }
                            updateUI(content);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Called only from the request callback; the report text is shown as plain text.
     */
    private void updateUI(String content) {
        tvContent.setText(content);
    }
}

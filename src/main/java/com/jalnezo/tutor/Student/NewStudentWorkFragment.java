/*
 * Shows one student's internship work items in two grids, one for change requests and one for
 * documents and reports, and opens a detail screen when an item is tapped. The student arrives
 * through newInstance and is read back in onCreate. Creating the view starts a pull-to-refresh,
 * and onRefresh calls getWorkList. That request returns a list of items, which updateUI splits by
 * type into the two grid lists and hands to the adapters. The two click listeners then read the
 * tapped item from its grid's adapter and choose a destination by its id.
 */
package com.jalnezo.tutor.Student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Adapter.StudentWorkGridAdapter;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.Model.StudentWorkGridModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.Weekly.WeeklyReportListActivity;
import com.jalnezo.tutor.Student.Work.EnterpriseQualificationDetailFragment;
import com.jalnezo.tutor.Student.Work.IndependentAccommodationDetailFragment;
import com.jalnezo.tutor.Student.Work.JobInformationDetailFragment;
import com.jalnezo.tutor.Student.Work.SampleOneDetailFragment;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewStudentWorkFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    @Bind(R.id.gv_trainee_change)
    GridView mGvTraineeChange;

    @Bind(R.id.gv_trainee_data)
    GridView mGvTraineeData;

    /**
     * The student whose work is shown, set in onCreate from the arguments. Its userId is sent as
     * student_id with the request and passed on to the weekly report screen.
     */
    private StudentModelItem mStudentModelItem;

    /**
     * Holds every item from the last non-empty response and is reused across refreshes. It is
     * cleared only when a new non-empty array arrives, so an empty response keeps the previous
     * items and grids on screen.
     */
    private List<StudentWorkGridModelItem> mStudentWorkGridModelItemList = new ArrayList<>();
    /**
     * Each adapter is created on the first updateUI call and updated in place after that. It wraps
     * the grid list declared just below it.
     */
    private StudentWorkGridAdapter mTraineeChangeGridAdapter;
    private List<StudentWorkGridModelItem> mTraineeChangeGridList = new ArrayList<>();
    private StudentWorkGridAdapter mTraineeDataGridAdapter;
    private List<StudentWorkGridModelItem> mTraineeDataGridList = new ArrayList<>();

    /**
     * Handles taps on the change grid. An itmId of 0 marks a change the student has not submitted,
     * which gets an error toast saying so instead of a detail screen. Any id not listed here is
     * ignored.
     */
    private AdapterView.OnItemClickListener traineeChangeItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StudentWorkGridModelItem item = (StudentWorkGridModelItem) mGvTraineeChange.getAdapter().getItem(position);
            switch (item.id) {
                //转手机
                case StudentWorkConstants.WORK_PHONE_CHANGE: {
                    if (item.itmId != 0) {
                        pushFragment(StudentPhoneChangeDetailFragment.newInstance(item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                //转岗位
                case StudentWorkConstants.WORK_COMPANY_CHANGE: {
                    if (item.itmId != 0) {
                        pushFragment(StudentCompanyChangeDetailFragment.newInstance(item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
            }
        }
    };


    /**
     * Handles taps on the data grid and chooses the detail fragment by item id. Most cases open
     * the fragment only when itmId is non-zero, and otherwise show the not-yet-submitted toast.
     * The report cases do not check itmId. The trainee report and paper design cases only show a
     * "stay tuned" toast.
     */
    private AdapterView.OnItemClickListener traineeDataItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StudentWorkGridModelItem item = (StudentWorkGridModelItem) mGvTraineeData.getAdapter().getItem(position);
            switch (item.id) {
                case StudentWorkConstants.WORK_TUITION_COLLECTION: {
                    if (item.itmId != 0) {
                        // The tuition, insurance, employment agreement and job agreement cases
                        // share StudentSubmitWorkDetailFragment, and each passes its own work id
                        // as the first argument.
                        pushFragment(StudentSubmitWorkDetailFragment.newInstance(StudentWorkConstants.WORK_TUITION_COLLECTION, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE: {
                    if (item.itmId != 0) {
                        pushFragment(StudentSubmitWorkDetailFragment.newInstance(StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                case StudentWorkConstants.WORK_MINOR_TRAINEE: {
                    if (item.itmId != 0) {
                        // The minor and independent internship cases share SampleOneDetailFragment
                        // and differ only in the work id they pass.
                        pushFragment(SampleOneDetailFragment.newInstance(StudentWorkConstants.WORK_MINOR_TRAINEE, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP: {
                    if (item.itmId != 0) {
                        pushFragment(SampleOneDetailFragment.newInstance(StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                //企业资格证书
                case StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION: {
                    if (item.itmId != 0) {
                        pushFragment(EnterpriseQualificationDetailFragment.newInstance(StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                case StudentWorkConstants.WORK_EMPLOYMENT_AGREEMENT: {
                    if (item.itmId != 0) {
                        pushFragment(StudentSubmitWorkDetailFragment.newInstance(StudentWorkConstants.WORK_EMPLOYMENT_AGREEMENT, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                //自主安置
                case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION: {
                    if (item.itmId != 0) {
                        pushFragment(IndependentAccommodationDetailFragment.newInstance(StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                //报告
                case StudentWorkConstants.WORK_REPORT_DIARY: {
                    // The diary list receives the whole student rather than an item id, so it
                    // opens even when nothing has been submitted.
                    pushFragment(StudentReportListFragment.newInstance(StudentWorkConstants.WORK_REPORT_DIARY, mStudentModelItem));
                    break;
                }
                //周报
                case StudentWorkConstants.WORK_REPORT_WEEKLY: {
                    // The weekly list is a separate activity that receives the student's userId as
                    // student_id. When userId is empty, the tap does nothing.
                    if (!TextUtils.isEmpty(mStudentModelItem.userId)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), WeeklyReportListActivity.class);
                        bundle.putString("student_id", mStudentModelItem.userId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                }
                case StudentWorkConstants.WORK_TRAINEE_REPORT: {
                    Util.showToast(getActivity(), "敬请期待", R.mipmap.icon_toast_error);
                    break;
                }
                //论文设计
                case StudentWorkConstants.WORK_PAPER_DESIGN: {
                    Util.showToast(getActivity(), "敬请期待", R.mipmap.icon_toast_error);
                    break;
                }
                case StudentWorkConstants.WORK_JOB_AGREEMENT: {
                    if (item.itmId != 0) {
                        pushFragment(StudentSubmitWorkDetailFragment.newInstance(StudentWorkConstants.WORK_JOB_AGREEMENT, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
                case StudentWorkConstants.WORK_JOB_INFORMATION: {
                    if (item.itmId != 0) {
                        pushFragment(JobInformationDetailFragment.newInstance(StudentWorkConstants.WORK_JOB_INFORMATION, item.itmId, true));
                    } else {
                        Util.showToast(getActivity(), "该学生尚未提交", R.mipmap.icon_toast_error);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Stores the student in the arguments bundle under student_model. onCreate reads that bundle,
     * so the fragment must be created here and not with the bare constructor.
     */
    public static NewStudentWorkFragment newInstance(StudentModelItem modelItem) {
        NewStudentWorkFragment fragment = new NewStudentWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("student_model", modelItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_new_work, container, false);
        // Binding must come before initTitleView and initView, because both of them use the bound
        // views.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText("工作");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The listener is registered first because onRefresh is what sends the request for the
        // refresh started on the next line.
        pullToRefreshScrollView.setOnRefreshListener(this);
        pullToRefreshScrollView.autoRefresh();
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v) {
        // Only the title-bar back button is bound to this method, and it calls popFragment.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    private void getWorkList() {
        // Requests the student's work items within the logged-in account's university, sending
        // both ids as parameters. The response is handled in the completion listener.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/univitm/list";
        task.request.params.put("student_id", mStudentModelItem.userId);
        task.request.params.put("univ_id", String.valueOf(LoginAccountInfo.getInstance().universityId));
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 reads a result; 16 and 32 only end the refresh. Each branch
                // reached calls onRefreshComplete, so the view can be pulled again.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    // A code of 0 means success. Any other code shows the server's message as an
                    // error toast.
                    if (result.code == 0) {
                        pullToRefreshScrollView.onRefreshComplete();
                        JSONArray itmTypeArray = result.data.optJSONArray("itmtype");
                        // Each array element is parsed by StudentWorkGridModelItem.parseJson into
                        // the reused list. A missing or empty itmtype array leaves that list and
                        // both grids unchanged.
                        if (itmTypeArray != null && itmTypeArray.length() > 0) {
                            mStudentWorkGridModelItemList.clear();
                            for (int i = 0; i < itmTypeArray.length(); i++) {
                                JSONObject jsonObject = itmTypeArray.optJSONObject(i);
                                StudentWorkGridModelItem modelItem = new StudentWorkGridModelItem();
                                modelItem.parseJson(jsonObject);
                                mStudentWorkGridModelItemList.add(modelItem);
                            }
                            updateUI(mStudentWorkGridModelItemList);
                        }
                    } else {
                        pullToRefreshScrollView.onRefreshComplete();
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {
                    pullToRefreshScrollView.onRefreshComplete();
                } else if (task.status == 32) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
            }
        });
    }

    private void updateUI(List<StudentWorkGridModelItem> gridModelItemList) {
        // Makes the container visible. This method is reached only with a non-empty list.
        llParent.setVisibility(View.VISIBLE);
        mTraineeChangeGridList.clear();
        mTraineeDataGridList.clear();
        // Items are split by type: type 3 goes to the change grid, type 4 goes to the data grid,
        // and any other type appears in neither. For types [3, 4, 4, 5], the change grid gets one
        // item, the data grid gets two, and the type-5 item is dropped.
        for (StudentWorkGridModelItem gridModelItem : gridModelItemList) {
            if (gridModelItem.type == 3) {
                mTraineeChangeGridList.add(gridModelItem);
            }
            if (gridModelItem.type == 4) {
                mTraineeDataGridList.add(gridModelItem);
            }
        }

        // The first call creates each adapter over its list and attaches it to the grid. Later
        // refreshes pass the refilled list to update.
        if (mTraineeChangeGridAdapter == null) {
            mTraineeChangeGridAdapter = new StudentWorkGridAdapter(getActivity(), mTraineeChangeGridList);
            mGvTraineeChange.setAdapter(mTraineeChangeGridAdapter);
        } else {
            mTraineeChangeGridAdapter.update(mTraineeChangeGridList);
        }

        if (mTraineeDataGridAdapter == null) {
            mTraineeDataGridAdapter = new StudentWorkGridAdapter(getActivity(), mTraineeDataGridList);
            mGvTraineeData.setAdapter(mTraineeDataGridAdapter);
        } else {
            mTraineeDataGridAdapter.update(mTraineeDataGridList);
        }
        // The listeners are attached here and not at view creation, so the grids ignore taps until
        // the first list has loaded.
        mGvTraineeChange.setOnItemClickListener(traineeChangeItemClick);
        mGvTraineeData.setOnItemClickListener(traineeDataItemClick);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Every refresh reloads the full list from the server and replaces what is shown; nothing
        // is appended.
        getWorkList();
    }
}

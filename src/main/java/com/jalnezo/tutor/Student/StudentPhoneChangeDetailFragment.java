/*
 * Shows a single phone-change request, selected by item id, and lets the teacher who has to review
 * it approve or reject it. newInstance puts the id and a history flag into the arguments, onCreate
 * reads them, and onCreateView binds the views, sets up the title bar and starts getDetail. The
 * detail response is parsed into an item, a student and a teacher model, and updateUI caches the
 * student and the teacher in fields and sets the status icon and which panels are visible. The
 * agree and refuse handlers and the avatar handler read that cached student, and the refusal
 * result also reads the cached teacher. On success, updateItem changes the screen in place and
 * does not reload the data.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.CustomerViews.SuggestDialog;
import com.jalnezo.tutor.Model.ItmModelItem;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.Model.TutorModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

public class StudentPhoneChangeDetailFragment extends BaseFragment {

    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right) ImageView ivTitleBarRight;

    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;

    @Bind(R.id.iv_user_avatar) ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name) TextView tvUserName;
    @Bind(R.id.iv_audit_status) ImageView ivAuditStatus;
    @Bind(R.id.tv_date) TextView tvDate;

    @Bind(R.id.rl_approver) RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name) TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar) ImageView ivTutorAvatar;

    @Bind(R.id.ll_suggestion) LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar) ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name) TextView tvReviewerName;
    @Bind(R.id.tv_suggestion) TextView tvSuggestion;

    @Bind(R.id.ll_button) LinearLayout llButton;
    @Bind(R.id.bt_agree) Button btAgree;
    @Bind(R.id.bt_refuse) Button btRefuse;
    @Bind(R.id.tv_reason) TextView tvReason;

    /**
     * Null until the detail response arrives; the click handlers take the student id from it.
     */
    private StudentReportModelItem mStudentReportModelItem;
    /**
     * Kept so that a successful refusal can show the reviewer's name and avatar without another
     * request.
     */
    private TutorModelItem mTutorModelItem;
    private int mItmId;
    /**
     * When true, the right title-bar icon is given an image; it leads to the work-record screen.
     */
    private boolean mIsHistory;
    /**
     * These values are sent as the "approved" parameter, and updateItem's callback compares
     * against them to pick the UI update.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";
    /**
     * Holds the text typed in the refuse dialog; it is left as "" when the dialog is cancelled.
     */
    private String mReviews = "";

    public StudentPhoneChangeDetailFragment() {
        // Required empty public constructor
    }

    /**
     * This is the only place that sets the arguments, and onCreate requires them, so the fragment
     * must be created here.
     */
    public static StudentPhoneChangeDetailFragment newInstance(int itm_id, boolean is_history) {
        StudentPhoneChangeDetailFragment fragment = new StudentPhoneChangeDetailFragment();
        Bundle args = new Bundle();
        args.putInt("itm_id", itm_id);
        args.putBoolean("is_history", is_history);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() returns null if the fragment was not built with newInstance, and then
        // this line fails.
        mItmId = getArguments().getInt("itm_id");
        mIsHistory = getArguments().getBoolean("is_history");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before the init calls because both of them write to the bound
        // fields.
        View rootView = inflater.inflate(R.layout.fragment_student_phone_change_detail, container, false);
        ButterKnife.bind(this, rootView);
        initTitleView();
        initView();
        return rootView;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.phone_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        // The right icon gets a click listener whether or not this is set, but it only shows an
        // image for history entries.
        if (mIsHistory) {
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
        }
    }

    private void initView() {
        // The request needs the id as a string, so the int is converted here.
        getDetail(String.valueOf(mItmId));
    }

    /**
     * Finds which view was tapped by comparing identity with the bound fields.
     */
    @OnClick({R.id.titlebar_left, R.id.bt_agree, R.id.bt_refuse, R.id.titlebar_right, R.id.iv_user_avatar})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btAgree)) {
            // Approving sends an empty review text and takes the reviewer id from the logged-in
            // account.
            updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), AGREE, String.valueOf(StudentWorkConstants.WORK_PHONE_CHANGE), "");
        } else if (view.equals(btRefuse)) {
            // Both buttons of the dialog still send a refusal. Confirming with the text "wrong
            // number" sends reviews="wrong number", while cancelling sends reviews="".
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReviews = suggestDialog.getContent();
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(StudentWorkConstants.WORK_PHONE_CHANGE), mReviews);
                }
            });
            suggestDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(StudentWorkConstants.WORK_PHONE_CHANGE), "");
                }
            });
            suggestDialog.show();
        } else if (view.equals(ivTitleBarRight)) {
            // Does nothing until the detail response has filled in the cached student.
            if (mStudentReportModelItem != null) {
                pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId, StudentWorkConstants.WORK_PHONE_CHANGE, mItmId));
            }
        } else if (view.equals(ivUserAvatar)) {
            // Also skips students whose id is empty, because the detail screen needs one.
            if (mStudentReportModelItem != null && !TextUtils.isEmpty(mStudentReportModelItem.studentId)) {
                pushFragment(StudentDetailFragment.newInstance(mStudentReportModelItem.studentId, false));
            }
        }
    }

    /**
     * Loads the item, student and teacher for one request; refreshIndicator is attached to the
     * task as a filter.
     */
    private void getDetail(String item_id) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.fieldwork.example:8080/fieldwork/api/teacher/itm/get";
        task.request.params.put("item_id", item_id);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only tasks that finish with status 8 are handled, and any other status is
                // ignored without a message.
                if (task.status == 8) {
                    HttpResult result = (HttpResult)task.result;
                    // Code 0 is treated as success; any other code shows the server's message in a
                    // toast.
                    if (result.code == 0) {
                        if (result.data != null) {
                            // optJSONObject returns null for a missing key, and the null is passed
                            // on to parseJson.
                            JSONObject itmObj = result.data.optJSONObject("itm");
                            ItmModelItem itm = new ItmModelItem();
                            itm.parseJson(itmObj);
                            JSONObject studentObj = result.data.optJSONObject("student");
                            StudentReportModelItem student = new StudentReportModelItem();
                            student.parseJson(studentObj);
                            JSONObject teacherObj = result.data.optJSONObject("teacher");
                            TutorModelItem teacher = new TutorModelItem();
                            teacher.parseJson(teacherObj);
                            updateUI(itm, student, teacher);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Sends the decision. The callback uses approved and reviews, so both are final.
     */
    private void updateItem(String student_id, String teacher_id, String item_id, final String approved, String type, final String reviews) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.fieldwork.example:8080/fieldwork/api/teacher/itm/update";
        task.request.params.put("student_id", student_id);
        task.request.params.put("teacher_id", teacher_id);
        task.request.params.put("item_id", item_id);
        task.request.params.put("approved", approved);
        task.request.params.put("type", type);
        task.request.params.put("reviews", reviews);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult)task.result;
                    if (result.code == 0) {
                        // Mirrors what updateUI would show after a reload: an approval only
                        // changes the icon, while a refusal also shows the suggestion panel, the
                        // review text and the cached teacher as reviewer.
                        if (approved == AGREE) {
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                        } else if (approved == REFUSE){
                            rlApprover.setVisibility(View.GONE);
                            llSuggestion.setVisibility(View.VISIBLE);
                            // An empty review gets a fixed "none" label instead of an empty
                            // suggestion line.
                            if (TextUtils.isEmpty(reviews)) {
                                tvSuggestion.setText("修改意见：无");
                            } else {
                                tvSuggestion.setText("修改意见：" + reviews);
                            }
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
                            if (mTutorModelItem != null) {
                                tvReviewerName.setText(mTutorModelItem.name);
                                ImageLoaderUtils.loadTutorAvatar(mTutorModelItem.avatar, ivReviewerAvatar);
                            }
                        }
                        // The buttons are hidden after either decision, so the same decision
                        // cannot be sent again from this screen.
                        llButton.setVisibility(View.GONE);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Maps itm.approved to a display state: 0 is pending, -1 is refused and 1 is approved. Any
     * other value falls through all three branches and leaves the visibilities as they were.
     */
    private void updateUI(ItmModelItem itm, StudentReportModelItem student, TutorModelItem teacher) {
        // Cached for the click handlers and for updateItem's refusal branch.
        mStudentReportModelItem = student;
        mTutorModelItem = teacher;
        ImageLoaderUtils.loadUserAvatar(student.studentAvatar, ivUserAvatar);
        String time = DateUtils.stampToStrDate(itm.time, "yyyy年MM月dd日 HH:mm");
        tvDate.setText(time);
        tvUserName.setText(student.studentName);
        if (itm.approved == 0) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            // For example, with approved 0 the buttons appear only when the logged-in user's id
            // equals teacher.id, so only the assigned teacher can decide.
            if (LoginAccountInfo.getInstance().userId.equals(teacher.id)) {
                llButton.setVisibility(View.VISIBLE);
            }
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itm.approved == -1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            // As in updateItem, an empty reviews string is shown with the "none" label.
            if (TextUtils.isEmpty(itm.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itm.reviews);
            }
        } else if (itm.approved == 1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        }
        // For a refused item the teacher is shown in the suggestion panel as reviewer; otherwise
        // the teacher fills the approver row.
        if (itm.approved == -1) {
            tvReviewerName.setText(teacher.name);
            ImageLoaderUtils.loadTutorAvatar(teacher.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(teacher.name);
            ImageLoaderUtils.loadTutorAvatar(teacher.avatar, ivTutorAvatar);
        }
        // Shows the reason text stored on the item, whatever its approval state.
        tvReason.setText(itm.reason);
        ImageLoaderUtils.loadTutorAvatar(teacher.avatar, ivTutorAvatar);
    }
}

/*
 * Shows one submitted work record for review and lets the tutor assigned to it approve or reject
 * it. The creation arguments name the record, its type and whether it comes from history.
 * onCreateView binds the widgets and then fetches the record, whose JSON is split into four model
 * objects and painted by updateUI. The agree and refuse buttons post a decision through updateItem
 * and, on success, redraw the status area in place without refetching. updateItem takes the
 * student id from the model that updateUI cached.
 */
package com.jalnezo.tutor.Student.Work;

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
import com.jalnezo.tutor.Model.EmployInfoModelItem;
import com.jalnezo.tutor.Model.ItmModelItem;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.Model.TutorModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.SubmitWorkRecordFragment;
import com.jalnezo.tutor.Utils.CompanyTypeUtils;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.jalnezo.tutor.Utils.PayUtils;
import com.jalnezo.tutor.Utils.WorkIndustryUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

public class JobInformationDetailFragment extends BaseFragment{

    /**
     * Set by the binder when ButterKnife.bind runs in onCreateView; package access is needed for
     * that.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_code)
    TextView tvCompanyCode;
    @Bind(R.id.tv_company_location)
    TextView tvCompanyLocation;
    @Bind(R.id.tv_company_contact)
    TextView tvCompanyContact;
    @Bind(R.id.tv_company_contact_phone)
    TextView tvCompanyContactPhone;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_company_scale)
    TextView tvCompanyScale;
    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;
    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.bt_agree)
    Button btAgree;


    /**
     * Record id from the arguments; sent as item_id by both the fetch and the decision request.
     */
    private int mItmId;
    /**
     * Record type from the arguments, passed on to the decision request and to the record
     * submission screen.
     */
    private int mType;
    /**
     * Tutor of the record, cached by updateUI so that a refusal can show the reviewer's name and
     * avatar without another fetch.
     */
    private TutorModelItem mTutorModelItem;
    /**
     * Student of the loaded record; null until updateUI runs, then the source of the student id
     * for decisions and for the record screen.
     */
    private StudentReportModelItem mStudentReportModelItem;
    private boolean mIsHistory;

    /**
     * Decision values sent as the approved parameter; they match the integer approved states 1 and
     * -1 that updateUI reads back.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";

    /**
     * Keys written here must match those read in onCreate; an argument bundle survives fragment
     * re-creation, unlike constructor state.
     */
    public static JobInformationDetailFragment newInstance(int type, int item_id, boolean is_history) {
        JobInformationDetailFragment fragment = new JobInformationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("itm_id", item_id);
        bundle.putBoolean("is_history", is_history);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateView, which relies on mIsHistory and mItmId; getArguments is null if
        // the fragment was not built through newInstance.
        mType = this.getArguments().getInt("type");
        mItmId = this.getArguments().getInt("itm_id");
        mIsHistory = this.getArguments().getBoolean("is_history");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_job_information_detail, container, false);
        // Binding has to come before the two init calls because both touch bound widgets.
        ButterKnife.bind(this, v);
        initTitleView();
        initView();
        return v;
    }

    private void initTitleView(){
        tvTitle.setText(R.string.job_information);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        // Only history records get an image on the right title icon; its clicks still reach
        // onClick either way.
        if(mIsHistory){
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
        }
    }

    /**
     * All content comes from the network; nothing is filled in until the fetch completes.
     */
    private void initView(){
        getDetail(String.valueOf(mItmId));
    }

    /**
     * One handler for four views, told apart by identity; ButterKnife.bind routes these ids
     * through the binder's debouncing listeners.
     */
    @OnClick({R.id.titlebar_left,R.id.bt_agree,R.id.bt_refuse,R.id.titlebar_right})
    public void onClick(View view){
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }
        else if(view.equals(btAgree)){
            // Agreeing sends the decision at once with empty reviews; the logged-in user's id goes
            // out as teacher_id.
            updateItem(mStudentReportModelItem.studentId,LoginAccountInfo.getInstance().userId,String.valueOf(mItmId),AGREE,
                    String.valueOf(mType),"");
        }
        else if(view.equals(btRefuse)){
            // Refusing first asks for a revision note in a dialog.
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReviews = suggestDialog.getContent();
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId,LoginAccountInfo.getInstance().userId,String.valueOf(mItmId),REFUSE,
                            String.valueOf(mType),mReviews);
                }
            });

            // Cancel does not abort: it dismisses the dialog and still submits the refusal, only
            // with empty reviews.
            suggestDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId,LoginAccountInfo.getInstance().userId,String.valueOf(mItmId),REFUSE,
                            String.valueOf(mType),"");
                }
            });
            suggestDialog.show();
        }
        else if(view.equals(ivTitleBarRight) && mStudentReportModelItem != null){
            pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId,mType,mItmId));
        }
    }

    /**
     * Fetches the record with the refresh indicator attached as a filter, then passes the parsed
     * parts to updateUI from the completion callback.
     */
    private void getDetail(String itemId){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/get";
        task.request.params.put("item_id",itemId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 reads a result; status 16 and every other status leave the screen
                // unchanged.
                if (task.status == 8) {
                    final HttpResult result = (HttpResult) task.result;
                    // A non-zero code shows the server's message as an error toast; a zero code
                    // with no data does nothing.
                    if (result.code == 0) {
                        if (result.data != null) {

                            // optJSONObject returns null instead of throwing when a key is missing
                            // or not an object, and each model then parses whatever it receives.
                            JSONObject itmObject = result.data.optJSONObject("itm");
                            ItmModelItem itemItem = new ItmModelItem();
                            itemItem.parseJson(itmObject);

                            JSONObject employInfoObject = result.data.optJSONObject("employinfo");
                            EmployInfoModelItem employInfoModelItem = new EmployInfoModelItem();
                            employInfoModelItem.parseJson(employInfoObject);

                            JSONObject studentObject = result.data.optJSONObject("student");
                            StudentReportModelItem studentReportModelItem = new StudentReportModelItem();
                            studentReportModelItem.parseJson(studentObject);

                            JSONObject teacherObject = result.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new TutorModelItem();
                            tutorModelItem.parseJson(teacherObject);

                            // All four models go to updateUI together, which also caches the
                            // student and tutor for later clicks.
                            updateUI(itemItem,studentReportModelItem,tutorModelItem,employInfoModelItem);

                        }

                    } else {
                        Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                    }

                } else if (task.status != 16) {
                    int status = task.status;
                }
            }
        });
    }

    /**
     * Fills every field from the models, then picks the status icon and the visibility of the
     * button row, the approver row and the suggestion block from itemModelItem.approved.
     */
    private void updateUI(ItmModelItem itemModelItem,StudentReportModelItem studentReportModelItem,TutorModelItem tutorModelItem,
                          EmployInfoModelItem employInfoModelItem){
        mStudentReportModelItem = studentReportModelItem;
        mTutorModelItem = tutorModelItem;
        tvDate.setText(DateUtils.stampToStrDate(itemModelItem.time,"yyyy年MM月dd日 HH:mm"));
        ImageLoaderUtils.loadUserAvatar(studentReportModelItem.studentAvatar,ivUserAvatar);
        tvUserName.setText(studentReportModelItem.studentName);
        tvCompanyName.setText(employInfoModelItem.companyName);
        tvCompanyCode.setText(employInfoModelItem.companyCode);
        LocationUtils locationUtils = new LocationUtils(getActivity());
        // The area name looked up from the area id and the street address are joined with no
        // separator.
        tvCompanyLocation.setText(locationUtils.getLocationByAreaId(employInfoModelItem.areaId)+employInfoModelItem.address);
        tvCompanyContact.setText(employInfoModelItem.companyContactName);
        tvCompanyContactPhone.setText(employInfoModelItem.companyContactPhone);
        WorkIndustryUtils industryUtils = new WorkIndustryUtils(getActivity());
        tvIndustry.setText(industryUtils.getIndustryNameById(employInfoModelItem.tradeId));
        tvWork.setText(employInfoModelItem.position);
        PayUtils payUtils = new PayUtils(getActivity());
        tvPay.setText(payUtils.getPayById(employInfoModelItem.paymentId));
        CompanyTypeUtils companyTypeUtils = new CompanyTypeUtils(getActivity());
        tvCompanyType.setText(companyTypeUtils.getCompanyTypeNameById(employInfoModelItem.etypeId));
        showCompanySize(employInfoModelItem.employeeLow,employInfoModelItem.employUp);
        // Pending (0): pending icon, approver row and suggestion block hidden. The decision
        // buttons are shown only when the logged-in user id equals the record's tutor id;
        // otherwise the row keeps its layout visibility.
        if(itemModelItem.approved == 0){
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            if(LoginAccountInfo.getInstance().userId.equals(tutorModelItem.id)){
                llButton.setVisibility(View.VISIBLE);
            }
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        }
        else if(itemModelItem.approved == -1){
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(itemModelItem.reviews)){
                tvSuggestion.setText("修改意见：无");
            }
            else {
                tvSuggestion.setText("修改意见："+itemModelItem.reviews);
            }
        }

        else if(itemModelItem.approved == 1){
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        }

        // For a rejection the tutor's name and avatar go into the reviewer slot inside the
        // suggestion block; for every other state they go into the tutor slot.
        if(itemModelItem.approved == -1){
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar,ivReviewerAvatar);
        }
        else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar,ivTutorAvatar);
        }
    }

    /**
     * Turns the employee bounds into a size label. A lower bound of 1 is checked first, then an
     * upper bound of -1: 1 and -1 gives the smallest-size label, while 50 and 200 gives 50-200
     * followed by the person suffix.
     */
    private void showCompanySize(int employeeLow,int employUp){
        if(employeeLow == 1){
            tvCompanyScale.setText("20人以下");
        }
        else if(employUp == -1){
            tvCompanyScale.setText("10000人以上");
        }
        else {
            tvCompanyScale.setText(String.valueOf(employeeLow) + "-" + String.valueOf(employUp) + "人");
        }
    }

    /**
     * Last note typed in the refusal dialog; only the confirm handler writes it.
     */
    private String mReviews = "";
    /**
     * Posts a decision for the record and, when the result code is zero, updates the status area
     * on this screen without fetching the record again.
     */
    private void updateItem(String studentId,String teacherId,String itemId,final String approved,String type,String reviews){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/itm/update";
        task.request.params.put("student_id",studentId);
        task.request.params.put("teacher_id",teacherId);
        task.request.params.put("item_id",itemId);
        task.request.params.put("approved",approved);
        task.request.params.put("type",type);
        task.request.params.put("reviews",reviews);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Same status and code handling as getDetail: only status 8 with code 0 changes
                // the screen, and a non-zero code shows the server message.
                if (task.status == 8) {
                    final HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (approved == "1") {
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                        }
                        else if(approved == "-1"){
                            rlApprover.setVisibility(View.GONE);
                            llSuggestion.setVisibility(View.VISIBLE);
                            if(TextUtils.isEmpty(reviews)){
                                tvSuggestion.setText("修改意见：无");
                            }
                            else {
                                tvSuggestion.setText("修改意见："+reviews);
                            }
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
                            // mTutorModelItem is set by updateUI; the check skips the reviewer
                            // fill if that never ran.
                            if(mTutorModelItem != null){
                                tvReviewerName.setText(mTutorModelItem.name);
                                ImageLoaderUtils.loadTutorAvatar(mTutorModelItem.avatar,ivReviewerAvatar);
                            }
                        }
                        // After any successful decision the buttons are hidden, so the same record
                        // is not decided twice from this screen.
                        llButton.setVisibility(View.GONE);

                    } else {
                        Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                    }

                } else if (task.status != 16) {
                    int status = task.status;
                }
            }
        });
    }
}

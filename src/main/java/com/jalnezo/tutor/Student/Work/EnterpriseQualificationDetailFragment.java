/*
 * Shows one enterprise-qualification item fetched by id and lets the logged-in user approve or
 * refuse it. newInstance packs the type, item id and history flag into the arguments, and onCreate
 * reads them back. onCreateView binds the views and calls getDetail, whose success callback parses
 * four JSON objects and passes them to updateUI to fill the screen and choose which panels show.
 * The agree and refuse clicks call updateItem, which sends the decision and, on success, patches
 * the status icon and panels in place without reloading. The student and tutor models stored by
 * updateUI are the shared state that the click handlers and the updateItem callback read.
 */
package com.jalnezo.tutor.Student.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.jalnezo.tutor.Adapter.PictureGridAdapter;
import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.CustomerViews.SuggestDialog;
import com.jalnezo.tutor.Model.ItmModelItem;
import com.jalnezo.tutor.Model.QualificationModelItem;
import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.Model.TutorModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Student.SubmitWorkRecordFragment;
import com.jalnezo.tutor.Utils.CompanyTypeUtils;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.WorkIndustryUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Also serves as the grid's item-click listener, so tapping the licence picture opens a
 * full-screen preview.
 */
public class EnterpriseQualificationDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Request code passed to startActivityForResult when the preview is opened.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * Filled by ButterKnife.bind in onCreateView. These fields are package-private so the
     * generated binder can assign them, and they stay null until that bind runs.
     */
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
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
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_company_scale)
    TextView tvCompanyScale;
    @Bind(R.id.tv_company_code)
    TextView tvCompanyCode;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;
    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;
    @Bind(R.id.ll_button)
    LinearLayout llButton;
    @Bind(R.id.bt_refuse)
    Button btRefuse;
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;

    /**
     * mType and mItmId come from the arguments and are sent back to the server unchanged.
     * mIsHistory only decides whether the right title icon gets an image.
     */
    private int mType;
    private int mItmId;
    private boolean mIsHistory;
    /**
     * The two models are null until updateUI runs after a successful detail request.
     */
    private PictureGridAdapter mPictureGridAdapter;
    private TutorModelItem mTutorModelItem;
    private StudentReportModelItem mStudentReportModelItem;
    /**
     * Holds the licence URL; the same list backs both the grid adapter and the preview intent.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();
    private String mReviews = "";
    /**
     * These values go out as the approved parameter and match the approved codes 1 and -1 that
     * updateUI checks.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";

    /**
     * The argument keys must match those read in onCreate, which assumes the fragment was built
     * here; without arguments getArguments returns null.
     */
    public static EnterpriseQualificationDetailFragment newInstance(int type, int itmId, boolean isHistory) {
        EnterpriseQualificationDetailFragment f = new EnterpriseQualificationDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("itm_id", itmId);
        args.putBoolean("is_history", isHistory);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mIsHistory = getArguments().getBoolean("is_history");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to container here; the fragment framework adds it.
        // ButterKnife.bind has to run before initTitleView and initView, because both use the
        // bound fields.
        View view = inflater.inflate(R.layout.fragment_enterprise_qualification_detail, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.enterprise_qualification);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        // Only history entries show an image on the right icon, yet onClick reacts to that icon
        // whenever the student model is loaded.
        if (mIsHistory)
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
    }

    private void initView() {
        // Issues a fresh detail request every time the view is created, for example after
        // returning from a pushed fragment.
        getDetail(String.valueOf(mItmId));
    }

    @OnClick({R.id.titlebar_left, R.id.bt_refuse, R.id.bt_agree, R.id.titlebar_right})
    public void onClick(View v) {
        // Clicks are identified by comparing the view with the bound fields. The agree and refuse
        // branches read mStudentReportModelItem, which updateUI sets only once the detail request
        // has succeeded.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btAgree)) {
            // Approval sends an empty reviews string.
            updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), AGREE, String.valueOf(mType), "");
        } else if (v.equals(btRefuse)) {
            // Both dialog buttons end in a refusal. Confirm sends the typed text and keeps it in
            // mReviews, while cancel sends an empty reviews string, so dismissing the dialog this
            // way does not abort the refusal.
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReviews = suggestDialog.getContent();
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(mType), mReviews);
                }
            });
            suggestDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(mType), "");
                }
            });
            suggestDialog.show();
        } else if (v.equals(ivTitleBarRight) && mStudentReportModelItem != null) {
            pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId, mType, mItmId));
        }
    }

    private void getDetail(String itemId) {
        // refreshIndicator is attached to the task as a filter, the same way as in updateItem.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.service.example:8080/fieldwork/api/teacher/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled. Status 16 and any other value leave the screen as it
                // is.
                switch (task.status) {
                    case 8:
                        HttpResult result = (HttpResult) task.result;
                        // A result code of 0 means success; any other code shows the server
                        // message in an error toast.
                        if (result.code == 0) {
                            // When data is null nothing is drawn and no toast is shown.
                            if (result.data != null) {
                                // optJSONObject yields null when a key is missing or is not an
                                // object, and that null goes straight to parseJson.
                                JSONObject jsonObject = result.data.optJSONObject("itm");
                                ItmModelItem itmModel = new ItmModelItem();
                                itmModel.parseJson(jsonObject);
                                JSONObject json = result.data.optJSONObject("qualification");
                                QualificationModelItem modelItem = new QualificationModelItem();
                                modelItem.parseJson(json);

                                JSONObject reviewerJson = result.data.optJSONObject("teacher");
                                TutorModelItem model = new TutorModelItem();
                                model.parseJson(reviewerJson);

                                JSONObject studentJson = result.data.optJSONObject("student");
                                StudentReportModelItem studentModel = new StudentReportModelItem();
                                studentModel.parseJson(studentJson);
                                updateUI(itmModel, studentModel, model, modelItem);
                            }

                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    case 16:

                        break;
                }
            }
        });
    }
    /**
     * Stores the student and tutor models for later clicks, fills the text fields, and then picks
     * panels by the approved code. For example, with approved 0 and a logged-in userId equal to
     * the tutor's id, llButton becomes visible. With approved 0 and a different user it is not
     * touched, and any code other than 0, -1 or 1 changes no panels.
     */
    private void updateUI(ItmModelItem itmModelItem, StudentReportModelItem studentModel, TutorModelItem tutorModelItem, QualificationModelItem modelItem) {
        mStudentReportModelItem = studentModel;
        mTutorModelItem = tutorModelItem;
        ImageLoaderUtils.loadUserAvatar(studentModel.studentAvatar, ivUserAvatar);
        // The timestamp is formatted as year, month, day and a 24-hour time using DateUtils.
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));
        tvUserName.setText(studentModel.studentName);
        tvCompanyName.setText(modelItem.name);
        WorkIndustryUtils industryUtils = new WorkIndustryUtils(getActivity());
        // Industry and company type are stored as ids and turned into display names by the utility
        // classes.
        tvIndustry.setText(industryUtils.getIndustryNameById(modelItem.tradeId));
        CompanyTypeUtils typeUtils = new CompanyTypeUtils(getActivity());
        tvCompanyType.setText(typeUtils.getCompanyTypeNameById(modelItem.etypeId));
        showCompanySize(modelItem.employeeLow, modelItem.employUp);
        tvCompanyCode.setText(modelItem.code);
        if (itmModelItem.approved == 0) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            if (LoginAccountInfo.getInstance().userId.equals(tutorModelItem.id))
                llButton.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itmModelItem.approved == -1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(itmModelItem.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itmModelItem.reviews);
            }
        } else if (itmModelItem.approved == 1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        }
        // A refused item puts the tutor's name and avatar in the reviewer views; every other code
        // uses the tutor views.
        if (itmModelItem.approved == -1) {
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivTutorAvatar);
        }
        // The licence is the only picture. When it is empty the grid gets no adapter and no click
        // listener, so nothing can be previewed.
        if (!TextUtils.isEmpty(modelItem.license)) {
            mPicUrlList.add(modelItem.license);
            mPictureGridAdapter = new PictureGridAdapter(getActivity(), mPicUrlList);
            gridView.setAdapter(mPictureGridAdapter);
            gridView.setOnItemClickListener(this);
        }
    }

    /**
     * 修改项目
     */
    private void updateItem(String studentId, String userId, String itemId, final String approved, String type, final String reviews) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.service.example:8080/fieldwork/api/teacher/itm/update";
        task.request.params.put("student_id", studentId);
        task.request.params.put("teacher_id", userId);
        task.request.params.put("item_id", itemId);
        task.request.params.put("approved", approved);
        task.request.params.put("type", type);
        task.request.params.put("reviews", reviews);
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Status handling mirrors getDetail: only 8 acts, and 16 or other values do
                // nothing.
                switch (task.status) {
                    case 8:
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {
                            // Agreeing only swaps the status icon. Refusing also reveals the
                            // suggestion panel with the reviews text captured for this call, and
                            // fills the reviewer row from mTutorModelItem when it is loaded.
                            if (approved == "1")
                                ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                            else if (approved == "-1") {
                                rlApprover.setVisibility(View.GONE);
                                llSuggestion.setVisibility(View.VISIBLE);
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
                            // After any successful update the buttons are hidden, so the decision
                            // cannot be sent again from this screen.
                            llButton.setVisibility(View.GONE);
                        } else {
                            // On failure the buttons stay visible, so the user can try again.
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    case 16:

                        break;
                }
            }
        });
    }

    /**
     * employeeLow 1 shows the under-20 label, and employeeUp -1 shows the over-10000 label. Any
     * other pair is printed as a range; for example, 100 and 499 become "100-499人". The
     * employeeLow check comes first, so a pair of 1 and -1 gets the under-20 label.
     */
    private void showCompanySize(int employeeLow, int employeeUp) {
        if (employeeLow == 1)
            tvCompanyScale.setText("20人以下");
        else if (employeeUp == -1)
            tvCompanyScale.setText("10000人以上");
        else
            tvCompanyScale.setText(String.valueOf(employeeLow) + "-" + String.valueOf(employeeUp) + "人");
    }

    /**
     * position selects the starting page, and the whole URL list is passed so the preview can page
     * through every picture.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mPicUrlList);
        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }
}

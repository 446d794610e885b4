/*
 * Shows one submitted student work item for review and lets the assigned teacher approve or refuse
 * it. onCreate reads the item type, item id and history flag from the arguments set by
 * newInstance. onCreateView binds the views, sets the title and hint text for the type, and starts
 * getDetail. Its response is parsed into the item, its picture URLs, the student and the teacher,
 * and updateUI stores the student and teacher and shows status, avatars and the picture grid. The
 * approve and refuse buttons call updateItem, whose success handler rewrites the status views in
 * place; the other clicks open further fragments using the stored student.
 */
package com.jalnezo.tutor.Student;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentSubmitWorkDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Request code sent with the photo preview started from onItemClick.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

    /**
     * The bound fields are filled during onCreateView and stay null until then.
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
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.grid_view)
    GridView gridView;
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
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.bt_refuse)
    Button btRefuse;

    /**
     * These are the values sent as the approved parameter. updateItem compares its argument to
     * these constants by reference, so callers pass AGREE or REFUSE themselves, not an equal
     * string built elsewhere.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";

    /**
     * URLs collected from the response's itmfile array. The same list goes to the grid adapter and
     * to the photo preview, so a grid position indexes the preview directly.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();
    private PictureGridAdapter mPictureGridAdapter;
    /**
     * Null until a successful detail response reaches updateUI. onClick checks it before the
     * record and avatar navigation.
     */
    private StudentReportModelItem mStudentReportModelItem;
    private TutorModelItem mTutorModelItem;
    /**
     * Review text from the refuse dialog. It is kept in a field because updateItem's success
     * handler reads it to fill the suggestion text.
     */
    private String mReviews = "";
    private int mType;
    private int mItmId;
    private boolean mIsHistory;

    /**
     * The arguments go in a Bundle so they survive the fragment being recreated. onCreate reads
     * them back under the same three keys, so the key strings must match.
     */
    public static StudentSubmitWorkDetailFragment newInstance(int type, int itmId, boolean isHistory) {
        StudentSubmitWorkDetailFragment fragment = new StudentSubmitWorkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("itm_id", itmId);
        bundle.putBoolean("is_history", isHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mIsHistory = getArguments().getBoolean("is_history");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_submit_work_detail, container, false);
        // Binding must come before initTitleView and initView because both write to bound views;
        // initView also starts the network request.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        // item type codes used by the server
        switch (mType) {
            // A type not listed below leaves the title as the layout's default text.
            case StudentWorkConstants.WORK_TUITION_COLLECTION:
                tvTitle.setText("学费收缴");
                break;
            case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE:
                tvTitle.setText("实习保险");
                break;
            case StudentWorkConstants.WORK_MINOR_TRAINEE:
                tvTitle.setText("未成年实习申请");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                tvTitle.setText("实习申请表");
                break;
            case StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION:
                tvTitle.setText("企业资质");
                break;
            case StudentWorkConstants.WORK_EMPLOYMENT_AGREEMENT:
                tvTitle.setText("实习协议");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION:
                tvTitle.setText("自主住宿");
                break;
            case StudentWorkConstants.WORK_JOB_AGREEMENT:
                tvTitle.setText("就业协议");
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);

        // Only history entries get an icon on the right. Its click still opens the record list
        // either way once data has loaded.
        if (mIsHistory) {
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
        }
    }

    private void initView() {
        switch (mType) {
            case StudentWorkConstants.WORK_TUITION_COLLECTION:
                tvHint.setText("学费");
                break;
            case StudentWorkConstants.WORK_INTERNSHIPS_INSURANCE:
                tvHint.setText("保险");
                break;
            case StudentWorkConstants.WORK_MINOR_TRAINEE:
                tvHint.setText("未成年实习申请审批单");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                tvHint.setText("实习申请表审批单");
                break;
            case StudentWorkConstants.WORK_ENTERPRISE_QUALIFICATION:
                tvHint.setText("企业资质审批单");
                break;
            case StudentWorkConstants.WORK_EMPLOYMENT_AGREEMENT:
                tvHint.setText("实习协议审批单");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_ACCOMMODATION:
                tvHint.setText("自主住宿审批单");
                break;
            case StudentWorkConstants.WORK_JOB_AGREEMENT:
                tvHint.setText("就业协议审批单");
                break;
        }
        // The integer id is sent as a string. The rest of the screen is filled later, when the
        // response arrives.
        getDetail(String.valueOf(mItmId));
    }

    /**
     * One handler serves five views and picks the action by comparing the clicked view with the
     * bound fields.
     */
    @OnClick({R.id.iv_user_avatar, R.id.titlebar_left, R.id.bt_agree, R.id.bt_refuse, R.id.titlebar_right})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btAgree)) {
            // Approving sends an empty review. The student id comes from the detail loaded by
            // getDetail and the teacher id from the logged-in account.
            updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), AGREE, String.valueOf(mType), "");
        } else if (view.equals(btRefuse)) {
            // Refusing first asks for review text in a dialog; the request is sent only from the
            // dialog's confirm or cancel handlers.
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReviews = suggestDialog.getContent();
                    suggestDialog.dismiss();

                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(mType), mReviews);
                }
            });

            // Cancelling still submits a refusal, using mReviews as it stands, which is empty
            // unless an earlier confirm stored text.
            suggestDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suggestDialog.dismiss();

                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(mType), mReviews);
                }
            });
            suggestDialog.show();
        } else if (view.equals(ivTitleBarRight)) {
            if (mStudentReportModelItem != null) {
                // Opens the submission record for this student, type and item.
                pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId, mType, mItmId));
            }
        } else if (view.equals(ivUserAvatar)) {
            // A tap does nothing until the student has loaded with a non-empty id.
            if (mStudentReportModelItem != null && !TextUtils.isEmpty(mStudentReportModelItem.studentId)) {
                pushFragment(StudentDetailFragment.newInstance(mStudentReportModelItem.studentId, false));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The preview opens at the tapped position over the full URL list.
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mPicUrlList);
        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }

    private void getDetail(String itmId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "https://api.tutor-service.example:8080/fieldwork/api/teacher/itm/get";
        task.request.params.put("item_id", itmId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // status 8: the request completed with a result
                if (task.status == 8) {
                    HttpResult httpResult = (HttpResult)task.result;
                    // Code 0 is success and any other code shows the server's message. A success
                    // whose data is null changes nothing.
                    if (httpResult.code == 0) {
                        if (httpResult.data != null) {
                            JSONObject jItm = httpResult.data.optJSONObject("itm");
                            ItmModelItem itmModelItem = new ItmModelItem();
                            itmModelItem.parseJson(jItm);

                            JSONArray jItmFileArray = httpResult.data.optJSONArray("itmfile");
                            // Each entry's url is appended in array order, which sets the grid
                            // order and the preview order.
                            if (jItmFileArray.length() > 0) {
                                JSONObject jItmFileObject;
                                for (int i = 0; i < jItmFileArray.length(); i++) {
                                    jItmFileObject = jItmFileArray.optJSONObject(i);
                                    String url = jItmFileObject.optString("url");
                                    mPicUrlList.add(url);
                                }
                            }

                            JSONObject jStudent = httpResult.data.optJSONObject("student");
                            StudentReportModelItem studentReportModelItem = new StudentReportModelItem();
                            studentReportModelItem.parseJson(jStudent);

                            JSONObject jTeacher = httpResult.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new TutorModelItem();
                            tutorModelItem.parseJson(jTeacher);

                            // The parsed objects are handed over rather than stored here; updateUI
                            // assigns the student and teacher fields.
                            updateUI(itmModelItem, mPicUrlList, studentReportModelItem, tutorModelItem);
                        }
                    } else {
                        Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * All values travel as strings. On success the screen is updated in place without reloading
     * the detail.
     */
    private void updateItem(String studentId, String teacherId, String itemId, final String approved, String type, final String reviews) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "https://api.tutor-service.example:8080/fieldwork/api/teacher/itm/update";
        task.request.params.put("student_id", studentId);
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("item_id", itemId);
        task.request.params.put("approved", approved);
        task.request.params.put("type", type);
        task.request.params.put("reviews", reviews);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult httpResult = (HttpResult)task.result;
                    if (httpResult.code == 0) {
                        // This is a reference comparison, which matches because onClick passes the
                        // AGREE and REFUSE constants themselves.
                        if (approved == AGREE) {
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                        } else if (approved == REFUSE) {
                            rlApprover.setVisibility(View.GONE);
                            llSuggestion.setVisibility(View.VISIBLE);

                            // An empty review shows the fixed no-comment text, while any other
                            // review is appended after the label.
                            if (TextUtils.isEmpty(mReviews)) {
                                tvSuggestion.setText("修改意见：无");
                            } else {
                                tvSuggestion.setText("修改意见：" + mReviews);
                            }
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);

                            // The reviewer details come from the teacher stored by updateUI. If
                            // that has not been set, these views keep what they had.
                            if (mTutorModelItem != null) {
                                tvReviewerName.setText(mTutorModelItem.name);
                                ImageLoaderUtils.loadTutorAvatar(mTutorModelItem.avatar, ivReviewerAvatar);
                            }
                        }
                        // Both outcomes hide the buttons, so the item cannot be decided again from
                        // this screen.
                        llButton.setVisibility(View.GONE);
                    } else {
                        Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * approved uses the same values that updateItem sends, with 0 shown as pending, -1 as refused
     * and 1 as approved. Any other value leaves the status views as the layout set them.
     */
    private void updateUI(ItmModelItem itmItem, List<String> urls, StudentReportModelItem studentReportModelItem, TutorModelItem tutorModelItem) {
        mStudentReportModelItem = studentReportModelItem;
        mTutorModelItem = tutorModelItem;

        ImageLoaderUtils.loadUserAvatar(studentReportModelItem.studentAvatar, ivUserAvatar);
        tvDate.setText(DateUtils.stampToStrDate(itmItem.time, "yyyy年MM月dd日 HH:mm"));
        tvUserName.setText(studentReportModelItem.studentName);

        if (itmItem.approved == 0) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            // The buttons appear only when the logged-in user is this item's teacher; anyone else
            // sees a pending item read-only.
            if (LoginAccountInfo.getInstance().userId.equals(tutorModelItem.id)) {
                llButton.setVisibility(View.VISIBLE);
            }
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itmItem.approved == -1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(itmItem.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itmItem.reviews);
            }
        } else if (itmItem.approved == 1) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            llButton.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.GONE);
        }

        // For a refused item the teacher is shown as reviewer beside the suggestion. For every
        // other state the teacher goes into the approver views.
        if (itmItem.approved == -1) {
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivTutorAvatar);
        }

        // A new adapter is built for each response, over the same URL list that onItemClick
        // previews, and this fragment handles the taps.
        mPictureGridAdapter = new PictureGridAdapter(getActivity(), urls);
        gridView.setAdapter(mPictureGridAdapter);
        gridView.setOnItemClickListener(this);
    }
}

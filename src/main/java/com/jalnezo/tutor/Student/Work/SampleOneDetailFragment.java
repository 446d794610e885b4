/*
 * Shows one internship application item for review and lets its tutor approve or reject it.
 * newInstance stores the item type, item id and history flag as arguments, onCreate reads them,
 * and onCreateView binds the views, sets the titles by type and starts getDetail. When the detail
 * request succeeds it parses the item, its picture URLs, the student and the teacher, and updateUI
 * draws the approval state. Until that happens mStudentReportModelItem and mTutorModelItem stay
 * null, and several click paths depend on them. Agree or refuse sends updateItem, and on success
 * the status views are changed in place without fetching the item again.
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
import com.jalnezo.tutor.Student.StudentDetailFragment;
import com.jalnezo.tutor.Student.SubmitWorkRecordFragment;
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

/**
 * Acts as the item-click listener of the picture grid, so a tapped thumbnail opens a full preview.
 */
public class SampleOneDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * These fields are assigned by ButterKnife.bind in onCreateView and cleared by the binder's
     * unbind, so they can only be used between those two calls.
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
    ImageView ivUserAvatar;// 头像
    @Bind(R.id.tv_user_name)
    TextView tvUserName;// 用户名字
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;// 审核状态
    @Bind(R.id.tv_date)
    TextView tvDate;// 日期

    @Bind(R.id.tv_hint)
    TextView tvHint;// 标题

    @Bind(R.id.grid_view)
    GridView gridView;// 图片

    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;// 审批人

    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;// 导师名字
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;// 导师头像

    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;// 批审建议

    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;// 批审人头像
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;// 批审人名字
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;// 批审建议内容

    /**
     * Holds the agree and refuse buttons; updateUI shows it only for a pending item whose teacher
     * is the logged-in user, and any successful update hides it.
     */
    @Bind(R.id.ll_button)
    LinearLayout llButton;// 按钮部
    @Bind(R.id.bt_agree)
    Button btAgree;
    @Bind(R.id.bt_refuse)
    Button btRefuse;

    /**
     * mItmId, mIsHistory and mType are read from the arguments in onCreate and do not change after
     * that.
     */
    private int mItmId;
    private PictureGridAdapter mPictureGridAdapter;
    private boolean mIsHistory;
    private int mType;
    /**
     * getDetail appends to this list, the grid adapter shows it, and the preview intent receives
     * it, so grid positions and preview indexes match.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();// 图片url集合
    /**
     * Stays null until getDetail succeeds; the avatar and log-record clicks check for null, but
     * agree and refuse read studentId directly.
     */
    private StudentReportModelItem mStudentReportModelItem;
    private TutorModelItem mTutorModelItem;
    /**
     * Sent as the approved parameter. The update callback compares approved to these fields with
     * ==, so callers of updateItem must pass these same fields and not equal strings built
     * elsewhere.
     */
    private final String AGREE = "1";
    private final String REFUSE = "-1";
    /**
     * Holds the text entered in the rejection dialog the last time it was confirmed.
     */
    private String mReviews = "";

    /**
     * Request code passed to startActivityForResult when a picture preview is opened.
     */
    private static final int REQUEST_PREVIEW_CODE = 0x14;

    /**
     * Expects the arguments Bundle set by newInstance; these fields are read before
     * super.onCreate, which is ahead of onCreateView, where they are used.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mIsHistory = getArguments().getBoolean("is_history");
        super.onCreate(savedInstanceState);
    }

    /**
     * The argument keys written here must match the keys onCreate reads.
     */
    public static SampleOneDetailFragment newInstance(int type, int itm_id, boolean isHistory) {
        SampleOneDetailFragment fragment = new SampleOneDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("itm_id", itm_id);
        bundle.putBoolean("is_history", isHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        View view = inflater.inflate(R.layout.fragment_sample_one_detail, container, false);
        // Binding must come before initTitleView and initView, since both write to bound views.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    /**
     * A type other than the two handled cases leaves the title text as the layout sets it.
     */
    private void initTitleView() {
        switch (mType) {
            case StudentWorkConstants.WORK_MINOR_TRAINEE:
                tvTitle.setText("未成年实习申请");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                tvTitle.setText("实习申请表");
                break;
        }

        ivTitleBarLeft.setImageResource(R.mipmap.back);

        // The right icon image is set only for history entries; onClick still opens the log record
        // from that view once the student is loaded.
        if (mIsHistory) {
            ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
        }
    }

    /**
     * Sets the hint by type and then starts the detail request, so the request is sent again each
     * time the view is created.
     */
    private void initView() {
        switch (mType) {
            case StudentWorkConstants.WORK_MINOR_TRAINEE:
                tvHint.setText("未成年实习申请审批单");
                break;
            case StudentWorkConstants.WORK_INDEPENDENT_INTERNSHIP:
                tvHint.setText("实习申请表审批单");
                break;
        }
        getDetail(String.valueOf(mItmId));
    }

    /**
     * One handler serves all five bound clickables and picks the action by comparing the clicked
     * view with each field.
     */
    @OnClick({R.id.titlebar_left, R.id.bt_agree, R.id.bt_refuse, R.id.titlebar_right, R.id.iv_user_avatar})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btAgree)) {// 同意
            // Approval sends an empty reviews string. It reads mStudentReportModelItem, so it
            // assumes the detail has loaded, which is the case once updateUI has made the buttons
            // visible.
            updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), AGREE, String.valueOf(mType), "");
        } else if (view.equals(btRefuse)) {// 驳回
            // Both dialog buttons reject the item: confirm sends the typed text, and cancel sends
            // an empty reviews string.
            final SuggestDialog suggestDialog = new SuggestDialog(getActivity());
            suggestDialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReviews = suggestDialog.getContent();
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(mType), mReviews);
                }
            });

            suggestDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    suggestDialog.dismiss();
                    updateItem(mStudentReportModelItem.studentId, LoginAccountInfo.getInstance().userId, String.valueOf(mItmId), REFUSE, String.valueOf(mType), "");
                }
            });
            suggestDialog.show();
        } else if (view.equals(ivTitleBarRight) && mStudentReportModelItem != null) {// 日志记录
            pushFragment(SubmitWorkRecordFragment.newInstance(mStudentReportModelItem.studentId, mType, mItmId));
        } else if (view.equals(ivUserAvatar)) {
            // Opens the student profile only when a non-empty student id is known.
            if (mStudentReportModelItem != null && !TextUtils.isEmpty(mStudentReportModelItem.studentId)) {
                pushFragment(StudentDetailFragment.newInstance(mStudentReportModelItem.studentId, false));
            }
        }
    }

    /**
     * position indexes mPicUrlList, the same list the grid adapter shows, so tapping the third
     * thumbnail (position 2) opens the preview at the third URL.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        PhotoPreviewIntent photoIntent = new PhotoPreviewIntent(getActivity());
        photoIntent.setCurrentItem(position);
        photoIntent.setPhotoPaths(mPicUrlList);
        startActivityForResult(photoIntent, REQUEST_PREVIEW_CODE);
    }


    /**
     * 拿到详细内容
     */
    private void getDetail(String itemId) {
        // The task is tied to this fragment, and refreshIndicator is added as a filter on the
        // request.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled; any other completion status changes nothing and shows
                // no message.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    // Code 0 means success; any other code shows the server message as an error
                    // toast, and a null data object shows nothing.
                    if (result.code == 0) {
                        if (result.data != null) {
                            JSONObject itmObject = result.data.optJSONObject("itm");
                            ItmModelItem itmModelItem = new ItmModelItem();
                            itmModelItem.parseJson(itmObject);

                            JSONArray jsonArray = result.data.optJSONArray("itmfile");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // Each element's "url" is appended in order. optString returns an
                                // empty string when the key is missing, so the grid entry count
                                // follows the array length.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.optJSONObject(i);
                                    String url = object.optString("url");
                                    mPicUrlList.add(url);
                                }
                            }
                            JSONObject studentObject = result.data.optJSONObject("student");
                            StudentReportModelItem studentModelItem = new StudentReportModelItem();
                            studentModelItem.parseJson(studentObject);

                            JSONObject teacherObject = result.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new TutorModelItem();
                            tutorModelItem.parseJson(teacherObject);

                            // The member list is passed in, so the adapter and the preview use the
                            // same instance.
                            updateUI(itmModelItem, mPicUrlList, studentModelItem, tutorModelItem);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }


    /**
     * 提交审批结果
     */
    private void updateItem(String studentId, String teacherId, String itemId, final String approved, String type, String reviews) {
        // Sends student, teacher, item, decision, type and reviews as parameters; on success the
        // screen is updated from local state without a new fetch.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/itm/update";
        task.request.params.put("student_id", studentId);
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("item_id", itemId);
        task.request.params.put("approved", approved);
        task.request.params.put("type", type);
        task.request.params.put("reviews", reviews);

        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask completedTask) {
                if (completedTask.status == 8) {
                    HttpResult result = (HttpResult) completedTask.result;
                    if (result.code == 0) {
                        if (approved == AGREE) {
                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
                        } else if (approved == REFUSE) {
                            // A rejection switches to the suggestion block, as updateUI does for
                            // an item that was already rejected.
                            rlApprover.setVisibility(View.GONE);
                            llSuggestion.setVisibility(View.VISIBLE);

                            // An empty reason shows the "none" form of the suggestion line.
                            if (TextUtils.isEmpty(reviews)) {
                                tvSuggestion.setText("修改意见：无");
                            } else {
                                tvSuggestion.setText("修改意见：" + reviews);
                            }

                            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);

                            // mTutorModelItem may still be null, so the reviewer row is filled
                            // only when it is known.
                            if (mTutorModelItem != null) {
                                tvReviewerName.setText(mTutorModelItem.name);
                                ImageLoaderUtils.loadTutorAvatar(mTutorModelItem.avatar, ivReviewerAvatar);
                            }

                        }
                        // The decision buttons are hidden after either outcome, so the item cannot
                        // be decided twice from this screen.
                        llButton.setVisibility(View.GONE);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Stores the student and teacher models for later clicks and updates, then fills the header,
     * the status section and the picture grid.
     */
    private void updateUI(ItmModelItem itmModelItem, List<String> pictures, StudentReportModelItem studentModelItem, TutorModelItem tutorModelItem) {
        mStudentReportModelItem = studentModelItem;
        mTutorModelItem = tutorModelItem;
        ImageLoaderUtils.loadUserAvatar(studentModelItem.studentAvatar, ivUserAvatar);
        // itmModelItem.time is passed as a timestamp and formatted with a year-month-day,
        // hour-minute pattern.
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));
        tvUserName.setText(studentModelItem.studentName);


        // 审核状态：0未审核，-1不通过，1通过
        if (itmModelItem.approved == 0) {
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            // The decision buttons appear only when the logged-in user id equals the item
            // teacher's id; otherwise llButton keeps the visibility set in the layout.
            if (LoginAccountInfo.getInstance().userId.equals(tutorModelItem.id)) {
                llButton.setVisibility(View.VISIBLE);
            }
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

        // For a rejected item the teacher's name and avatar go into the reviewer row of the
        // suggestion block; for any other status they go into the tutor row fields.
        if (itmModelItem.approved == -1) {
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivTutorAvatar);
        }

        // A new adapter is built on each call; this fragment becomes the grid's item-click
        // listener only after the pictures are known.
        mPictureGridAdapter = new PictureGridAdapter(getActivity(), pictures);
        gridView.setAdapter(mPictureGridAdapter);
        gridView.setOnItemClickListener(this);
    }


}

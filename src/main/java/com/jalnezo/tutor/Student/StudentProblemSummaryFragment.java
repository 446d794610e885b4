/*
 * Shows one student's profile and problem summary to the logged-in teacher, with ways to contact
 * or unbind that student. newInstance stores the student in the arguments, and onCreate reads it
 * back. onCreateView then binds the views, fills the title bar and profile, and starts the problem
 * request, whose callback feeds updateUI. All clicks go through OnClick, which opens a chat, an
 * SMS composer or the dialer, or confirms and sends an unbind request. Both network requests
 * attach refreshIndicator as a filter and report a non-zero result code with an error toast.
 */
package com.jalnezo.tutor.Student;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.jalnezo.tutor.Adapter.StudentProblemSummaryAdapter;
import com.jalnezo.tutor.CustomerViews.CustomDialog;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class StudentProblemSummaryFragment extends BaseFragment {
    /**
     * Bound in onCreateView and also added as a filter to both HTTP tasks.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;
    @Bind(R.id.rl_short_message)
    RelativeLayout rlShortMessage;
    @Bind(R.id.rl_call)
    RelativeLayout rlCall;
    /**
     * Visible only when the student's tutorId matches the logged-in user's id. Otherwise it is
     * INVISIBLE, which still keeps its space in the layout.
     */
    @Bind(R.id.rl_unbind)
    RelativeLayout rlUnBind;
    @Bind(R.id.ll_problem_list)
    LinearLayout llProblemList;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    /**
     * 显示问题汇总信息的ListView
     */
    @Bind(R.id.list_view)
    ListView mListView;
    /**
     * 传递进来的学生信息
     */
    private StudentModelItem mStudentModelItem;
    /**
     * Replaced with a new instance in updateUI each time a non-empty list arrives. It is given the
     * problemList field itself.
     */
    private StudentProblemSummaryAdapter mStudentProblemSummaryAdapter;
    /**
     * 显示问题汇总的问题集合
     */
    private List<String> problemList = new ArrayList<>();
    @Bind(R.id.bt_push)
    Button btPush;

    /**
     * The student travels as a Serializable under the key student_model, and onCreate reads that
     * same key, so the two must change together. A fragment made with the plain constructor has no
     * arguments, and onCreate would then fail on getArguments().
     */
    public static StudentProblemSummaryFragment newInstance(StudentModelItem mStudentModelItem) {
        StudentProblemSummaryFragment fragment = new StudentProblemSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable("student_model", mStudentModelItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, because initView reads every profile field from it.
        mStudentModelItem = (StudentModelItem) getArguments().getSerializable("student_model");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_problem_summary, container, false);
        // Binding has to come before initTitleBar and initView, because both write to the bound
        // views.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText("问题汇总");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // Every profile field shown here comes from the student passed in; only the problem list
        // is fetched.
        ImageLoaderUtils.loadUserAvatar(mStudentModelItem.userAvatar, ivAvatar);
        tvUserName.setText(mStudentModelItem.userName);
        // Gender 1 shows 男 and 2 shows 女. Any other value leaves tvGender with whatever text the
        // layout gives it.
        if (mStudentModelItem.gender == 1) {
            tvGender.setText("男");
        } else if (mStudentModelItem.gender == 2) {
            tvGender.setText("女");
        }
        // For example, sid 1024 is shown as 学号：1024.
        tvStudentNumber.setText("学号：" + mStudentModelItem.sid);
        // tutorId is turned into a String before the comparison, so tutorId 57 matches userId
        // "57". A null userId never matches, which leaves the row invisible.
        if (String.valueOf(mStudentModelItem.tutorId).equals(LoginAccountInfo.getInstance().userId)) {
            rlUnBind.setVisibility(View.VISIBLE);
        } else {
            rlUnBind.setVisibility(View.INVISIBLE);
        }
        // This is the only network load for the screen. Its result arrives later, in the request
        // callback.
        getProblemSummary(mStudentModelItem.userId);
    }

    /**
     * One handler serves all six clickable views. It picks an action by comparing the clicked view
     * with each bound field in turn. The ids listed here are the same ones the ViewBinder wires
     * up.
     */
    @OnClick({R.id.titlebar_left, R.id.bt_push, R.id.rl_message, R.id.rl_short_message, R.id.rl_call, R.id.rl_unbind})
    public void OnClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btPush)) {
        } else if (view.equals(rlMessage)) {//信息
            // The chat opens only when the student has a userId; otherwise the tap does nothing.
            if (!TextUtils.isEmpty(mStudentModelItem.userId)) {
                // Caches the name and avatar under the id "student" + userId, the same string
                // later used as targetId. For example, userId 42 becomes student42.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("student" + mStudentModelItem.userId, mStudentModelItem.userName, Uri.parse(mStudentModelItem.userAvatar)));
                Intent intent_message = new Intent();
                intent_message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("rong://" + getActivity().getPackageName()).buildUpon().appendPath("singleconversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName()).appendQueryParameter("targetId", "student" + mStudentModelItem.userId)
                        .appendQueryParameter("title", mStudentModelItem.userName).build();
                intent_message.setData(uri);
                startActivity(intent_message);
            }
        } else if (view.equals(rlShortMessage)) {//短信
            if (!TextUtils.isEmpty(mStudentModelItem.phone)) {
                // From API 23 on, the permission is requested at runtime, and the composer opens
                // only in the granted callback. Older versions open it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,
                            new String[]{Manifest.permission.SEND_SMS},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // For example, phone 12345 gives the URI smsto:12345, and
                                    // ACTION_SENDTO opens a composer addressed to it.
                                    Intent sms_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mStudentModelItem.phone));
                                    startActivity(sms_intent);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    // When permission is denied, no composer opens and the tips
                                    // dialog is shown instead.
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                } else {
                    Intent sms_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mStudentModelItem.phone));
                    startActivity(sms_intent);
                }
            } else {
                // An empty or null phone number produces an error toast instead of being ignored
                // silently.
                Util.showToast(getActivity(), "该学生没有手机号", R.mipmap.icon_toast_error);
            }
        } else if (view.equals(rlCall)) {//拨号
            if (!TextUtils.isEmpty(mStudentModelItem.phone)) {
                // Same runtime-permission pattern as the SMS branch, this time for CALL_PHONE.
                // ACTION_DIAL only fills in the dialer; it does not place the call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE,
                            new String[]{Manifest.permission.CALL_PHONE},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent dial_intent = new Intent(Intent.ACTION_DIAL);
                                    dial_intent.setData(Uri.parse("tel:" + mStudentModelItem.phone));
                                    startActivity(dial_intent);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                } else {
                    Intent dial_intent = new Intent(Intent.ACTION_DIAL);
                    dial_intent.setData(Uri.parse("tel:" + mStudentModelItem.phone));
                    startActivity(dial_intent);
                }
            } else {
                Util.showToast(getActivity(), "该学生没有手机号", R.mipmap.icon_toast_error);
            }
        } else if (view.equals(rlUnBind)) {//解除绑定
            // The unbind request is sent only from the positive button. The negative button just
            // dismisses the dialog.
            final CustomDialog customDialog = new CustomDialog(getContext());
            customDialog.setTitle("学生手机遗失或不能使用时，使用该功能解除学生手机绑定关系，请确认后使用此功能！");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("确认解绑");
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the logged-in user's id as teacher and the shown student's id. The
                    // dialog closes right away, without waiting for the response.
                    unBindPhoneNumber(LoginAccountInfo.getInstance().userId, mStudentModelItem.userId);
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        }
    }

    //老师获取学生问题汇总
    private void getProblemSummary(String nUserId) {
        // Both requests in this class are built the same way: a task from makeTask,
        // refreshIndicator as a filter, a url, params, method 0, then an asynchronous execute with
        // a completion listener.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "https://api.jalnezo.com:8080/fieldwork/api/teacher/student/penditm";
        // The server identifies the student by userId, which initView passes in as nUserId.
        task.request.params.put("student_id", nUserId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is handled. For any other status, the callback does nothing and
                // shows no toast.
                if (task.status == 8) {
                    HttpResult result = ((HttpResult) task.result);
                    if (result.code == 0) {
                        // With code 0 but no data, updateUI is skipped and the problem section
                        // stays as laid out.
                        if (result.data != null) {
                            JSONArray jsonArray = result.data.optJSONArray("list");
                            // Each element is read with optString, which turns non-string entries
                            // into text. Entries are appended to problemList; the list is never
                            // cleared here.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String object = jsonArray.optString(i);
                                    problemList.add(object);
                                }
                            }
                            // Runs even when the list is missing or empty, so the empty-state hint
                            // is still shown.
                            updateUI(problemList);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    //老师解绑绑定的学生手机
    private void unBindPhoneNumber(String nUserId, String sUserId) {
        // A successful unbind only shows a toast. The screen is not reloaded, and rlUnBind stays
        // visible.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "https://api.jalnezo.com:8080/fieldwork/api/teacher/teacher/unbind";
        task.request.params.put("teacher_id", nUserId);
        task.request.params.put("student_id", sUserId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // As in getProblemSummary, statuses other than 8 end silently.
                if (task.status == 8) {
                    HttpResult result = ((HttpResult) task.result);
                    if (result.code == 0) {
                        Util.showToast(getActivity(), "解除绑定手机成功", R.mipmap.icon_toast_right);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Reveals the problem section in both cases. With items, the label reads 问题 and a new adapter
     * is set on the list. With none, only the label's hint is set to 暂无问题 and no adapter is
     * attached.
     */
    private void updateUI(List<String> problemList) {
        llProblemList.setVisibility(View.VISIBLE);
        if (problemList.size() > 0) {//有数据
            tvHint.setText("问题");
            mStudentProblemSummaryAdapter = new StudentProblemSummaryAdapter(getActivity(), problemList);
            mListView.setAdapter(mStudentProblemSummaryAdapter);
        } else {
            tvHint.setHint("暂无问题");
        }
    }
}

/*
 * Shows one student's detail screen: it loads the student record from the server by id, then fills
 * the header, basic-information, employment and contact sections. It also offers actions that open
 * a chat, the SMS app or the dialer, send an unbind request, or push other detail screens.
 * onCreate reads the arguments, onCreateView binds views and starts the load, and the response
 * handler stores the parsed StudentModelItem and phone number that the click handlers rely on.
 * Until that response arrives, the handlers that need the model do nothing.
 */
package com.jalnezo.tutor.Student;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalnezo.tutor.Adapter.MineContactAdapter;
import com.jalnezo.tutor.CustomerViews.CustomDialog;
import com.jalnezo.tutor.Model.ContactModelItem;
import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.MPermissionUtils;
import com.jalnezo.tutor.Utils.PayUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also serves as the contact adapter's callback, so taps on a contact row come back through
 * sendShortMessage and callPhone.
 */
public class StudentDetailFragment extends BaseFragment implements MineContactAdapter.Callback {

    /**
     * 标题栏
     */
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    /*
    基础功能区
     */
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.rl_message)
    RelativeLayout rlMessage;
    @Bind(R.id.rl_short_message)
    RelativeLayout rlShortMessage;
    @Bind(R.id.rl_call)
    RelativeLayout rlCall;
    @Bind(R.id.rl_unbind)
    RelativeLayout rlUnBind;

    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_student_number)
    TextView tvStudentNumber;

    /*
    查看功能区
     */
    @Bind(R.id.rl_micro_resume)
    RelativeLayout rlMicroResume;
    @Bind(R.id.rl_checkin_rate)
    RelativeLayout rlCheckInRate;
    @Bind(R.id.rl_trainee_data)
    RelativeLayout rlTraineeData;

    /*
    基本信息区
     */
    @Bind(R.id.tv_college_name)
    TextView tvCollegeName;
    @Bind(R.id.tv_major)
    TextView tvMajor;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_home_address)
    TextView tvHomeAddress;

    /*
    就业单位信息区
     */
    @Bind(R.id.ll_company_info)
    LinearLayout llCompanyInfo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;

    /*
    联系人
    */
    @Bind(R.id.rv_contact)
    RecyclerView rvContact;

    /**
     * Read once from the arguments; it only decides whether the trainee-data row is shown.
     */
    private boolean mIsShowTraineeData;
    /**
     * Student id from the arguments, used by both the detail request and the unbind request, so
     * unbinding works even if the details never loaded.
     */
    private String mStudentId;
    /**
     * Null until the detail request succeeds; several click branches check it and ignore taps
     * until then.
     */
    private StudentModelItem mStudentModelItem;
    private PayUtils mPayUtils;

    private MineContactAdapter mMineContactAdapter;
    /**
     * Rebuilt from scratch on each updateUI call, so entries never pile up across reloads.
     */
    private List<ContactModelItem> mContactModelItemList;

    /**
     * Copied from the model's phone in updateUI and null before that, a value the SMS and call
     * rows treat like an empty number.
     */
    private String mPhoneNumber;

    /**
     * Request code used by the contact-row callbacks. The header rows pass
     * MPermissionUtils.PERMISSION_RESULT_CODE instead, and onRequestPermissionsResult forwards
     * whichever code arrives.
     */
    private final int PERMISSION_RESULT_CODE = 100;
    /**
     * 创建该Fragment实例
     *
     * @param studentId
     * @return
     */
    public static StudentDetailFragment newInstance(String studentId, boolean isShowTraineeData) {
        // Arguments go into a Bundle rather than fields so they survive the system recreating the
        // fragment; onCreate reads them back under the same two keys.
        StudentDetailFragment fragment = new StudentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("student_id", studentId);
        bundle.putBoolean("is_show_trainee_data", isShowTraineeData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the fragment must be made through newInstance. A
        // missing student_id yields null, and a missing flag reads as false.
        mStudentId = getArguments().getString("student_id");
        mIsShowTraineeData = getArguments().getBoolean("is_show_trainee_data");
        // Built here because it needs the activity; it is used later to turn the payment value
        // into salary text.
        mPayUtils = new PayUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_student_detail, container, false);
        // Binding has to come before initTitleBar and initView, which use the bound fields right
        // away.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();

        return view;
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Only the icons are set here; the title text is filled in by updateUI once the data
        // loads.
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        ivTitleBarRight.setImageResource(R.mipmap.manage_statistics);
    }

    /**
     * 初始化View
     */
    private void initView() {
        // GONE rather than INVISIBLE, so the row takes no space when the caller did not ask for
        // trainee data.
        if (mIsShowTraineeData) {
            rlTraineeData.setVisibility(View.VISIBLE);
        } else {
            rlTraineeData.setVisibility(View.GONE);
        }
        // Starts the asynchronous load; the sections stay empty until the response reaches
        // updateUI.
        getStudentInfo(mStudentId);
    }

    /**
     * One handler for the nine clickable views, which the binder also routes here. Each branch
     * compares the clicked view with a bound field by identity, so a view reaches exactly one
     * branch, and an unknown view falls through with no effect.
     */
    @OnClick({R.id.titlebar_left, R.id.titlebar_right, R.id.rl_message, R.id.rl_short_message,
              R.id.rl_call, R.id.rl_unbind, R.id.rl_checkin_rate, R.id.rl_trainee_data,
              R.id.rl_micro_resume})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(ivTitleBarRight)) {
            // Ignored until the detail request has produced a model.
            if (mStudentModelItem != null) {
                pushFragment(StudentProblemSummaryFragment.newInstance(mStudentModelItem));
            }
        } else if (view.equals(rlMessage)) {
            // Needs a non-empty userId because it becomes the chat partner's id.
            if (mStudentModelItem != null && !TextUtils.isEmpty(mStudentModelItem.userId)) {
                // The cached user info and the conversation's targetId use the same "student"
                // prefix plus userId (userId 57 gives "student57"), so the chat screen can show
                // this student's name and avatar.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo("student" + mStudentModelItem
                        .userId, mStudentModelItem.userName, Uri.parse(mStudentModelItem
                        .userAvatar)));
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri.Builder uriBuilder = Uri.parse("rong://" + getActivity()
                        .getPackageName()).buildUpon();
                uriBuilder.appendPath("singleconversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName())
                        .appendQueryParameter("targetId", "student" + mStudentModelItem.userId)
                        .appendQueryParameter("title", mStudentModelItem.userName);

                intent.setData(uriBuilder.build());
                startActivity(intent);
            }
        } else if (view.equals(rlShortMessage)) {
            // 跳转到系统自带的短信界面
            if (!TextUtils.isEmpty(mPhoneNumber)) {
                // From API 23 the permission is requested at runtime and the SMS screen opens only
                // from the granted callback. Older versions grant it at install time, so the
                // intent starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_SENDTO with an smsto: URI opens a composer addressed to the
                            // number; nothing is sent automatically.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mPhoneNumber));
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // 取消发送短信的申请，此时应该提供一个提示框，告知用户原因
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mPhoneNumber));
                    startActivity(intent);
                }
            } else {
                // Reached when the model has no phone and also before the details have loaded,
                // since mPhoneNumber is null until then.
                Util.showToast(getActivity(), "该学生没有手机号", R.mipmap.icon_toast_error);
            }
        } else if (view.equals(rlCall)) {
            // 打电话
            if (!TextUtils.isEmpty(mPhoneNumber)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}, new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_DIAL only puts the number into the dialer; the user still
                            // places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mPhoneNumber));
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            // 取消拨打电话的申请，此时应该提供一个提示框，告知用户原因
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + mPhoneNumber));
                    startActivity(intent);
                }
            } else {
                Util.showToast(getActivity(), "该学生没有手机号", R.mipmap.icon_toast_error);
            }
        } else if (view.equals(rlUnBind)) {
            // Unbinding first asks for confirmation in a dialog; only the positive button sends
            // the request.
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
                    // Sends the logged-in account's id as the teacher id, together with the
                    // argument student id. The dialog closes right away, and the result appears
                    // later in its own dialog.
                    unBindPhoneNumber(LoginAccountInfo.getInstance().userId, mStudentId);
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else if (view.equals(rlCheckInRate)) {
            if (mStudentModelItem != null && !TextUtils.isEmpty(mStudentModelItem.userId)) {
                // Passes only the user id, while the other pushed screens receive the whole model.
                pushFragment(TraineeStatisticsFragment.newInstance(mStudentModelItem.userId));
            }
        } else if (view.equals(rlTraineeData)) {
            if (mStudentModelItem != null) {
                pushFragment(NewStudentWorkFragment.newInstance(mStudentModelItem));
            }
        } else if (view.equals(rlMicroResume)) {
            if (mStudentModelItem != null) {
                pushFragment(MicroResumeDetailFragment.newInstance(mStudentModelItem));
            }
        }
    }

    /**
     * 根据id获取学生信息
     *
     * @param studentId 学生id
     */
    private void getStudentInfo(String studentId) {
        // The task is built for this fragment and sent with a completion listener; nothing here
        // waits for the response.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/student/get";
        task.request.params.put("student_id", studentId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor
                .HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 reads the result; 16 and every other status are ignored, so any
                // other outcome leaves the screen empty with no message.
                switch (task.status) {
                    // 请求完成
                    case 8: {
                        HttpResult result = (HttpResult) task.result;
                        // Code 0 with data parses the student object and refreshes the UI. Code 0
                        // without data changes nothing, and any other code shows the server's
                        // message as an error toast.
                        if (result.code == 0) {
                            if (result.data != null) {
                                // optJSONObject returns null when the key is missing, and that
                                // null is handed on to parseJson.
                                JSONObject jsonStudent = result.data.optJSONObject("student");
                                StudentModelItem item = new StudentModelItem();
                                item.parseJson(jsonStudent);
                                updateUI(item);
                            }
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                    }
                    break;
                    case 16: {
                    }
                    break;
                    default: {

                    }
                    break;
                }
            }
        });
    }

    /**
     * 更新UI
     *
     * @param mStudentModelItem 学生数据模型
     */
    private void updateUI(StudentModelItem mStudentModelItem) {
        // Keeps the model for the click handlers; the parameter shadows the field, hence the
        // explicit this.
        this.mStudentModelItem = mStudentModelItem;
        mPhoneNumber = mStudentModelItem.phone;

        tvTitle.setText("学生详情");
        ImageLoaderUtils.loadUserAvatar(mStudentModelItem.userAvatar, ivAvatar);
        tvUserName.setText(mStudentModelItem.userName);
        // Only 1 and 2 select a gender label; any other value leaves the text view as the layout
        // set it.
        if (mStudentModelItem.gender == 1) {
            tvGender.setText("男");
        } else if (mStudentModelItem.gender == 2) {
            tvGender.setText("女");
        }

        // tutorId is compared as text with the logged-in user id: tutorId 42 becomes "42" and
        // matches a userId of "42". Only then is the unbind row shown.
        if (String.valueOf(mStudentModelItem.tutorId).equals(LoginAccountInfo.getInstance().userId)) {
            rlUnBind.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space, so the layout does not shift for other viewers.
            rlUnBind.setVisibility(View.INVISIBLE);
        }
        tvStudentNumber.setText("学号：" + mStudentModelItem.sid);

        // The three section updates read the model passed to them, not the field, and run after
        // the header is filled.
        updateBasicInformationUI(mStudentModelItem);
        updateCompanyInformationUI(mStudentModelItem);
        updateContactDataAndView(mStudentModelItem);
    }

    /**
     * Asks the server to remove the student's phone binding on behalf of the given teacher. On
     * code 0 the server's message appears in a dialog; any other code gives an error toast, and
     * task statuses other than 8 are ignored.
     */
    private void unBindPhoneNumber(String teacherId, String studentId) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "https://api.internship.example:8080/fieldwork/api/teacher/teacher/unbind";
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("student_id", studentId);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor
        .HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    // 请求完成
                    case 8: {
                        final HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {
                            final CustomDialog customDialog = new CustomDialog(getContext());
                            customDialog.setTitle(result.message);
                            // A single-button dialog that only shows the server's message; nothing
                            // on screen is reloaded after a successful unbind.
                            customDialog.setSingleButton(true);
                            customDialog.setPositiveTitle("确定");
                            customDialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.dismiss();
                                }
                            });
                            customDialog.show();
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                    }
                    break;
                    case 16: {
                    }
                    break;
                    default: {

                    }
                    break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands every permission result to MPermissionUtils whatever the request code, since this
        // fragment does not keep the listeners given to requestPermissionsResult.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 更新基本信息的UI
     *
     * @param mStudentModelItem 学生数据模型
     */
    private void updateBasicInformationUI(StudentModelItem mStudentModelItem) {
        ImageLoaderUtils.loadUserAvatar(mStudentModelItem.userAvatar, ivAvatar);
        tvUserName.setText(mStudentModelItem.userName);
        tvCollegeName.setText(mStudentModelItem.departmentName);
        tvMajor.setText(mStudentModelItem.specialtyName);
        tvClass.setText(mStudentModelItem.className);
        tvHomeAddress.setText(mStudentModelItem.homeAddress);
    }

    /**
     * 更新就业方面的信息
     *
     * @param mStudentModelItem 学生数据模型
     */
    private void updateCompanyInformationUI(StudentModelItem mStudentModelItem) {
        // An empty or null company name hides the whole employment block. The placeholder goes
        // into the company name view, and the other employment views keep whatever text they had.
        if (TextUtils.isEmpty(mStudentModelItem.companyName)) {
            llCompanyInfo.setVisibility(View.GONE);
            tvCompanyName.setText("暂无");
        } else {
            llCompanyInfo.setVisibility(View.VISIBLE);
            tvCompanyName.setText(mStudentModelItem.companyName);
            tvWork.setText(mStudentModelItem.title);
            // The salary text comes from PayUtils for the model's payment value, not from the
            // model directly.
            tvSalary.setText(mPayUtils.getPayById(mStudentModelItem.payment));
            tvCompanyAddress.setText(mStudentModelItem.companyAddress);
        }
    }

    /**
     * 更新联系人
     * @param mStudentModelItem 学生数据模型
     */
    private void updateContactDataAndView(StudentModelItem mStudentModelItem) {
        // Entries are added in display order: tutor, class teacher, company contact, then up to
        // two family contacts.
        mContactModelItemList = new ArrayList<>();
        // When teacher and tutor share a name, one entry with the combined role is added instead
        // of two. For example, both named "Li" gives a single row, while different names give a
        // tutor row then a teacher row, each only if its name is non-empty.
        if (mStudentModelItem.teacherName.equals(mStudentModelItem.tutorName)) {
            if (!TextUtils.isEmpty(mStudentModelItem.tutorName)) {
                ContactModelItem item = new ContactModelItem();
                item.avatar = mStudentModelItem.tutorAvatar;
                item.name = mStudentModelItem.tutorName;
                item.phone = mStudentModelItem.tutorPhone;
                item.actor = "指导教师/班主任";
                mContactModelItemList.add(item);
            }
        } else {
            if (!TextUtils.isEmpty(mStudentModelItem.tutorName)) {
                ContactModelItem item = new ContactModelItem();
                item.avatar = mStudentModelItem.tutorAvatar;
                item.name = mStudentModelItem.tutorName;
                item.phone = mStudentModelItem.tutorPhone;
                item.actor = "指导教师";
                mContactModelItemList.add(item);
            }
            if (!TextUtils.isEmpty(mStudentModelItem.teacherName)) {
                ContactModelItem item = new ContactModelItem();
                item.avatar = mStudentModelItem.teacherAvatar;
                item.name = mStudentModelItem.teacherName;
                item.phone = mStudentModelItem.teacherPhone;
                item.actor = "班主任";
                mContactModelItemList.add(item);
            }
        }
        if (!TextUtils.isEmpty(mStudentModelItem.companyManagerName)) {
            ContactModelItem item = new ContactModelItem();
            // Company and family contacts have no avatar, so an empty string goes to the adapter.
            item.avatar = "";
            item.name = mStudentModelItem.companyManagerName;
            item.phone = mStudentModelItem.companyManagerPhone;
            item.actor = "企业联系人";
            mContactModelItemList.add(item);
        }
        if (!TextUtils.isEmpty(mStudentModelItem.firstLink)) {
            ContactModelItem item = new ContactModelItem();
            item.avatar = "";
            item.name = mStudentModelItem.firstLink;
            item.phone = mStudentModelItem.firstNum;
            item.actor = "家庭联系人";
            mContactModelItemList.add(item);
        }
        // The second family contact is added only if it has a name and differs from the first in
        // both name and number. For example, "A"/"123" then "B"/"123" share a number, so the
        // second is skipped.
        if (!TextUtils.isEmpty(mStudentModelItem.secondLink)
                && !mStudentModelItem.firstLink.equals(mStudentModelItem.secondLink)
                && !mStudentModelItem.firstNum.equals(mStudentModelItem.secondNum)) {
            ContactModelItem item = new ContactModelItem();
            item.avatar = "";
            item.name = mStudentModelItem.secondLink;
            item.phone = mStudentModelItem.secondNum;
            item.actor = "家庭联系人";
            mContactModelItemList.add(item);
        }

        // A new layout manager and adapter are made on each update, so a reload replaces the list
        // instead of appending to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContact.setLayoutManager(layoutManager);
        // Passing this as the callback sends each row's SMS and call actions back to
        // sendShortMessage and callPhone.
        mMineContactAdapter = new MineContactAdapter(getActivity(), mContactModelItemList, this);
        rvContact.setAdapter(mMineContactAdapter);
    }

    /**
     * Adapter callback for a contact's SMS action. It follows the header row's flow but uses the
     * contact's phone and this fragment's request code, and an empty number does nothing instead
     * of showing a toast.
     */
    @Override
    public void sendShortMessage(ContactModelItem contactModel) {
        // Held in a final local so the permission callback, which runs later, uses this contact's
        // number.
        final String phoneNumber = contactModel.phone;
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new String[]
                        {Manifest.permission.SEND_SMS}, new MPermissionUtils.OnPermissionListener
                        () {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" +
                                phoneNumber));
                        startActivity(intent);
                    }

                    @Override
                    public void onPermissionDenied() {
                        // 取消发送短信的申请，此时应该提供一个提示框，告知用户原因
                        MPermissionUtils.showTipsDialog(getActivity());
                    }
                });
            } else {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                startActivity(intent);
            }
        }
    }

    /**
     * Adapter callback for calling a contact. An empty number is ignored; from API 23 the dialer
     * opens only after the permission is granted, and below that it opens at once.
     */
    @Override
    public void callPhone(ContactModelItem contactModel) {
        if (!TextUtils.isEmpty(contactModel.phone)){
            final String phoneNumber = contactModel.phone;
            if (!TextUtils.isEmpty(contactModel.phone)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissionUtils.requestPermissionsResult(this, PERMISSION_RESULT_CODE, new
                            String[]{Manifest.permission.CALL_PHONE},
                            new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    // 取消拨打电话的申请，此时应该提供一个提示框，告知用户原因
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
            }
        }
    }
}

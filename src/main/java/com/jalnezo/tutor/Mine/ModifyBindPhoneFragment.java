/*
 * Lets the signed-in user replace the phone number bound to their account. onCreateView binds the
 * views, sets up the title bar and creates the countdown timer tied to the get-code button. Clicks
 * then go through onClick to checkData, which validates the form either for sending a code or for
 * confirming the change. A successful send disables the get-code button and starts the timer, and
 * onCountDownFinish enables the button again. A successful confirmation clears the local login and
 * chat session, closes the app's activities and opens the login screen, while the checkbox
 * callback switches the password field between masked and plain text.
 */
package com.jalnezo.tutor.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.Account.WelcomeAndLoginActivity;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.TutorApplication;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.AppActivityManager;
import com.jalnezo.tutor.Utils.BadgeUtil;
import com.jalnezo.tutor.Utils.CountDownListener;
import com.jalnezo.tutor.Utils.MyCountDownTimer;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HAStringUtil;

import io.rong.imkit.RongIM;

/*
   用户修改绑定的登录手机号
*/
public class ModifyBindPhoneFragment extends BaseFragment implements CountDownListener, CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb_pwd_show_status)
    CheckBox cbPwdShowStatus;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.bt_get_verify)
    Button btGetVerify;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Created in initView with this fragment as its CountDownListener, so onCountDownFinish is
     * called when the countdown ends; it is recreated there if it is ever null.
     */
    private MyCountDownTimer myCountDownTimer;

    /**
     * Action codes that onClick passes to checkData to choose which checks and which request run.
     */
    private final int SEND_SMS = 0;
    private final int CONFIRM_MODIFY = 1;

    public static ModifyBindPhoneFragment newInstance() {
        return new ModifyBindPhoneFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_bind_phone, container, false);
        // Binding must come before initTitleBar and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.phone_number_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // Needs btGetVerify to be bound already, since the timer is tied to that button.
        myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.bt_get_verify, R.id.bt_confirm})
    public void onClick(View view) {
        // Tells the buttons apart by identity with the bound fields rather than by id.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btGetVerify)) {
            checkData(SEND_SMS);
        } else if (view.equals(btConfirm)) {
            checkData(CONFIRM_MODIFY);
        }

    }

    private void checkData(int type) {
        // All three fields are read for both actions, although sending a code uses only the phone.
        String phoneNumber = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        String verifyCode = etVerify.getText().toString();
        // Runs before the per-action checks, so entering the current bound number is rejected with
        // the same toast whether the user is sending a code or confirming.
        if (phoneNumber.equals(LoginAccountInfo.getInstance().phone)) {
            Util.showToast(getActivity(), "请输入新手机号", R.mipmap.icon_toast_error);
            return;
        }
        switch (type) {
            case SEND_SMS:
                // For SEND_SMS, an empty field shows the empty-number toast and a value that
                // HAStringUtil.isPhone rejects shows the format toast. Only a value that passes
                // both reaches sendSms, together with the current userId.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Util.showToast(getActivity(), "手机号码不能为空！", R.mipmap.icon_toast_error);
                    return;
                }
                if (HAStringUtil.isPhone(phoneNumber)) {
                    sendSms(LoginAccountInfo.getInstance().userId, phoneNumber);
                } else {
                    Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                    return;
                }
                break;
            case CONFIRM_MODIFY:
                // Confirmation checks the phone, then the password, then the code, and stops at
                // the first empty one so only one toast appears.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Util.showToast(getActivity(), "请输入新手机号！", R.mipmap.icon_toast_error);
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Util.showToast(getActivity(), "请输入密码！", R.mipmap.icon_toast_error);
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Util.showToast(getActivity(), "请输入验证码！", R.mipmap.icon_toast_error);
                    return;
                }
                if (!TextUtils.isEmpty(phoneNumber)
                        && !TextUtils.isEmpty(verifyCode)
                        && !TextUtils.isEmpty(password)) {

                    if (HAStringUtil.isPhone(phoneNumber)) {
                        // The indicator is shown before the request is sent, and the completion
                        // listener in modifyBindPhone hides it on each non-success path.
                        refreshIndicator.setVisibility(View.VISIBLE);
                        modifyBindPhone(LoginAccountInfo.getInstance().userId, phoneNumber, verifyCode, password);
                    } else {
                        Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                        return;
                    }
                } else {
                    Util.showToast(getActivity(), "手机号或验证码或密码不能为空", R.mipmap.icon_toast_error);
                    return;
                }
                break;
        }
    }

    /**
     * 发送验证码
     *
     * @param teacherId
     * @param phone
     */
    private void sendSms(String teacherId, String phone) {
        // Builds an HAHttpTask bound to this fragment and sends it through the shared HttpRequest
        // executor; the listener below runs when the task finishes.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/teacher/smsreq";
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("phone", phone);
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 reads task.result as an HttpResult. The other statuses leave the
                // button and timer as they were, so the user can tap again.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    // On code 0 the button is recolored, made unclickable and the timer is
                    // started, and onCountDownFinish reverses the color and clickability. Any
                    // other code shows the server's message.
                    if (result.code == 0) {
                        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D_50));
                        btGetVerify.setClickable(false);
                        myCountDownTimer.start();
                        Util.showToast(getActivity(), "验证码已发送", R.mipmap.icon_toast_right);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {

                } else if (task.status == 32) {

                }
            }
        });
    }

    /**
     * phone is final because the completion listener captures it to save as the login number.
     */
    private void modifyBindPhone(String userId, final String phone, String verify, String passwd) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/teacher/smsverify";
        task.request.params.put("teacher_id", userId);
        task.request.params.put("phone", phone);
        task.request.params.put("verify", verify);
        // The password is sent as the uppercase hex SHA-1 digest of the entered text, not as
        // typed.
        task.request.params.put("passwd", SHA1.hex_sha1(passwd).toUpperCase());
        task.request.method = 0;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        // Local state goes first: the new number is saved, the login is cleared
                        // and both grade selections are blanked. The RongIM connection is then
                        // disconnected and logged out, after which all activities are closed
                        // through AppActivityManager, the login activity is started and the badge
                        // is reset.
                        AccountUtils.saveLoginNumber(phone);
                        LoginAccountInfo.getInstance().logout();
                        AccountUtils.saveSelectedGradeName("");
                        AccountUtils.saveSelectedGradeId("");
                        RongIM.getInstance().disconnect();
                        RongIM.getInstance().logout();
                        AppActivityManager.getInstance().killAllActivity();
                        Intent it = new Intent();
                        it.setClass(getActivity(), WelcomeAndLoginActivity.class);
                        startActivity(it);
                        BadgeUtil.resetBadgeCount(TutorApplication.getContext(), R.mipmap.icon);
                        Util.showToast(getActivity(), "修改成功，请重新登录", R.mipmap.icon_toast_right);

                    } else {
                        // Every non-success path hides the indicator that checkData showed, so the
                        // form can be used again.
                        refreshIndicator.setVisibility(View.GONE);
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == 16) {
                    refreshIndicator.setVisibility(View.GONE);
                } else if (task.status == 32) {
                    refreshIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onCountDownFinish() {
        // The timer can finish after the fragment is detached. getActivity then returns null and
        // ContextCompat.getColor would fail, so the callback stops here.
        if (getActivity() == null) {
            return;
        }
        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
        btGetVerify.setClickable(true);
        // Makes sure a timer exists for the next successful send.
        if (myCountDownTimer == null) {
            myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isShow) {
        // Checked (isShow true) swaps in HideReturnsTransformationMethod, so the password shows as
        // plain text. Unchecked restores PasswordTransformationMethod, which masks each character.
        if (isShow) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}

/*
 * Lets a user reset the password with an SMS code. The get-code button checks the phone number and
 * requests a code. On success it dims and locks the button and starts MyCountDownTimer, whose
 * onCountDownFinish restores it. The confirm button checks all three inputs, sends the phone, the
 * code and the hashed password, and leaves the page on success. Views are bound in onCreateView
 * and unbound in onDestroyView, which also cancels the countdown; requests are tagged with the
 * fragment.
 */
package com.jalnezo.tutor.Account;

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
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.CountDownListener;
import com.jalnezo.tutor.Utils.MyCountDownTimer;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HAStringUtil;

/*
// 忘记密码：手机号收验证码后设置新密码
 */
public class ForgetPasswordFragment extends BaseFragment implements CountDownListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Action codes telling checkData which set of checks to run.
     */
    private int SEND_SMS = 0;
    private int RESET_PASSWORD = 1;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.bt_get_verify)
    Button btGetVerify;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb_pwd_show_status)
    CheckBox cbPwdShowStatus;
    @Bind(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Created in initView against btGetVerify; this fragment receives its finish callback.
     */
    private MyCountDownTimer myCountDownTimer;

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText("忘记密码");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.bt_get_verify, R.id.bt_confirm})
    public void onClick(View view) {
        // The clicked view is matched against the bound fields, so only these three views lead
        // anywhere.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btGetVerify)) {
            checkData(SEND_SMS);
        } else if (view.equals(btConfirm)) {
            checkData(RESET_PASSWORD);
        }
    }

    private void checkData(int type) {
        String phoneNumber = etPhoneNumber.getText().toString();
        String verifyCode = etVerify.getText().toString();
        String password = etPassword.getText().toString();
        // Checks run in order and stop at the first failure: empty phone, then bad phone format,
        // after which SEND_SMS needs nothing more. The code and new password are only required for
        // RESET_PASSWORD. For example, a valid number with an empty code still sends an SMS
        // request, but shows an error on confirm.
        if (TextUtils.isEmpty(phoneNumber)) {
            Util.showToast(getActivity(), "手机号码不能为空！", R.mipmap.icon_toast_error);
            return;
        }
        if (!HAStringUtil.isPhone(phoneNumber)) {
            Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
            return;
        }
        if (type == SEND_SMS) {
            sendSms(phoneNumber);
            return;
        }
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
            Util.showToast(getActivity(), "验证码或新密码不能为空", R.mipmap.icon_toast_error);
            return;
        }
        resetPassword(phoneNumber, verifyCode, password);
    }

    private void sendSms(String phoneNumber) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/teacher/forgetreq";
        task.request.params.put("phone", phoneNumber);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is read as an HttpResult here; any other status leaves this
                // callback silent.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {// 代表成功
                        // The button stays unclickable in the dimmed blue_1D_50 colour until
                        // onCountDownFinish restores blue_1D and clicks.
                        btGetVerify.setClickable(false);
                        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D_50));
                        myCountDownTimer.start();
                        Util.showToast(getActivity(), "验证码已发送", R.mipmap.icon_toast_right);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    private void resetPassword(String phoneNumber, String verifyCode, String password) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/teacher/forgetverify";
        task.request.params.put("phone", phoneNumber);
        task.request.params.put("verify", verifyCode);
        // Only the hash is sent: hex_sha1 yields 40 lowercase hex digits, which are upper-cased
        // here, so "9f" becomes "9F".
        task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {// 代表成功
                        Util.showToast(getActivity(), "密码已重置，请重新登录", R.mipmap.icon_toast_right);
                        // On success the page pops back to the one that pushed it.
                        popFragment();
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    @Override
    public void onCountDownFinish() {
        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
        btGetVerify.setClickable(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // HideReturnsTransformationMethod shows the password as typed;
            // PasswordTransformationMethod masks it again.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroyView() {
        // super cancels this fragment's tasks first. The countdown is then cancelled while
        // btGetVerify is still bound, and unbind afterwards nulls the @Bind fields that
        // onCountDownFinish uses.
        super.onDestroyView();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        ButterKnife.unbind(this);
    }
}

/*
 * Lets a logged-in teacher bind a phone number in two steps: first request an SMS code, then send
 * the phone, code and password. Clicks on either button go through `checkData`, which validates
 * the input and calls `sendSms` or `bindPhone`. A successful bind replaces and saves the stored
 * account from the server's teacher object, records the phone as the login number and connects to
 * RongCloud. `connectSucceed` then opens `MainActivity` and finishes the host activity. After a
 * code is sent, a countdown timer keeps the get-code button disabled until `onCountDownFinish`
 * enables it again.
 */
package com.jalnezo.tutor.Account;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.RongCloud.RongCloudConnectUtils;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.CountDownListener;
import com.jalnezo.tutor.Utils.MyCountDownTimer;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HAStringUtil;

import org.json.JSONObject;

public class BindPhoneNumberFragment extends BaseFragment implements CountDownListener, RongCloudConnectUtils.Callback, CompoundButton.OnCheckedChangeListener {
    /**
     * `checkData` switches on the literals 0 and 1, so these two values must stay 0 and 1.
     */
    private int SEND_SMS = 0;
    private int BIND_PHONE = 1;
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
    private MyCountDownTimer myCountDownTimer;
    private RongCloudConnectUtils mRongCloudConnectUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The connect helper is created with this fragment as its callback, so a connect started
        // in `bindPhone` comes back to `connectSucceed` or `connectFailed`.
        mRongCloudConnectUtils = new RongCloudConnectUtils(getActivity(), this);
        super.onCreate(savedInstanceState);
    }

    public static BindPhoneNumberFragment newInstance() {
        return new BindPhoneNumberFragment();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bind_phone_number, container, false);
        // Binding must come before `initView`, which uses `btGetVerify` and `cbPwdShowStatus`.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The timer is tied to `btGetVerify` and is started only after `sendSms` gets a success
        // code.
        myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.bt_get_verify, R.id.bt_confirm})
    public void onClick(View view) {
        if (view.equals(btGetVerify)) {
            checkData(SEND_SMS);
        } else if (view.equals(btConfirm)) {
            checkData(BIND_PHONE);
        }
    }

    private void checkData(int type) {
        String phoneNumber = etPhoneNumber.getText().toString();
        String verifyCode = etVerify.getText().toString();
        String password = etPassword.getText().toString();
        switch (type) {
            // Sending a code needs only the phone number: an empty field and a badly formatted
            // number each show their own toast and stop.
            case 0:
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
            case 1:
                // Binding needs all three fields to be non-empty. Only the phone's format is then
                // checked; the code and the password are not.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(password)) {
                    Util.showToast(getActivity(), "手机号或验证码或密码不能为空", R.mipmap.icon_toast_error);
                    return;
                }
                if (!HAStringUtil.isPhone(phoneNumber)) {//手机格式不正确
                    Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                    return;
                }
                // The indicator is shown before the request and stays up until a failure branch in
                // `bindPhone` or a connect callback hides it.
                refreshIndicator.setVisibility(View.VISIBLE);
                bindPhone(LoginAccountInfo.getInstance().userId, phoneNumber, verifyCode, password);
                break;
        }
    }

    private void sendSms(String teacherId, final String phoneNumber) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/teacher/bindreq";
        // The teacher id comes from the logged-in account, so this screen assumes a user is
        // already signed in.
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("phone", phoneNumber);
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is acted on here. A result code of 0 means the code was sent; any
                // other code shows the server's message.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {// 代表成功
                        // The button is made unclickable and dimmed while the countdown runs;
                        // `onCountDownFinish` restores both.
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

    private void bindPhone(String teacherId, final String phoneNumber, String verifyCode, String password) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.tutor-platform.example:8080/fieldwork/api/teacher/teacher/bindverify";
        task.request.params.put("teacher_id", teacherId);
        task.request.params.put("phone", phoneNumber);
        task.request.params.put("verify", verifyCode);
        // The password is sent as the upper-cased output of `SHA1.hex_sha1`, not as typed.
        task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
        task.request.method = 0;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {// 代表成功
                        // The `teacher` object in the response is parsed into the shared account
                        // and saved. The phone is then stored as the login number, and the
                        // RongCloud connect uses the token just parsed.
                        JSONObject object = result.data.optJSONObject("teacher");
                        LoginAccountInfo.getInstance().parseJson(object);
                        LoginAccountInfo.getInstance().save();
                        AccountUtils.saveLoginNumber(phoneNumber);
                        mRongCloudConnectUtils.connect(LoginAccountInfo.getInstance().rongToken);
                    } else {
                        // A non-zero code hides the indicator and shows the server's message.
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

    private void initTitleBar() {
    }


    @Override
    public void onCountDownFinish() {
        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
        btGetVerify.setClickable(true);
        if (myCountDownTimer == null)
            myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
    }

    @Override
    public void connectSucceed() {
        refreshIndicator.setVisibility(View.GONE);
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void connectFailed() {
        refreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the password is shown as plain text; when unchecked, it is masked again.
        if (isChecked) {
            // show password
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // hide password
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the countdown from updating `btGetVerify` after the view has been
        // destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}

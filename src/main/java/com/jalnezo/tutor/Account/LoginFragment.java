/*
 * Login screen for a teacher account. It prefills the last saved number, password and school,
 * checks the input, and sends a phone login. A reply with code 0 either opens a phone-binding
 * screen or connects through RongCloudConnectUtils and then opens MainActivity. Control runs from
 * onClick to checkIdentityOrPhoneLogin, then to onHAHttpTaskCompleted, and then to connectSucceed
 * or connectFailed. mUniversityId and mUniversityName are shared by initView, onActivityResult and
 * the login path, and the typed credentials stay in fields until connectSucceed saves them.
 */
package com.jalnezo.tutor.Account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.MainActivity;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.RongCloud.RongCloudConnectUtils;
import com.jalnezo.tutor.TutorApplication;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.jalnezo.tutor.Utils.CheckUpdateUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;
import com.honeyant.HAUtil.HAStringUtil;

import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements HAHttpTaskExecutor.HAHttpTaskCompletedListener, RongCloudConnectUtils.Callback, CompoundButton.OnCheckedChangeListener {



    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb_pwd_show_status)
    CheckBox cbPwdShowStatus;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.ll_agreement)
    LinearLayout llAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.tv_university_name)
    TextView tvUniversityName;
    @Bind(R.id.ll_choose_university)
    LinearLayout llChooseUniversity;

    /**
     * Empty until a school is restored or picked; checkIdentityOrPhoneLogin refuses to log in
     * while it is empty.
     */
    private String mUniversityId = "";
    private String mUniversityName = "";
    /**
     * Set from the trimmed input on each attempt, but written to storage only in connectSucceed.
     */
    private String mLoginNumber;
    private String mLoginPassword;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    /**
     * Passed as the request code when the school picker starts, and compared against resultCode in
     * onActivityResult.
     */
    public static final int RESULT_OK = 0;
    private RongCloudConnectUtils mRongCloudConnectUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper gets this fragment as its Callback, so connectSucceed or connectFailed runs
        // when the connect started in onHAHttpTaskCompleted ends.
        mRongCloudConnectUtils = new RongCloudConnectUtils(getActivity(), this);
        super.onCreate(savedInstanceState);
        // Constructing CheckUpdateUtils is the whole call; the instance is not kept.
        new CheckUpdateUtils(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before initView, which reads the bound fields.
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initTitleBar() {

    }

    private void initView() {
        // A saved password is restored only when a saved number exists; a password on its own is
        // ignored.
        if (!TextUtils.isEmpty(AccountUtils.getLoginNumber())) {
            etNumber.setText(AccountUtils.getLoginNumber());
            if (!TextUtils.isEmpty(AccountUtils.getLoginPassword())) {
                etPassword.setText(AccountUtils.getLoginPassword());
            }
        }
        // Both the saved id and the saved name must be non-empty; if only one is saved, the fields
        // stay empty and the user must pick the school again.
        if (!TextUtils.isEmpty(AccountUtils.getLoginUniversityId()) && !TextUtils.isEmpty(AccountUtils.getLoginUniversityName())) {
            mUniversityId = AccountUtils.getLoginUniversityId();
            mUniversityName = AccountUtils.getLoginUniversityName();
            tvUniversityName.setText(mUniversityName);
        }
        // Done on every view creation, since onCreateView calls initView each time.
        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.bt_login, R.id.tv_forget_password, R.id.ll_agreement, R.id.ll_choose_university})
    public void onClick(View v) {
        // Matches by equals against the bound fields, so this works only while the binder has set
        // them.
        if (v.equals(btLogin)) {
            checkIdentityOrPhoneLogin();
        } else if (v.equals(tvForgetPassword)) {
            pushFragment(ForgetPasswordFragment.newInstance());
        } else if (v.equals(llAgreement)) {
            pushFragment(TermsServiceFragment.newInstance());
        } else if (v.equals(llChooseUniversity)) {
            //选择学校
            Intent intent = new Intent();
            intent.setClass(getActivity(), SelectUniversityActivity.class);
            // The chosen school comes back through onActivityResult.
            startActivityForResult(intent, RESULT_OK);
            getActivity().overridePendingTransition(R.anim.slide_in_left, 0);
        }
    }

    private void checkIdentityOrPhoneLogin() {
        // Both inputs are trimmed, so spaces around the password are dropped before it is sent and
        // saved.
        mLoginNumber = etNumber.getText().toString().trim();
        mLoginPassword = etPassword.getText().toString().trim();
        // Checks run in the order number, password, school; the first one that fails shows its
        // toast and stops.
        if (TextUtils.isEmpty(mLoginNumber)) {
            Util.showToast(getActivity(), "请输入手机号", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mLoginPassword)) {
            Util.showToast(getActivity(), "请输入密码", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mUniversityId)) {
            Util.showToast(getActivity(), "请选择学校", R.mipmap.icon_toast_error);
            return;
        }

        // The indicator is shown before the format check, so the invalid-format branch must hide
        // it again.
        refreshIndicator.setVisibility(View.VISIBLE);
        if (HAStringUtil.isPhone(mLoginNumber)) {
            // Runs only for text that HAStringUtil.isPhone accepts. This fragment is passed both
            // as the first argument and as the completion listener.
            LoginAccountInfo.getInstance().loginForPhone(this, mLoginNumber, mLoginPassword, mUniversityId, this);
        } else {
            Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
            refreshIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHAHttpTaskCompleted(HAHttpTask task) {
        // Only status 8 reaches the reply handling; any other status just hides the indicator,
        // with no message.
        if (task.status == 8) {
            HttpResult result = (HttpResult) task.result;
            if (result.code == 0) {
                JSONObject teacher = result.data.optJSONObject("teacher");
                // optInt returns 0 when the key is missing, so a reply without bind takes the
                // phone-binding branch.
                int isBind = teacher.optInt("bind");
                if (isBind == 0) {
                    //没有绑定手机，需要重新绑定
                    LoginAccountInfo.getInstance().phone = "";
                    // The stored phone is cleared and saved before BindPhoneNumberFragment is
                    // shown. The indicator is hidden here because no connect follows.
                    LoginAccountInfo.getInstance().save();
                    refreshIndicator.setVisibility(View.GONE);
                    // commitAllowingStateLoss lets the add go through even if the activity's state
                    // has already been saved when the reply arrives.
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left,
                            R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right).add(R.id.main_fragment, BindPhoneNumberFragment.newInstance()).commitAllowingStateLoss();
                } else if (isBind == 1) {
                    //已经绑定手机，登录融云
                    mRongCloudConnectUtils.connect(teacher.optString("rytoken"));
                }
                // Runs for every code-0 reply, whatever the bind value. For example, id 42 gives
                // the alias teacher42.
                JPushInterface.setAlias(getActivity(), 0, "teacher" + teacher.optString("id"));
                //保存登录学校的信息
                AccountUtils.saveLoginUniversityId(mUniversityId);
                // The school is saved as soon as the reply is accepted, while the number and
                // password wait for connectSucceed.
                AccountUtils.saveLoginUniversityName(mUniversityName);
            } else {
                refreshIndicator.setVisibility(View.GONE);
                // Any other code shows the server's own message and makes the login button
                // clickable again.
                Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                btLogin.setClickable(true);
            }
        } else {
            refreshIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the current school unchanged.
        if (resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            mUniversityId = bundle.getString("university_id");
            mUniversityName = bundle.getString("university_name");
            tvUniversityName.setText(mUniversityName);
        }
    }

    @Override
    public void connectSucceed() {
        // Reached only after the connect that onHAHttpTaskCompleted starts for a bound account.
        refreshIndicator.setVisibility(View.GONE);
        Util.showToast(getActivity(), "登录成功", R.mipmap.icon_toast_right);
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // finish does not stop this method, so the saves below still run, using only the
        // fragment's fields.
        getActivity().finish();
        //保存记住密码时的密码和手机号
        AccountUtils.saveLoginNumber(mLoginNumber);
        AccountUtils.saveLoginPassword(mLoginPassword);
    }

    @Override
    public void connectFailed() {
        // The UI work is posted through TutorApplication.runOnUIThread, so this callback can
        // arrive on a thread other than the main one.
        TutorApplication.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                refreshIndicator.setVisibility(View.GONE);
                Util.showToast(getActivity(), "登录失败", R.mipmap.icon_toast_error);
            }
        });
        btLogin.setClickable(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // HideReturnsTransformationMethod shows the text as typed; PasswordTransformationMethod
        // masks it again.
        if (isChecked) {
            //如果选中，显示密码
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //否则隐藏密码
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}

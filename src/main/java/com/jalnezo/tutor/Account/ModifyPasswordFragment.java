/*
 * Change-password screen. It checks that old and new passwords are both filled in, sends the
 * teacher id with upper-cased SHA-1 hex digests of both, and on success stores the new password
 * and closes itself. onClick sends the back arrow to popFragment and the confirm button through
 * checkData to modifyPassword, whose inline listener handles the reply. Each of the two check
 * boxes toggles masking on its own password field through onCheckedChanged.
 */
package com.jalnezo.tutor.Account;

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
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.AccountUtils;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

/**
 * 类描述：修改密码
 */
public class ModifyPasswordFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.cb_old_pwd_show_status)
    CheckBox cbOldPwdShowStatus;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.cb_new_pwd_show_status)
    CheckBox cbNewPwdShowStatus;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    public static ModifyPasswordFragment newInstance() {
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_modify_password, container, false);
        // Binding must come before initTitleBar and initView, which use the bound fields.
        ButterKnife.bind(this, v);
        initTitleBar();
        initView();
        return v;
    }


    private void initTitleBar() {
        tvTitle.setText(R.string.modify_password);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // Both boxes share this fragment as their listener, and onCheckedChanged tells them apart
        // by equals.
        cbOldPwdShowStatus.setOnCheckedChangeListener(this);
        cbNewPwdShowStatus.setOnCheckedChangeListener(this);

    }

    @OnClick({R.id.titlebar_left, R.id.bt_confirm})
    public void onClick(View v) {
        // Views are matched against the bound fields, so the ids in the annotation and these
        // comparisons must stay in step.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btConfirm)) {
            checkData();
        }
    }

    private void checkData() {
        // Unlike the login screen, these values are not trimmed, so spaces count as part of the
        // password.
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            Util.showToast(getActivity(), "请输入旧密码！", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            Util.showToast(getActivity(), "请输入新密码！", R.mipmap.icon_toast_error);
            return;
        }
        if (!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)) {
            //开始修改密码
            modifyPassword(LoginAccountInfo.getInstance().userId, oldPassword, newPassword);
        }
    }

    /**
     * newPassword is final because the anonymous listener below saves it after a successful reply.
     */
    private void modifyPassword(String userId, String oldPassword, final String newPassword) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "https://api.example:8080/fieldwork/api/teacher/teacher/changepasswd";
        task.request.params.put("teacher_id", userId);
        // Both passwords go out as upper-cased hex SHA-1 digests rather than as the typed text.
        task.request.params.put("oldpasswd", SHA1.hex_sha1(oldPassword).toUpperCase());
        task.request.params.put("newpasswd", SHA1.hex_sha1(newPassword).toUpperCase());
        task.request.method = 0;
        // The reply is handled by this inline listener, because the fragment itself does not
        // implement the completion interface.
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only status 8 is examined; any other status produces no message.
                if (task.status == 8) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        Util.showToast(getActivity(), "修改成功", R.mipmap.icon_toast_right);
                        // Replaces the saved login password with the new plain one, which
                        // LoginFragment.initView reads for its prefill. Any other code leaves it
                        // unchanged.
                        AccountUtils.saveLoginPassword(newPassword);
                        popFragment();
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box controls only its own field; any other button is ignored.
        if (buttonView.equals(cbOldPwdShowStatus)) {
            if (isChecked) {
                etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        } else if (buttonView.equals(cbNewPwdShowStatus)) {
            if (isChecked) {
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }
}

/*
 * Attaches ModifyPasswordFragment's eight annotated view fields to the views of its inflated
 * layout, and wires the back arrow and the confirm button to the fragment's onClick. bind finds,
 * casts and stores each view, and throws if a required id is missing or has the wrong widget type.
 * unbind later sets the same eight fields back to null.
 */
package com.jalnezo.tutor.Account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class ModifyPasswordFragment$$ViewBinder<T extends ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        // The title bar ids must exist in the view tree under source, or findRequiredView fails
        // here.
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // Both clickable views forward to target.onClick, which compares the clicked view with
        // these fields. The debouncing listener drops a quick second tap, so one double tap is
        // less likely to send two password requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
        target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
        view = finder.findRequiredView(source, R.id.cb_old_pwd_show_status, "field 'cbOldPwdShowStatus'");
        // The check boxes get no listener here; the fragment attaches its own in initView.
        target.cbOldPwdShowStatus = finder.castView(view, R.id.cb_old_pwd_show_status, "field 'cbOldPwdShowStatus'");
        view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
        target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
        view = finder.findRequiredView(source, R.id.cb_new_pwd_show_status, "field 'cbNewPwdShowStatus'");
        target.cbNewPwdShowStatus = finder.castView(view, R.id.cb_new_pwd_show_status, "field 'cbNewPwdShowStatus'");
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
        target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields that bind assigned; the listeners stay on the views.
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.etOldPassword = null;
        target.cbOldPwdShowStatus = null;
        target.etNewPassword = null;
        target.cbNewPwdShowStatus = null;
        target.btConfirm = null;
    }
}

/*
 * ButterKnife binder for ForgetPasswordFragment. bind finds each required view in the layout and
 * casts it into the fragment's field. It also wires the back icon, the get-code button and the
 * confirm button to the fragment's onClick. unbind clears the fields.
 */
package com.jalnezo.tutor.Account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class ForgetPasswordFragment$$ViewBinder<T extends com.jalnezo.tutor.Account.ForgetPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One debouncing listener is shared by all three clickable views. It ignores a further click
    // that arrives before the previous one has been released on the main thread, which keeps a
    // quick double tap from firing twice.
    DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // findRequiredView throws, naming the field in its message, when the id is missing from the
    // layout; castView throws likewise when the view does not fit the field's type.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.bt_get_verify, "field 'btGetVerify' and method 'onClick'");
    target.btGetVerify = finder.castView(view, R.id.bt_get_verify, "field 'btGetVerify'");
    view.setOnClickListener(onClick);
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.et_verify, "field 'etVerify'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    target.cbPwdShowStatus = finder.castView(view, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(onClick);
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.ivTitleBarLeft = null;
    target.tvTitle = null;
    target.refreshIndicator = null;
    target.btGetVerify = null;
    target.etPhoneNumber = null;
    target.etVerify = null;
    target.etPassword = null;
    target.cbPwdShowStatus = null;
    target.btConfirm = null;
  }
}

/*
 * Connects LoginFragment's annotated view fields to the views of its inflated layout, and sends
 * clicks on four of those views to the fragment's single onClick handler. bind looks up each id in
 * the source view, casts the view to the field's type and stores it on the target. unbind clears
 * the same ten fields so the fragment stops referring to those views. bind must run after the
 * layout is inflated.
 */
package com.jalnezo.tutor.Account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

/**
 * T lets this binder serve LoginFragment or any subclass, since every field is reached through
 * target.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        // castView casts the found view to the declared field type, so a layout widget of the
        // wrong class fails at this point.
        target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
        target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
        target.cbPwdShowStatus = finder.castView(view, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
        // The description names both the field and onClick because this view also gets a click
        // listener just below.
        view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
        target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
        // Every listener forwards to target.onClick, which tells views apart by comparing against
        // the bound fields, so each field is assigned before its listener can fire. The debouncing
        // base class drops a repeat tap that arrives before it re-enables, so a double tap is less
        // likely to start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding as the login button; in onClick this view opens the forgot-password
        // screen.
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same forwarding; onClick pushes the terms screen for this row.
        view = finder.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onClick'");
        target.llAgreement = finder.castView(view, R.id.ll_agreement, "field 'llAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only as a field, with no click listener of its own.
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
        target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
        // Same forwarding; onClick starts the school picker for this row.
        view = finder.findRequiredView(source, R.id.ll_choose_university, "field 'llChooseUniversity' and method 'onClick'");
        target.llChooseUniversity = finder.castView(view, R.id.ll_choose_university, "field 'llChooseUniversity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_university_name, "field 'tvUniversityName'");
        target.tvUniversityName = finder.castView(view, R.id.tv_university_name, "field 'tvUniversityName'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind assigned. The listeners set in bind are not removed
        // here.
        target.refreshIndicator = null;
        target.etNumber = null;
        target.etPassword = null;
        target.cbPwdShowStatus = null;
        target.btLogin = null;
        target.tvForgetPassword = null;
        target.llAgreement = null;
        target.tvAgreement = null;
        target.llChooseUniversity = null;
        target.tvUniversityName = null;
    }
}

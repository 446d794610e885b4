/*
 * Wires the views of EnterpriseQualificationDetailFragment's layout into its fields and routes
 * clicks to its onClick. bind looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on the target. Four of the views also get a debouncing
 * click listener that forwards to target.onClick: both title-bar icons and the refuse and agree
 * buttons. unbind clears the same 24 fields so the fragment lets go of the view tree, but it
 * leaves the listeners set in bind in place.
 */
package com.jalnezo.tutor.Student.Work;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

/**
 * T is bounded by the fragment so the binder can write its package-private fields directly, which
 * needs the binder to sit in the same package.
 */
public class EnterpriseQualificationDetailFragment$$ViewBinder<T extends EnterpriseQualificationDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field follows the same two steps. findRequiredView fails with an error that quotes the
   * description string when the id is absent from source, and castView fails, again quoting it,
   * when the view is not of the field's type. One reused local view holds each lookup, so a
   * listener always attaches to the view found just above it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and the method because this view serves both; the text
    // only appears in the error message.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still pending, so a quick double tap reaches target.onClick once. target
    // is final so the anonymous class can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here on the views are plain field bindings with no listener, until the two buttons at
    // the end.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_audit_status, "field 'ivAuditStatus'");
    target.ivAuditStatus = finder.castView(view, R.id.iv_audit_status, "field 'ivAuditStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType'");
    target.tvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    view = finder.findRequiredView(source, R.id.tv_company_scale, "field 'tvCompanyScale'");
    target.tvCompanyScale = finder.castView(view, R.id.tv_company_scale, "field 'tvCompanyScale'");
    view = finder.findRequiredView(source, R.id.tv_company_code, "field 'tvCompanyCode'");
    target.tvCompanyCode = finder.castView(view, R.id.tv_company_code, "field 'tvCompanyCode'");
    // gridView is cast to NoScrollGridView, so the layout must declare that type at this id or
    // castView fails.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.rl_approver, "field 'rlApprover'");
    target.rlApprover = finder.castView(view, R.id.rl_approver, "field 'rlApprover'");
    view = finder.findRequiredView(source, R.id.tv_tutor_name, "field 'tvTutorName'");
    target.tvTutorName = finder.castView(view, R.id.tv_tutor_name, "field 'tvTutorName'");
    view = finder.findRequiredView(source, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
    target.ivTutorAvatar = finder.castView(view, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
    view = finder.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion'");
    target.llSuggestion = finder.castView(view, R.id.ll_suggestion, "field 'llSuggestion'");
    view = finder.findRequiredView(source, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
    target.ivReviewerAvatar = finder.castView(view, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
    view = finder.findRequiredView(source, R.id.tv_reviewer_name, "field 'tvReviewerName'");
    target.tvReviewerName = finder.castView(view, R.id.tv_reviewer_name, "field 'tvReviewerName'");
    view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
    target.tvSuggestion = finder.castView(view, R.id.tv_suggestion, "field 'tvSuggestion'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.ll_button, "field 'llButton'");
    // btRefuse and btAgree share one onClick; the fragment tells them apart by comparing the view
    // it receives with its own fields.
    view = finder.findRequiredView(source, R.id.bt_refuse, "field 'btRefuse' and method 'onClick'");
    target.btRefuse = finder.castView(view, R.id.bt_refuse, "field 'btRefuse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onClick'");
    target.btAgree = finder.castView(view, R.id.bt_agree, "field 'btAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind assigned, one per line, so any field bound in bind but left
   * out here would keep a stale view reference.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBarRight = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivAuditStatus = null;
    target.tvDate = null;
    target.tvCompanyName = null;
    target.tvIndustry = null;
    target.tvCompanyType = null;
    target.tvCompanyScale = null;
    target.tvCompanyCode = null;
    target.gridView = null;
    target.rlApprover = null;
    target.tvTutorName = null;
    target.ivTutorAvatar = null;
    target.llSuggestion = null;
    target.ivReviewerAvatar = null;
    target.tvReviewerName = null;
    target.tvSuggestion = null;
    target.llButton = null;
    target.btRefuse = null;
    target.btAgree = null;
  }
}

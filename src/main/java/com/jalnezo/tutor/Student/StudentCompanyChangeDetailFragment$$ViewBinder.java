/*
 * Binds the student company-change detail fragment's layout views to its fields and routes taps on
 * them to its click handler. bind runs once per inflated view: each of the 29 bound views is
 * looked up by resource id in the given source and cast to its field's type. Seven of them also
 * get a debounced click listener that forwards to target.onClick. unbind later clears the same 29
 * fields. The fragment calls this binder through ButterKnife.bind right after inflating, so its
 * fields are null until then.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

/**
 * T is bounded by the fragment type so every field and onClick written below resolves against it;
 * the fields must not be private, because this class assigns them directly from the same package.
 */
public class StudentCompanyChangeDetailFragment$$ViewBinder<T extends StudentCompanyChangeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast happen in one pass per view, in layout-independent order; the local view
   * variable is reused for each id, so a listener must be attached before the next lookup
   * overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source instead of returning null, and the
    // quoted description names the field in that error, so a layout missing any of these ids fails
    // at bind time rather than later.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    // castView throws if the found view is not a RefreshIndicator; the fragment passes this field
    // to its network tasks as a filter.
    target.refreshIndicator = finder.<RefreshIndicator>castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // This description also names onClick because the view gets both a field and a listener.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.<ImageView>castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick is reached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // The handler tells views apart by comparing clickedView with its fields, which works
          // because the field for this id was assigned just above.
          target.onClick(clickedView);
        }
      });
    // The right title-bar icon is clickable whether or not the fragment shows an image on it.
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.<ImageView>castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onClick'");
    target.ivUserAvatar = finder.<ImageView>castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.iv_audit_status, "field 'ivAuditStatus'");
    target.ivAuditStatus = finder.<ImageView>castView(view, R.id.iv_audit_status, "field 'ivAuditStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tv_address, "field 'tvAddress'");
    // The map view field is needed right after bind, when the fragment forwards its own lifecycle
    // calls to it.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.<TextView>castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.<TextView>castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = finder.<TextView>castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.<TextView>castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.tv_jobs, "field 'tvJobs'");
    target.tvJobs = finder.<TextView>castView(view, R.id.tv_jobs, "field 'tvJobs'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.<TextView>castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_tutor_name, "field 'tvCompanyTutorName'");
    target.tvCompanyTutorName = finder.<TextView>castView(view, R.id.tv_company_tutor_name, "field 'tvCompanyTutorName'");
    // The tv_message id is stored in the tvCompanySendSms field, so onClick must match it by that
    // field name.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvCompanySendSms' and method 'onClick'");
    target.tvCompanySendSms = finder.<TextView>castView(view, R.id.tv_message, "field 'tvCompanySendSms'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // The tv_call id is stored in tvCompanyCall; its click opens the dialer for the company
    // contact's number.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCompanyCall' and method 'onClick'");
    target.tvCompanyCall = finder.<TextView>castView(view, R.id.tv_call, "field 'tvCompanyCall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    // rlApprover, llSuggestion and llButton are containers whose visibility the fragment toggles
    // according to the approval state.
    view = finder.findRequiredView(source, R.id.rl_approver, "field 'rlApprover'");
    target.rlApprover = finder.<RelativeLayout>castView(view, R.id.rl_approver, "field 'rlApprover'");
    view = finder.findRequiredView(source, R.id.tv_tutor_name, "field 'tvTutorName'");
    target.tvTutorName = finder.<TextView>castView(view, R.id.tv_tutor_name, "field 'tvTutorName'");
    view = finder.findRequiredView(source, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
    target.ivTutorAvatar = finder.<ImageView>castView(view, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
    view = finder.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion'");
    target.llSuggestion = finder.<LinearLayout>castView(view, R.id.ll_suggestion, "field 'llSuggestion'");
    view = finder.findRequiredView(source, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
    target.ivReviewerAvatar = finder.<ImageView>castView(view, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
    view = finder.findRequiredView(source, R.id.tv_reviewer_name, "field 'tvReviewerName'");
    target.tvReviewerName = finder.<TextView>castView(view, R.id.tv_reviewer_name, "field 'tvReviewerName'");
    view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
    target.tvSuggestion = finder.<TextView>castView(view, R.id.tv_suggestion, "field 'tvSuggestion'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.<LinearLayout>castView(view, R.id.ll_button, "field 'llButton'");
    // The agree and refuse buttons are the last two clickable views; all seven listeners call the
    // same onClick.
    view = finder.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onClick'");
    target.btAgree = finder.<Button>castView(view, R.id.bt_agree, "field 'btAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_refuse, "field 'btRefuse' and method 'onClick'");
    target.btRefuse = finder.<Button>castView(view, R.id.bt_refuse, "field 'btRefuse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Sets each bound field back to null so the fragment stops referencing the old view hierarchy;
   * the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBarRight = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivAuditStatus = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.mapView = null;
    target.tvReason = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvIndustry = null;
    target.tvJobs = null;
    target.tvSalary = null;
    target.tvCompanyTutorName = null;
    target.tvCompanySendSms = null;
    target.tvCompanyCall = null;
    target.rlApprover = null;
    target.tvTutorName = null;
    target.ivTutorAvatar = null;
    target.llSuggestion = null;
    target.ivReviewerAvatar = null;
    target.tvReviewerName = null;
    target.tvSuggestion = null;
    target.llButton = null;
    target.btAgree = null;
    target.btRefuse = null;
  }
}

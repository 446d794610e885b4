/*
 * Looks up each view that the company fragment marks with @Bind in the given root, casts it into
 * the matching field of the target, and sends taps on three of those views to the fragment's
 * single onClick. bind has to run before the fragment reads any of these fields, and unbind clears
 * the same ten fields afterwards. findRequiredView fails with an error naming the field when the
 * layout has no view with that id.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class StudentCompanyFragment$$ViewBinder<T extends StudentCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused for every lookup, so each listener is attached right after
    // its own view is found and before the variable moves on.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and the onClick method because this one view fills a
    // field and also carries a listener.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener lets one tap through and ignores repeat taps until that click has
    // been dispatched, so a fast double tap cannot pop the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, and the fragment tells them apart by
        // comparing the clicked view with its bound fields.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_jobs, "field 'tvJobs'");
    target.tvJobs = finder.castView(view, R.id.tv_jobs, "field 'tvJobs'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_tutor_name, "field 'tvCompanyTutorName'");
    target.tvCompanyTutorName = finder.castView(view, R.id.tv_company_tutor_name, "field 'tvCompanyTutorName'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onClick'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'onClick'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the references so the fragment stops holding views from a destroyed layout; the click
   * listeners stay on those views.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvJobs = null;
    target.tvSalary = null;
    target.tvCompanyTutorName = null;
    target.tvMessage = null;
    target.tvCall = null;
  }
}

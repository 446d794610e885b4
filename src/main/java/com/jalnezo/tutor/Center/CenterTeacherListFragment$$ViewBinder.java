/*
 * Connects CenterTeacherListFragment's fields to the views of its inflated layout and routes
 * clicks on the two title-bar images to its onClick. After the base list-fragment binder sets the
 * inherited fields, bind looks up each id, casts the view to the field's type and attaches a click
 * listener to the left and right images. unbind runs the base unbind and clears the same five
 * fields.
 */
package com.jalnezo.tutor.Center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.R;

public class CenterTeacherListFragment$$ViewBinder<T extends CenterTeacherListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the fragment's
    // layout must contain all five views.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // One onClick serves both images and tells them apart by comparing the view with the bound
    // fields. The debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBrRight' and method 'onClick'");
    target.ivTitleBrRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBrRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_statistical_time, "field 'tvStatisticalTime'");
    target.tvStatisticalTime = finder.castView(view, R.id.tv_statistical_time, "field 'tvStatisticalTime'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields releases the views once the fragment no longer shows them.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBrRight = null;
    target.tvStatisticalTime = null;
  }
}

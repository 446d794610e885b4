/*
 * Binds SafetyEducationListFragment's three title-bar views on top of the fields the base list
 * binder handles. Back-button clicks reach onClick through a debounced listener, and unbind clears
 * the three fields.
 */
package com.jalnezo.tutor.Student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.R;

public class SafetyEducationListFragment$$ViewBinder<T extends SafetyEducationListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // super.bind handles the fields declared in BaseListViewFragment, and this class adds only its
    // own three.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // super.unbind clears the base class's fields as well as the three cleared below.
    super.unbind(target);
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
  }
}

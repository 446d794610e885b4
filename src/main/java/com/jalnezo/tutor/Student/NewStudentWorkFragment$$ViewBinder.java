/*
 * Connects the views of the work-overview layout to the seven view fields of
 * NewStudentWorkFragment and routes clicks on the title-bar back button to its onClick method.
 * bind finds each view by id in source, casts it to the field's type and stores it; unbind clears
 * the same seven fields.
 */
package com.jalnezo.tutor.Student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class NewStudentWorkFragment$$ViewBinder<T extends NewStudentWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so every
    // one of these ids must be present in the inflated layout.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.gv_trainee_change, "field 'mGvTraineeChange'");
    target.mGvTraineeChange = finder.castView(view, R.id.gv_trainee_change, "field 'mGvTraineeChange'");
    view = finder.findRequiredView(source, R.id.gv_trainee_data, "field 'mGvTraineeData'");
    target.mGvTraineeData = finder.castView(view, R.id.gv_trainee_data, "field 'mGvTraineeData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its references to a view hierarchy that has been
    // destroyed.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.pullToRefreshScrollView = null;
    target.llParent = null;
    target.mGvTraineeChange = null;
    target.mGvTraineeData = null;
  }
}

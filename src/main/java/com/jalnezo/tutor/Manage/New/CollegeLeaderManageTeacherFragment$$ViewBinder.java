/*
 * Binds CollegeLeaderManageTeacherFragment's title text and three title-bar image buttons, on top
 * of the base class binder for BaseListViewFragment. Each button is cast into its field and gets a
 * debouncing listener that forwards to the fragment's single OnClick. unbind first lets the parent
 * release its fields, then clears these four.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.R;

public class CollegeLeaderManageTeacherFragment$$ViewBinder<T extends com.jalnezo.tutor.Manage.New.CollegeLeaderManageTeacherFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Delegates to the base class binder so the fields declared there are bound too; without it
    // they would stay null.
    super.bind(finder, target, source);

    View view;
    // The title is a plain text field and gets no listener.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_manage_statistics, "field 'ivManageStatistics' and method 'OnClick'");
    target.ivManageStatistics = finder.castView(view, R.id.iv_manage_statistics, "field 'ivManageStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
    // Like the two buttons above, the sort button routes to OnClick, which tells the views apart.
    view = finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'OnClick'");
    target.ivSort = finder.castView(view, R.id.iv_sort, "field 'ivSort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind, so the base class fields are released as well.
    super.unbind(target);

    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
    target.ivManageStatistics = null;
    target.ivSort = null;
  }
}

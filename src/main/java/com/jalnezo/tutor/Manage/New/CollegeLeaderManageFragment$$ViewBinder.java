/*
 * Binds CollegeLeaderManageFragment's three title-bar image buttons, its tab strip and its pager
 * from the layout. Each button is cast into its field and given a click listener that forwards to
 * the fragment's single OnClick method, which tells the buttons apart by the view passed in. The
 * tabs and pager are only looked up and cast, and unbind nulls all five fields.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class CollegeLeaderManageFragment$$ViewBinder<T extends com.jalnezo.tutor.Manage.New.CollegeLeaderManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches OnClick once.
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
    // The sort button forwards to the same OnClick as the other two buttons.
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
    // No listener here; the fragment wires the tabs and pager to each other itself after binding.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.ivTitleBarLeft = null;
    target.ivManageStatistics = null;
    target.ivSort = null;
    target.tabs = null;
    target.viewPager = null;
  }
}

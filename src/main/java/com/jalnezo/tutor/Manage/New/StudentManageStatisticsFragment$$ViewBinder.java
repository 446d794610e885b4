/*
 * Binds the statistics fragment's title text, back button, tab strip and pager by id, and sends
 * back-button clicks to its onClick. unbind nulls the same four fields. The binder interface is
 * implemented directly, so there is no superclass binding to run first.
 */
package com.jalnezo.tutor.Manage.New;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;

public class StudentManageStatisticsFragment$$ViewBinder<T extends StudentManageStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    View view;
    // The back button is both stored in its field and given a debouncing click listener, so a tap
    // that comes right after another is dropped.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each required lookup throws if the layout has no view with that id.
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the old view hierarchy.
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tabs = null;
    target.viewPager = null;
  }
}

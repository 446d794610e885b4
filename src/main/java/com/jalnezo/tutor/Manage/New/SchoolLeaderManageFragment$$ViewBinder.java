/*
 * Binds the five views of SchoolLeaderManageFragment and clears them again. The title-bar left
 * image and the sort image each get a debouncing click listener. Both listeners call the same
 * OnClick, which tells the two apart by comparing the clicked view with the bound fields. unbind
 * nulls all five fields.
 */
package com.jalnezo.tutor.Manage.New;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;

public class SchoolLeaderManageFragment$$ViewBinder<T extends SchoolLeaderManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Kept in a local because this view is both stored in a field and given a listener.
    View titleBarLeftView = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(titleBarLeftView, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    titleBarLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivManageStatistics = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_manage_statistics, "field 'ivManageStatistics'"), R.id.iv_manage_statistics, "field 'ivManageStatistics'");
    // Same pattern as the title bar: one lookup serves both the field and the click listener.
    View sortView = (View) finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'OnClick'");
    target.ivSort = (ImageView) finder.castView(sortView, R.id.iv_sort, "field 'ivSort'");
    sortView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The tab strip and pager are only bound here; the fragment connects them.
    target.tabs = (PagerSlidingTabStrip) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Clears every field set in bind.
   */
  @Override public void unbind(T target) {
    target.ivTitleBarLeft = null;
    target.ivManageStatistics = null;
    target.ivSort = null;
    target.tabs = null;
    target.viewPager = null;
  }
}

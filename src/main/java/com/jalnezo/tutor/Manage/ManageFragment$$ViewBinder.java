/*
 * Connects ManageFragment's four bound fields to views in the inflated layout by id, and sends
 * taps on the title bar's right image to ManageFragment.onClick. findRequiredView fails when an id
 * is absent from the layout, so bind needs all four views present. unbind clears the fields so the
 * fragment keeps no view references after teardown.
 */
package com.jalnezo.tutor.Manage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.tutor.R;

public class ManageFragment$$ViewBinder<T extends ManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = (ImageView) finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    // Debounced so rapid repeated taps do not fire onClick several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBarRight = null;
    target.tabs = null;
    target.viewPager = null;
  }
}

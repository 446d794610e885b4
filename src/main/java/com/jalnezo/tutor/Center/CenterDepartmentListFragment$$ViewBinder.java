/*
 * Wires the fields and click handling of CenterDepartmentListFragment to views found in the given
 * source. The base binder runs first for the inherited fields, then each view is looked up by id
 * and cast to its field's type. The two title-bar views also get listeners that forward to
 * target.onClick. unbind lets the base class clear its own fields and then nulls exactly the
 * fields set here.
 */
package com.jalnezo.tutor.Center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class CenterDepartmentListFragment$$ViewBinder<T extends CenterDepartmentListFragment> extends BaseListViewFragment$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView throws an exception naming the field when the id is absent from the layout,
    // so a layout without these ids fails at bind time.
    target.refreshIndicator = finder.castView(finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops a click that arrives right after one it already handled, so a
    // fast double tap on back or sort acts only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBrRight' and method 'onClick'");
    target.ivTitleBrRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBrRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    target.tvStatisticalTime = finder.castView(finder.findRequiredView(source, R.id.tv_statistical_time, "field 'tvStatisticalTime'"), R.id.tv_statistical_time, "field 'tvStatisticalTime'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the view references lets the fragment outlive its view without holding on to it.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBrRight = null;
    target.tvStatisticalTime = null;
  }
}

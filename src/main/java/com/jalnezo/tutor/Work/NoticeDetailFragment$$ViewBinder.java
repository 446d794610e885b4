/*
 * Binds NoticeDetailFragment's title bar, notice text views and refresh indicator from its
 * inflated layout, and sends taps on the title-bar back arrow to onClick. The fragment calls bind
 * in onCreateView right after inflating and before it writes any text or starts its request, so
 * all six fields are set by then. Each lookup is required, so a missing id throws during bind.
 * unbind nulls every field.
 */
package com.jalnezo.tutor.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class NoticeDetailFragment$$ViewBinder<T extends NoticeDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBar'");
    target.tvTitleBar = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBar'");
    // One view serves as both a field and a click target, so the lookup message names both.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // refreshIndicator is handed to the notice request as a filter in getNotice, which runs only
    // after this bind has set it.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleBar = null;
    target.ivTitleBarLeft = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.refreshIndicator = null;
  }
}

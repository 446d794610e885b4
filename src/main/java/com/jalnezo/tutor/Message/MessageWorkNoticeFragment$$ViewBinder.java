/*
 * Binds the work-notice fragment's refresh indicator and title bar views onto its fields, after
 * the base list binder has bound its own fields, and clears them again on unbind. Each lookup uses
 * findRequiredView, which throws if the layout lacks that id, so the layout must contain all four
 * views. The right title text also gets a click listener that forwards to the fragment's onClick.
 */
package com.jalnezo.tutor.Message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class MessageWorkNoticeFragment$$ViewBinder<T extends MessageWorkNoticeFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the base list fragment's own fields are set before this
    // subclass adds its views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_right_text, "field 'tvTitleBarRight' and method 'onClick'");
    target.tvTitleBarRight = finder.castView(view, R.id.titlebar_right_text, "field 'tvTitleBarRight'");
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap opens the contact
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
  }

  @Override public void unbind(T target) {
    // Base fields are released first, then the four fields bound here are nulled so they stop
    // holding the old view tree.
    super.unbind(target);

    target.refreshIndicator = null;
    target.tvTitle = null;
    target.tvTitleBarRight = null;
    target.ivTitleBarLeft = null;
  }
}

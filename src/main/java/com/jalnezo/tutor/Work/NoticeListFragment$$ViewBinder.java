/*
 * Extends the base list fragment's binder: super.bind first handles the fields the base fragment
 * declares, then this binds the title bar text and back arrow and routes arrow taps to onClick.
 * unbind likewise clears the base fields before its own two.
 */
package com.jalnezo.tutor.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.R;

public class NoticeListFragment$$ViewBinder<T extends NoticeListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Skipping this call would leave the base fragment's bound fields null.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // Debounced like the other bindings, so a double tap on the back arrow pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
  }
}

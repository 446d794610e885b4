/*
 * Connects GradingRulesFragment to its layout. bind finds the title, back icon, progress bar and
 * web view by id and stores them in the fragment's fields. It also gives the back icon a debounced
 * listener that calls OnClick with the tapped view. unbind nulls those four fields again, but the
 * listener stays attached to its view.
 */
package com.jalnezo.tutor.Mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class GradingRulesFragment$$ViewBinder<T extends GradingRulesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the id is missing from the layout, and the description
    // string goes into that error.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb_help_center, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_help_center, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.wb_faq, "field 'wbFAQ'");
    target.wbFAQ = finder.castView(view, R.id.wb_faq, "field 'wbFAQ'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.mProgressBar = null;
    target.wbFAQ = null;
  }
}

/*
 * Connects a CenterFragment to its inflated layout through ButterKnife. bind looks up eleven views
 * by resource id and casts each one into the matching field of the target. It also gives seven of
 * those views a debouncing click listener, and each of those listeners forwards to the single
 * target.onClick. unbind clears the same eleven fields, so the fragment keeps no view references.
 * bind must run before any of these fields is read.
 */
package com.jalnezo.tutor.Center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.AutoTextView;
import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CenterFragment$$ViewBinder<T extends CenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one holder is reused for every lookup, so each click listener is attached right after
    // its own cast and before the next findRequiredView call overwrites view.
    View view;
    // findRequiredView fails with an exception that quotes this field description when the id is
    // missing from source. A layout without any one of these ids therefore stops binding instead
    // of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'rlTitleBar'");
    // castView converts the found view to the field's type, and the quoted text only appears in an
    // error message if the cast fails.
    target.rlTitleBar = (RelativeLayout) finder.castView(view, R.id.title_bar, "field 'rlTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap cannot push two fragments. The clicked view is passed on, and
    // onClick compares it against the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.auto_text_view, "field 'autoTextView' and method 'onClick'");
    target.autoTextView = (AutoTextView) finder.castView(view, R.id.auto_text_view, "field 'autoTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onClick'");
    target.ivForward = (ImageView) finder.castView(view, R.id.iv_forward, "field 'ivForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_trainee_class, "field 'rlTraineeClass' and method 'onClick'");
    target.rlTraineeClass = (RelativeLayout) finder.castView(view, R.id.rl_trainee_class, "field 'rlTraineeClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_system_template, "field 'rlSystemTemplate' and method 'onClick'");
    target.rlSystemTemplate = (RelativeLayout) finder.castView(view, R.id.rl_system_template, "field 'rlSystemTemplate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_create_live, "field 'rlCreateLive' and method 'onClick'");
    target.rlCreateLive = (RelativeLayout) finder.castView(view, R.id.rl_create_live, "field 'rlCreateLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last three views get no click listener here, because CenterFragment attaches its own
    // refresh and item listeners to them.
    view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = (PullToRefreshScrollView) finder.castView(view, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    view = (View) finder.findRequiredView(source, R.id.ll_list_view, "field 'llListView'");
    target.llListView = (LinearLayout) finder.castView(view, R.id.ll_list_view, "field 'llListView'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, code that reaches these fields from a late callback finds null instead
    // of views from the destroyed hierarchy.
    target.rlTitleBar = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.autoTextView = null;
    target.ivForward = null;
    target.rlTraineeClass = null;
    target.rlSystemTemplate = null;
    target.rlCreateLive = null;
    target.pullToRefreshScrollView = null;
    target.llListView = null;
    target.mListView = null;
  }
}

/*
 * Connects a WorkStatisticsFragment to its inflated layout. bind looks up each required view by ID
 * in the source, casts it into the matching fragment field, and adds click forwarding for the two
 * title bar images. unbind sets the same nine fields back to null. The fragment's bound fields and
 * OnClick method must keep these exact names, because this class assigns and calls them directly.
 */
package com.jalnezo.tutor.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class WorkStatisticsFragment$$ViewBinder<T extends com.jalnezo.tutor.Mine.WorkStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the ID is missing from the layout, and the quoted text names the
    // field in that error. castView reuses the text if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // Both title bar images forward to the same OnClick, which tells them apart by comparing the
    // clicked view with the bound fields. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'OnClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.gv_effect, "field 'mGvEffect'");
    target.mGvEffect = finder.castView(view, R.id.gv_effect, "field 'mGvEffect'");
    view = finder.findRequiredView(source, R.id.gv_execute, "field 'mGvExecute'");
    target.mGvExecute = finder.castView(view, R.id.gv_execute, "field 'mGvExecute'");
  }

  /**
   * Nulling every field drops the fragment's references to the views of its discarded layout.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBarRight = null;
    target.tvRank = null;
    target.tvScore = null;
    target.pullToRefreshScrollView = null;
    target.llParent = null;
    target.mGvEffect = null;
    target.mGvExecute = null;
  }
}

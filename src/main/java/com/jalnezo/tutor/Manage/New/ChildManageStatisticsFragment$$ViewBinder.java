/*
 * Binds the three views of ChildManageStatisticsFragment from its inflated layout. bind looks up
 * each view by id and casts it into the matching field, and unbind clears those fields again.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class ChildManageStatisticsFragment$$ViewBinder<T extends com.jalnezo.tutor.Manage.New.ChildManageStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a missing id surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  /**
   * After this runs, the fragment's view fields are null until bind is called on a new view.
   */
  @Override
  public void unbind(T target) {
    target.pullToRefreshScrollView = null;
    target.llParent = null;
    target.mListView = null;
  }
}

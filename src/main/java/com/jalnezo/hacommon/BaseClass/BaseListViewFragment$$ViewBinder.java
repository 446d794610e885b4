/*
 * ButterKnife binder for BaseListViewFragment: bind looks up R.id.list_view in the source, failing
 * with the quoted field name if it is absent, and stores it cast into listView; unbind clears that
 * field.
 */
package com.jalnezo.hacommon.BaseClass;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class BaseListViewFragment$$ViewBinder<T extends BaseListViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}

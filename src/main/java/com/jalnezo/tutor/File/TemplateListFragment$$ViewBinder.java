/*
 * Binds the inherited list views through the base binder, then looks up the required refresh
 * indicator and assigns it to the fragment; unbind clears the base bindings and nulls that field
 * so the fragment keeps no stale view.
 */
package com.jalnezo.tutor.File;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class TemplateListFragment$$ViewBinder<T extends TemplateListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.refreshIndicator = (RefreshIndicator) finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshIndicator = null;
  }
}

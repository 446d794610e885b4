/*
 * Extends the base list fragment's binder. super.bind binds the base list views first, and then
 * refreshIndicator is bound. unbind also calls super first and then clears refreshIndicator.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class SchoolLeaderManageCollegeFragment$$ViewBinder<T extends SchoolLeaderManageCollegeFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Skipping the super call would leave the inherited list fields unbound.
    super.bind(finder, target, source);

    target.refreshIndicator = (RefreshIndicator) finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshIndicator = null;
  }
}

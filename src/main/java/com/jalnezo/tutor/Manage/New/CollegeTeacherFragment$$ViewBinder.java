/*
 * Binds refreshIndicator for the teacher fragment after the base class's views, and clears it
 * again after the base unbind.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class CollegeTeacherFragment$$ViewBinder<T extends CollegeTeacherFragment> extends BaseListViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if refresh_indicator is missing from
        // the layout.
        view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.refreshIndicator = null;
    }
}

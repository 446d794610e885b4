/*
 * Binds the college student fragment's views by id and wires click handling for them. bind calls
 * super.bind first, so the base list views are bound before this class's own. It then looks up
 * each required view, casts it into the matching field of the target, and gives the two selector
 * layouts a click listener that forwards to target.onClick. unbind clears the same six fields
 * after the base class clears its own.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class CollegeStudentFragment$$ViewBinder<T extends CollegeStudentFragment> extends BaseListViewFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView checks that the found view has the field's type.
        view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = (View) finder.findRequiredView(source, R.id.ll_screening, "field 'llScreening'");
        target.llScreening = (LinearLayout) finder.castView(view, R.id.ll_screening, "field 'llScreening'");
        view = (View) finder.findRequiredView(source, R.id.rl_select_class, "field 'rlSelectClass' and method 'onClick'");
        target.rlSelectClass = (RelativeLayout) finder.castView(view, R.id.rl_select_class, "field 'rlSelectClass'");
        // The debouncing listener swallows rapid repeat taps, so a quick double tap cannot open
        // two class popups at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
        target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
        view = (View) finder.findRequiredView(source, R.id.rl_select_category, "field 'rlSelectCategory' and method 'onClick'");
        target.rlSelectCategory = (RelativeLayout) finder.castView(view, R.id.rl_select_category, "field 'rlSelectCategory'");
        // Both selectors share target.onClick, which tells them apart by comparing the clicked
        // view with the bound fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
        target.tvCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.refreshIndicator = null;
        target.llScreening = null;
        target.rlSelectClass = null;
        target.tvClass = null;
        target.rlSelectCategory = null;
        target.tvCategory = null;
    }
}

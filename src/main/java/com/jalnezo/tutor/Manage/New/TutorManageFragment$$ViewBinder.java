/*
 * Attaches the fragment's title bar, sort and statistics icons and screening bar views to its
 * fields, after the superclass binder has run. Five of those views also route their clicks to the
 * fragment's single onClick method. unbind nulls the same nine fields, so the fragment keeps no
 * view references once its layout is released.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.R;

/**
 * Generic on T, so a subclass of TutorManageFragment can reuse this binder. The superclass binder
 * runs first in both bind and unbind, so its fields are set and cleared together with these.
 */
public class TutorManageFragment$$ViewBinder<T extends TutorManageFragment> extends BaseListViewFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView raises an error naming the quoted field when the id is absent from the
        // source layout, so every id used here must exist in the inflated layout. castView then
        // casts the view to the field's declared type.
        target.tvTitleBarTitle = finder.castView(finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'"), R.id.titlebar_title, "field 'tvTitleBarTitle'");
        // Clickable views are kept in a local variable so that the same instance is both stored on
        // the field and given the listener.
        View titleBarLeftView = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(titleBarLeftView, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap does not open two screens or popups. Each listener forwards to
        // target.onClick, which tells the views apart by identity.
        titleBarLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View statisticsView = finder.findRequiredView(source, R.id.iv_manage_statistics, "field 'ivManageStatistics' and method 'onClick'");
        target.ivManageStatistics = finder.castView(statisticsView, R.id.iv_manage_statistics, "field 'ivManageStatistics'");
        statisticsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View sortView = finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onClick'");
        target.ivSort = finder.castView(sortView, R.id.iv_sort, "field 'ivSort'");
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // llScreening gets no listener; the fragment uses it only as the anchor for its popups.
        target.llScreening = finder.castView(finder.findRequiredView(source, R.id.ll_screening, "field 'llScreening'"), R.id.ll_screening, "field 'llScreening'");
        View selectClassView=finder.findRequiredView(source, R.id.rl_select_class, "field 'rlSelectClass' and method 'onClick'");
        target.rlSelectClass = finder.castView(selectClassView, R.id.rl_select_class, "field 'rlSelectClass'");
        selectClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvClass = finder.castView(finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
        View selectCategoryView=finder.findRequiredView(source, R.id.rl_select_category, "field 'rlSelectCategory' and method 'onClick'");
        target.rlSelectCategory = finder.castView(selectCategoryView, R.id.rl_select_category, "field 'rlSelectCategory'");
        selectCategoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCategory = finder.castView(finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clears exactly the fields that bind assigned; the click listeners stay attached to the
        // views themselves.
        target.tvTitleBarTitle = null;
        target.ivTitleBarLeft = null;
        target.ivManageStatistics = null;
        target.ivSort = null;
        target.llScreening = null;
        target.rlSelectClass = null;
        target.tvClass = null;
        target.rlSelectCategory = null;
        target.tvCategory = null;
    }
}

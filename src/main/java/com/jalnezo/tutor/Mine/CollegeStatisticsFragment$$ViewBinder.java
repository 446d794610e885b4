/*
 * Binds the fragment's views by resource id into its package-visible fields and wires three
 * clickable views to the fragment's single OnClick handler. bind runs against the inflated layout,
 * and every lookup is required, so each of the nine ids must be present there. unbind nulls the
 * same nine fields so the fragment keeps no view references after teardown.
 */
package com.jalnezo.tutor.Mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class CollegeStatisticsFragment$$ViewBinder<T extends CollegeStatisticsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from the
        // source, so a layout missing any of these ids stops binding instead of leaving a null
        // field.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        View view;
        // One view serves as both field and click source, so its description names both uses and a
        // lookup failure points at each.
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, then
        // forwards the view to OnClick, which identifies the source by comparing it with the
        // fields set in this method.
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
        view = finder.findRequiredView(source, R.id.rl_screening, "field 'rlScreening' and method 'OnClick'");
        target.rlScreening = finder.castView(view, R.id.rl_screening, "field 'rlScreening'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tvGrade = finder.castView(finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'"), R.id.tv_grade, "field 'tvGrade'");
        target.pullToRefreshScrollView = finder.castView(finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'"), R.id.scroll_view, "field 'pullToRefreshScrollView'");
        target.llParent = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
        target.mGvEffect = finder.castView(finder.findRequiredView(source, R.id.gv_effect, "field 'mGvEffect'"), R.id.gv_effect, "field 'mGvEffect'");
        target.mGvCollegeDetail = finder.castView(finder.findRequiredView(source, R.id.gv_college_detail, "field 'mGvCollegeDetail'"), R.id.gv_college_detail, "field 'mGvCollegeDetail'");
    }

    /**
     * Clears exactly the fields bind assigned; the click listeners stay attached to the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.ivTitleBarRight = null;
        target.rlScreening = null;
        target.tvGrade = null;
        target.pullToRefreshScrollView = null;
        target.llParent = null;
        target.mGvEffect = null;
        target.mGvCollegeDetail = null;
    }
}

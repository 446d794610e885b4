/*
 * Binds the title text, back image, refresh indicator and hint of SchoolWarningFragment from its
 * inflated layout, and sends clicks on the back image to the fragment's onClick. bind lets the
 * base binder fill the inherited fields first. unbind clears the same four fields after the base
 * class clears its own.
 */
package com.jalnezo.tutor.Message.Warning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class SchoolWarningFragment$$ViewBinder<T extends com.jalnezo.tutor.Message.Warning.SchoolWarningFragment>
        extends BaseListViewFragment$$ViewBinder<T> {

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws with the quoted field description if the layout lacks the id, so
        // a layout change fails at bind time instead of leaving a null field.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.refreshIndicator = finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
        target.tvHint = finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    }

    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields stops the fragment from holding on to a view tree that no longer
        // exists.
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.refreshIndicator = null;
        target.tvHint = null;
    }

}

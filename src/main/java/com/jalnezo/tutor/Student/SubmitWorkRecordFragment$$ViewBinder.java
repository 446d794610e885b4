/*
 * Binds the title text and back button of the work-record fragment, and routes back-button taps to
 * its onClick through a debouncing listener. The parent binder runs first so the fields declared
 * by the base list fragment are bound before these two. unbind likewise lets the parent clear its
 * own fields and then sets these two to null.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.R;

public class SubmitWorkRecordFragment$$ViewBinder<T extends SubmitWorkRecordFragment> extends BaseListViewFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Must come first, so the list view and other base-class fields exist before this
        // fragment's views are set up.
        super.bind(finder, target, source);

        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title , "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        // A single lookup serves both the field assignment and the click listener registration.
        View view = (View) finder.findRequiredView(source, R.id.titlebar_left , "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.tvTitle = null;
        target.ivTitleBarLeft = null;
    }
}

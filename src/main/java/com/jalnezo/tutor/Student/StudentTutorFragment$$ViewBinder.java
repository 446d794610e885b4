/*
 * Binds the tutor fragment's title text, back button and list view from an inflated layout, and
 * routes taps on the back button to the fragment's onClick through a debouncing listener. bind
 * must run before any of those fields are read, and unbind sets all three back to null so the
 * fragment stops holding the views.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class StudentTutorFragment$$ViewBinder<T extends StudentTutorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title , "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        // The back button is looked up once and used twice: it becomes the field, and it gets the
        // click listener.
        View view = (View) finder.findRequiredView(source, R.id.titlebar_left , "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.listView = finder.castView((View) finder.findRequiredView(source, R.id.list_view , "field 'listView'"), R.id.list_view, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.listView = null;
    }
}

/*
 * Binds the grade checkbox of a row into the adapter's cbGrade field as a required view, failing
 * on a missing id; unbind clears that field back to null.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class CreateLiveSelectGradeAdapter$$ViewBinder<T extends CreateLiveSelectGradeAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb_grade, "field 'cbGrade'");
        target.cbGrade = finder.castView(view, R.id.cb_grade, "field 'cbGrade'");
    }

    @Override
    public void unbind(T target) {
        target.cbGrade = null;
    }
}

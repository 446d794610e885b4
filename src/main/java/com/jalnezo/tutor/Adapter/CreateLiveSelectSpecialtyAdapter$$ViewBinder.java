/*
 * Binds the four views of a specialty row into the adapter's fields by id, each as a required
 * view: the short label, the full name, the checkbox and the clickable row layout. unbind nulls
 * all four. The adapter's covert writes straight into these fields, so it fills whichever row was
 * bound last.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class CreateLiveSelectSpecialtyAdapter$$ViewBinder<T extends CreateLiveSelectSpecialtyAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_sp, "field 'tvSp'");
        target.tvSp = finder.castView(view, R.id.tv_sp, "field 'tvSp'");
        view = finder.findRequiredView(source, R.id.tv_specialty, "field 'tvSpecialty'");
        target.tvSpecialty = finder.castView(view, R.id.tv_specialty, "field 'tvSpecialty'");
        view = finder.findRequiredView(source, R.id.cb_specialty, "field 'cbSpecialty'");
        target.cbSpecialty = finder.castView(view, R.id.cb_specialty, "field 'cbSpecialty'");
        view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvSp = null;
        target.tvSpecialty = null;
        target.cbSpecialty = null;
        target.llItem = null;
    }
}

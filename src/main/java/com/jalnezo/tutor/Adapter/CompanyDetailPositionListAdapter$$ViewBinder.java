/*
 * Binds the four text views of a position list row to the adapter's own fields. bind looks up each
 * id in the source as a required view and casts it into the matching field. unbind sets all four
 * fields back to null. Because the fields belong to the adapter, not to a holder, each bind
 * replaces the views stored by the previous one.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class CompanyDetailPositionListAdapter$$ViewBinder<T extends CompanyDetailPositionListAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the row has no view
        // with this id, so the field is never left null by a missing id.
        view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'");
        target.tvPosition = finder.castView(view, R.id.tv_position_name, "field 'tvPosition'");
        view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
        target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
        view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
        target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
        target.tvPositionType = finder.castView(view, R.id.tv_position_type, "field 'tvPositionType'");
    }

    @Override
    public void unbind(T target) {
        target.tvPosition = null;
        target.tvSalary = null;
        target.tvLocation = null;
        target.tvPositionType = null;
    }
}

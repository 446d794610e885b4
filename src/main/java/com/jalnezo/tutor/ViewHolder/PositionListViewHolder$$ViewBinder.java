/*
 * Connects a PositionListViewHolder to its four row views and releases them again. bind finds each
 * id in source through the finder, casts it and stores it in the matching field. unbind sets the
 * same four fields to null.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class PositionListViewHolder$$ViewBinder<T extends PositionListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_position_name feeds the field tvPosition. The quoted name is what the finder reports if
    // the view is missing.
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position_name, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  @Override public void unbind(T target) {
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvCompanyName = null;
    target.tvLocation = null;
  }
}

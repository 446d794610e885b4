/*
 * Connects the five text views of a position list row to the fields of a PositionListAdapter,
 * following the ButterKnife ViewBinder contract. bind finds each required view by its resource id
 * in source and casts it to the field's type. unbind sets the same fields back to null so the
 * adapter no longer holds the row views.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class PositionListAdapter$$ViewBinder<T extends PositionListAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted description names the field in the error that findRequiredView raises when its id
   * is not found in source, so a layout missing any of these ids fails at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position_name, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
    target.tvPositionType = finder.<TextView>castView(view, R.id.tv_position_type, "field 'tvPositionType'");
  }

  /**
   * Clears exactly the five fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvCompanyName = null;
    target.tvLocation = null;
    target.tvPositionType = null;
  }
}

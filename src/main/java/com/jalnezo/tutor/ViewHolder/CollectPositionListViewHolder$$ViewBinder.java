/*
 * Binding helper for CollectPositionListViewHolder. It copies six text views for position, salary,
 * company, location, status and position type from a row into the holder, and clears them on
 * unbind.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class CollectPositionListViewHolder$$ViewBinder<T extends CollectPositionListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout, naming the field in the message.
    // Each castView casts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position_name, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
    target.tvPositionType = finder.castView(view, R.id.tv_position_type, "field 'tvPositionType'");
  }

  /**
   * Clears all six references so the holder stops pointing at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvCompanyName = null;
    target.tvLocation = null;
    target.tvStatus = null;
    target.tvPositionType = null;
  }
}

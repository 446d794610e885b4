/*
 * Connects a PositionFeedbackListViewHolder to the six views of its row and releases them again.
 * bind looks up each id in source through the finder, which requires the view to be present. It
 * then casts the view into the field of the same purpose. unbind sets every field to null, so the
 * holder keeps no view references once a row is discarded.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.CustomerViews.ExpandableTextView;
import com.jalnezo.tutor.R;

public class PositionFeedbackListViewHolder$$ViewBinder<T extends PositionFeedbackListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the finder's error when a view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    target.ivCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPositionName'");
    target.tvPositionName = finder.castView(view, R.id.tv_position_name, "field 'tvPositionName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    // castView is generic, so this view lands in the ExpandableTextView field without an explicit
    // cast here.
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expandableTextView'");
    target.expandableTextView = finder.castView(view, R.id.expand_text_view, "field 'expandableTextView'");
  }

  @Override public void unbind(T target) {
    target.ivCompanyLogo = null;
    target.tvPositionName = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvCompanyName = null;
    target.expandableTextView = null;
  }
}

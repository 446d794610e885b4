/*
 * Fills PositionRecommendAdapter's logo image field and company name field from a recommended
 * position row by resource id. unbind sets both fields back to null so the adapter no longer holds
 * the row views.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class PositionRecommendAdapter$$ViewBinder<T extends PositionRecommendAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from source, findRequiredView fails and the error names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
    target.ivLogo = finder.<ImageView>castView(view, R.id.iv_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.<TextView>castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvCompanyName = null;
  }
}

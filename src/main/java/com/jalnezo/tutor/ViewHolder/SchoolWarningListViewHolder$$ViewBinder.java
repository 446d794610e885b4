/*
 * Copies the three row views of SchoolWarningListViewHolder out of an inflated view into its
 * fields, and clears them on unbind. ButterKnife.bind finds this class by the target's class name
 * followed by $$ViewBinder, so the two names must stay in step.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class SchoolWarningListViewHolder$$ViewBinder<T extends SchoolWarningListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id, or a view that is not the field's type, throws an error
   * that names the field from the quoted text.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
  }

  /**
   * Dropping the three references lets the unbound row views be collected.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvReason = null;
  }
}

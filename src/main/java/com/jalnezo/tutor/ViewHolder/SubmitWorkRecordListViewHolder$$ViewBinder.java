/*
 * Copies the four row views of SubmitWorkRecordListViewHolder, including the audit status label,
 * from an inflated view into its fields, and clears them on unbind. ButterKnife.bind picks this
 * class by the target class name plus $$ViewBinder.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class SubmitWorkRecordListViewHolder$$ViewBinder<T extends SubmitWorkRecordListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: an absent id or a mismatched view type throws, naming the field from
   * the quoted text.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_audit_status, "field 'tvAuditStatus'");
    target.tvAuditStatus = finder.castView(view, R.id.tv_audit_status, "field 'tvAuditStatus'");
  }

  /**
   * Nulling the fields drops the references to the unbound row views.
   */
  @Override public void unbind(T target) {
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvAuditStatus = null;
  }
}

/*
 * Binds the avatar, name and time views of StudentReportListViewHolder from an inflated view, and
 * nulls them on unbind. ButterKnife.bind finds this class by the target's class name with
 * $$ViewBinder appended.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class StudentReportListViewHolder$$ViewBinder<T extends StudentReportListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
   * appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
  }
}

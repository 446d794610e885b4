/*
 * Binds the four row views of TraineeStatusListViewHolder from an inflated view and nulls them on
 * unbind. ButterKnife.bind locates this class by the target class name plus $$ViewBinder.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class TraineeStatusListViewHolder$$ViewBinder<T extends TraineeStatusListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups are required: an absent id or a wrong view type throws, and the quoted field name
   * appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  /**
   * Clearing the fields frees the row views once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvNumber = null;
    target.tvUserName = null;
    target.tvStatus = null;
  }
}

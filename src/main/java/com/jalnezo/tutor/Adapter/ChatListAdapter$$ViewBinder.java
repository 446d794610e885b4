/*
 * Connects ChatListAdapter's three bound view fields to the views of a row, and clears them again.
 * bind looks up the avatar, content and time views by id in source, fails with a message naming
 * the field when one is missing, and casts each view to its field's type. unbind sets all three
 * fields to null.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class ChatListAdapter$$ViewBinder<T extends ChatListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}

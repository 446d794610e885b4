/*
 * bind finds the avatar and name views in source and stores them in the adapter's fields, and
 * unbind sets both fields back to null.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class GroupMemberAdapter$$ViewBinder<T extends com.jalnezo.tutor.Adapter.GroupMemberAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is missing, so the bound
    // layout must have both ids.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
  }
}

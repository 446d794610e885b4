/*
 * Butter Knife view binder for MineContactAdapter: bind looks up five views by id in the source
 * and casts each into the adapter's matching @Bind field. findRequiredView fails with the quoted
 * field description if an id is absent from the source.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class MineContactAdapter$$ViewBinder<T extends com.jalnezo.tutor.Adapter.MineContactAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter; each id is found and cast on its own, reusing the
   * single local view variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.tv_short_message, "field 'tvShortMessage'");
    target.tvShortMessage = finder.castView(view, R.id.tv_short_message, "field 'tvShortMessage'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
  }

  /**
   * Clears all five fields so the adapter no longer holds references to the bound views.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvShortMessage = null;
    target.tvCall = null;
  }
}

/*
 * Looks up each required view in the source by resource id, casts it, and stores it in the
 * matching field of the target activity. The back icon and the right title-bar text also get a
 * click listener that forwards to the target's OnClick. bind must run before the activity uses
 * these fields, and unbind clears every field that bind set so the activity stops holding the
 * views.
 */
package com.jalnezo.tutor.Message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class EditGroupNoticeActivity$$ViewBinder<T extends com.jalnezo.tutor.Message.EditGroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing from the layout, and the description
    // string names the field (and method) that error refers to.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right_text, "field 'tvTitleBarRight' and method 'OnClick'");
    target.tvTitleBarRight = finder.castView(view, R.id.titlebar_right_text, "field 'tvTitleBarRight'");
    // Both listeners pass the clicked view, and OnClick tells them apart by comparing it with
    // ivLeft and tvTitleBarRight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rlUser'");
    target.rlUser = finder.castView(view, R.id.rl_user, "field 'rlUser'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same nine fields that bind assigned.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvTitleBarRight = null;
    target.rlUser = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.etContent = null;
  }
}

/*
 * Wires the views of GroupMemberActivity's layout into its fields and sends clicks on four of them
 * to its OnClick method. bind looks up each view by resource id in source through the finder,
 * which throws with the quoted field description when the view is missing. It then casts the view
 * to the field's type and assigns it. unbind nulls the same eleven fields.
 */
package com.jalnezo.tutor.Message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The one View instance becomes both the field and the click source, so target.OnClick can
    // tell it apart by comparing against ivLeft.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // cannot finish the activity or start a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // loadDataLayout is clickable so that tapping its error state retries the member request.
    view = finder.findRequiredView(source, R.id.layout_load_data, "field 'loadDataLayout' and method 'OnClick'");
    target.loadDataLayout = finder.castView(view, R.id.layout_load_data, "field 'loadDataLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_parent, "field 'svParent'");
    target.svParent = finder.castView(view, R.id.sv_parent, "field 'svParent'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.rv_manager, "field 'rvManager'");
    target.rvManager = finder.castView(view, R.id.rv_manager, "field 'rvManager'");
    view = finder.findRequiredView(source, R.id.rv_group_member, "field 'rvGroupMember'");
    target.rvGroupMember = finder.castView(view, R.id.rv_group_member, "field 'rvGroupMember'");
    // llOpen's click toggles the student grid between the short and the full list.
    view = finder.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'OnClick'");
    target.llOpen = finder.castView(view, R.id.ll_open, "field 'llOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_status, "field 'tvShowStatus'");
    target.tvShowStatus = finder.castView(view, R.id.tv_show_status, "field 'tvShowStatus'");
    // The notice row is clickable for everyone, but OnClick lets only the group owner go on to the
    // editor.
    view = finder.findRequiredView(source, R.id.ll_group_notice, "field 'llGroupNotice' and method 'OnClick'");
    target.llGroupNotice = finder.castView(view, R.id.ll_group_notice, "field 'llGroupNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_notice, "field 'tvGroupNotice'");
    target.tvGroupNotice = finder.castView(view, R.id.tv_group_notice, "field 'tvGroupNotice'");
  }

  /**
   * Only the field references are dropped here, so the activity stops holding the views; the
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivLeft = null;
    target.loadDataLayout = null;
    target.svParent = null;
    target.tvGroupName = null;
    target.rvManager = null;
    target.rvGroupMember = null;
    target.llOpen = null;
    target.tvShowStatus = null;
    target.llGroupNotice = null;
    target.tvGroupNotice = null;
  }
}

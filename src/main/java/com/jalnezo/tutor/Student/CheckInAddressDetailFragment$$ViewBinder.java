/*
 * Binds CheckInAddressDetailFragment's views. bind looks up each required view by id in source,
 * casts it to its field's type and stores it on the target, and wires the back arrow to
 * target.onClick. unbind clears the same seven fields. The ids and field names here mirror the
 * fragment's @Bind annotations.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class CheckInAddressDetailFragment$$ViewBinder<T extends CheckInAddressDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a renamed
    // layout view surfaces here at bind time.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so one tap pops one fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_address_is_not, "field 'llAddressIsNot'");
    target.llAddressIsNot = (LinearLayout) finder.castView(view, R.id.ll_address_is_not, "field 'llAddressIsNot'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = (TextView) finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = (TextView) finder.castView(view, R.id.tv_reason, "field 'tvReason'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the fragment holds no views after unbinding.
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.llAddressIsNot = null;
    target.tvDistance = null;
    target.tvReason = null;
  }
}

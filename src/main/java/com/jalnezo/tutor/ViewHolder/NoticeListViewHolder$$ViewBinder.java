/*
 * Fills NoticeListViewHolder's title, time and message fields from the row view when its init
 * calls ButterKnife.bind, and nulls them on unbind. It attaches no click handlers, and a missing
 * id throws at bind time.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class NoticeListViewHolder$$ViewBinder<T extends NoticeListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvMsg = null;
  }
}

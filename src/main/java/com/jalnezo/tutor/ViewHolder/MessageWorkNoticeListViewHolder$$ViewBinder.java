/*
 * Connects a MessageWorkNoticeListViewHolder to the four views of its row and releases them again.
 * bind resolves each id from source through the finder and casts it into the matching field.
 * unbind sets all four fields to null.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class MessageWorkNoticeListViewHolder$$ViewBinder<T extends MessageWorkNoticeListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rc_* ids feed fields with different names; the quoted string names the field in any
    // lookup failure.
    view = finder.findRequiredView(source, R.id.rc_img, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.rc_img, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.rc_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.rc_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rc_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.rc_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rc_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.rc_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.ivImage = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}

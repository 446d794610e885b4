/*
 * Binding helper for FileListViewHolder. It copies the picture, file name, file size and date
 * views from a row into the holder, and nulls them on unbind.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class FileListViewHolder$$ViewBinder<T extends FileListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with the field description if the layout has no such id. castView casts the view to
    // the ImageView or TextView field type.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'tvFileName'");
    target.tvFileName = finder.castView(view, R.id.tv_file_name, "field 'tvFileName'");
    view = finder.findRequiredView(source, R.id.tv_file_size, "field 'tvFileSize'");
    target.tvFileSize = finder.castView(view, R.id.tv_file_size, "field 'tvFileSize'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  /**
   * Drops all four view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivPicture = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvDate = null;
  }
}

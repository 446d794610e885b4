/*
 * Binds CompanyDetailPictureAdapter's ivPicture field to the required iv_picture view found in
 * source, failing with a message naming the field if it is absent. unbind clears the field to
 * null.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class CompanyDetailPictureAdapter$$ViewBinder<T extends CompanyDetailPictureAdapter> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
  }

  @Override
  public void unbind(T target) {
    target.ivPicture = null;
  }
}

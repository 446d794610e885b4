/*
 * Binds the family-information fragment's title, back icon, list, address and postcode views into
 * its fields, and sends taps on the back icon only to onClick. unbind clears the same five fields.
 * The list rows have no bindings here.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class StudentFamilyInformationFragment$$ViewBinder<T extends StudentFamilyInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // Debounced, so repeated quick taps on the back icon result in a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the ListView itself is bound. Its rows come from an adapter that the fragment sets
    // later.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tvPostCode'");
    target.tvPostCode = finder.castView(view, R.id.tv_postcode, "field 'tvPostCode'");
  }

  /**
   * Clears the fields so the fragment does not keep views from a destroyed layout alive.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.listView = null;
    target.tvAddress = null;
    target.tvPostCode = null;
  }
}

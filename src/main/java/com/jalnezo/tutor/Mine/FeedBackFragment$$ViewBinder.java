/*
 * Wires a FeedBackFragment to its inflated layout. bind looks up six required views by id and
 * casts each into the matching fragment field. It also attaches debounced click listeners to the
 * back icon and the submit button, and both listeners call the fragment's OnClick. unbind nulls
 * the same six fields, so any later access to them sees null. The description string passed with
 * each lookup names the field, plus the method for the two clickable views, that a missing or
 * mistyped view belongs to.
 */
package com.jalnezo.tutor.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind if the id is absent from the layout, and castView
    // fails if the view is not of the field's type; the description string goes into either error.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    // Both listeners pass the clicked view itself, and OnClick compares it against ivLeft and
    // btSubmit to choose the action; ButterKnife's debouncing wrapper suppresses repeated clicks
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'OnClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_list_view, "field 'editListView'");
    target.editListView = finder.castView(view, R.id.edit_list_view, "field 'editListView'");
  }

  /**
   * Clears only the view fields; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.etContent = null;
    target.btSubmit = null;
    target.editListView = null;
  }
}

/*
 * Binds the seven views of ManageStatisticsDetailFragment's layout into its fields and clears them
 * again. bind looks up each id in source through the finder and casts it to the field's type. Only
 * the title-bar left view also gets a click listener, which forwards to the fragment's OnClick.
 * unbind nulls the same fields so the fragment keeps no view references once it is unbound.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class ManageStatisticsDetailFragment$$ViewBinder<T extends ManageStatisticsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView requires the id to exist in source, and castView checks the view's type;
    // the quoted description names the field in any failure message.
    target.refreshIndicator = (RefreshIndicator) finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    // The view is held in a local because it is both stored in a field and given a listener.
    View view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener collapses rapid repeat taps, so a quick double tap does not pop
    // the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvTotal = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'"), R.id.tv_total, "field 'tvTotal'");
    target.tvPass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'"), R.id.tv_pass, "field 'tvPass'");
    target.tvNotPass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_not_pass, "field 'tvNotPass'"), R.id.tv_not_pass, "field 'tvNotPass'");
    target.mGridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'mGridView'"), R.id.grid_view, "field 'mGridView'");
  }

  /**
   * Each field set in bind is cleared here, so a newly bound field needs a matching line.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tvTotal = null;
    target.tvPass = null;
    target.tvNotPass = null;
    target.mGridView = null;
  }
}

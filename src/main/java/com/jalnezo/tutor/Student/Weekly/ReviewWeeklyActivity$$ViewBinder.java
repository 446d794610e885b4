/*
 * Connects ReviewWeeklyActivity's annotated fields to the views in its layout through ButterKnife.
 * bind() looks up each required view by id, casts it to the field's type and stores it on the
 * target. For the two title bar icons and the finish button, it also installs a debouncing click
 * listener that forwards to target.onClick. unbind() clears the same fields afterwards, so bind
 * has to run after the layout is set and before the fields are used.
 */
package com.jalnezo.tutor.Student.Weekly;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.NoScrollGridView;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class ReviewWeeklyActivity$$ViewBinder<T extends ReviewWeeklyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here with an
   * error naming the field, rather than leaving a null field to fail later; the fields are
   * package-private so this class, in the same package, can assign them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in error messages when the view is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on a title bar icon or the finish button does not run onClick
    // twice; all three listeners route to the same onClick, which tells the views apart by
    // identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvReportTitle'");
    target.tvReportTitle = finder.castView(view, R.id.tv_title, "field 'tvReportTitle'");
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tvStudentName'");
    target.tvStudentName = finder.castView(view, R.id.tv_student_name, "field 'tvStudentName'");
    view = finder.findRequiredView(source, R.id.tv_report_content, "field 'tvReportContent'");
    target.tvReportContent = finder.castView(view, R.id.tv_report_content, "field 'tvReportContent'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_score_hint, "field 'tvScoreHint'");
    target.tvScoreHint = finder.castView(view, R.id.tv_score_hint, "field 'tvScoreHint'");
    view = finder.findRequiredView(source, R.id.et_review, "field 'etReview'");
    target.etReview = finder.castView(view, R.id.et_review, "field 'etReview'");
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClick'");
    target.btFinish = finder.castView(view, R.id.bt_finish, "field 'btFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all fifteen view references so the target no longer holds the views; the click
   * listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBarRight = null;
    target.llParent = null;
    target.tvReportTitle = null;
    target.tvStudentName = null;
    target.tvReportContent = null;
    target.gridView = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.ratingBar = null;
    target.tvScoreHint = null;
    target.etReview = null;
    target.btFinish = null;
  }
}

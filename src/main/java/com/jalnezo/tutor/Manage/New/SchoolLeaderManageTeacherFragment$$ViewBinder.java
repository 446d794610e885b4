/*
 * Binds the teacher-management fragment's views by id after the superclass binder has run: the
 * refresh indicator, the screening row and the college label. It routes the screening row's clicks
 * to the fragment's OnClick, and unbind clears the same three fields after the superclass unbind.
 */
package com.jalnezo.tutor.Manage.New;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class SchoolLeaderManageTeacherFragment$$ViewBinder<T extends SchoolLeaderManageTeacherFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView throws when the layout has no view with this id, so each of these three
    // views must exist in the inflated layout.
    target.refreshIndicator = finder.castView(finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    View view;
    view = finder.findRequiredView(source, R.id.rl_screening, "field 'rlScreening' and method 'OnClick'");
    target.rlScreening = finder.castView(view, R.id.rl_screening, "field 'rlScreening'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tvCollege = finder.castView(finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege'"), R.id.tv_college, "field 'tvCollege'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.refreshIndicator = null;
    target.rlScreening = null;
    target.tvCollege = null;
  }
}

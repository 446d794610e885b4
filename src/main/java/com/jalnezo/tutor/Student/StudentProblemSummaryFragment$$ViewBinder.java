/*
 * Connects a StudentProblemSummaryFragment to the views of its inflated layout and later lets go
 * of them. bind looks up each view by resource id through the Finder, casts it to the field's type
 * and stores it on the target. For the back arrow, the three contact rows, the unbind row and the
 * push button, it also installs a click listener that forwards to the target's single OnClick
 * method. unbind clears every field that bind set, so the fragment keeps no view references
 * afterwards.
 */
package com.jalnezo.tutor.Student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

/**
 * The type bound limits T to the fragment or a subclass, so the field writes and OnClick calls
 * below compile against that fragment's package-private members.
 */
public class StudentProblemSummaryFragment$$ViewBinder<T extends StudentProblemSummaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is found and cast before the next one.
    // The first missing id or wrong view type therefore stops binding with an exception that names
    // the field in the description string.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and the click method, so a missing back arrow is
    // reported as needed for both.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has run on
    // the main thread, so a rapid double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on. OnClick compares it with the bound fields to choose an
        // action, and all six listeners here call this same method.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (ImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = (TextView) finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentNumber = (TextView) finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'OnClick'");
    target.rlMessage = (RelativeLayout) finder.castView(view, R.id.rl_message, "field 'rlMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_short_message, "field 'rlShortMessage' and method 'OnClick'");
    target.rlShortMessage = (RelativeLayout) finder.castView(view, R.id.rl_short_message, "field 'rlShortMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'OnClick'");
    target.rlCall = (RelativeLayout) finder.castView(view, R.id.rl_call, "field 'rlCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_unbind, "field 'rlUnBind' and method 'OnClick'");
    target.rlUnBind = (RelativeLayout) finder.castView(view, R.id.rl_unbind, "field 'rlUnBind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The next three views get no listener; the fragment only writes the problem summary into
    // them.
    view = finder.findRequiredView(source, R.id.ll_problem_list, "field 'llProblemList'");
    target.llProblemList = (LinearLayout) finder.castView(view, R.id.ll_problem_list, "field 'llProblemList'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bt_push, "field 'btPush' and method 'OnClick'");
    target.btPush = (Button) finder.castView(view, R.id.bt_push, "field 'btPush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are cleared here. The click listeners set in bind are not
    // removed from the views.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvGender = null;
    target.tvStudentNumber = null;
    target.rlMessage = null;
    target.rlShortMessage = null;
    target.rlCall = null;
    target.rlUnBind = null;
    target.llProblemList = null;
    target.tvHint = null;
    target.mListView = null;
    target.btPush = null;
  }
}

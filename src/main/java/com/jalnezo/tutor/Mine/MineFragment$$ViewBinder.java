/*
 * Binds MineFragment's view fields to views looked up by resource id in the inflated layout, and
 * clears those fields again on unbind. bind walks twenty ids in turn and casts each found view to
 * its field's type. It attaches one debouncing click listener to each of eleven clickable views,
 * and every listener forwards to the fragment's single onClick method. The fragment calls
 * ButterKnife.bind after inflating its layout and ButterKnife.unbind when its view is destroyed,
 * and these reach bind and unbind here.
 */
package com.jalnezo.tutor.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

/**
 * The type parameter lets subclasses of MineFragment reuse the same bindings. The target fields
 * have no access modifier, so this binder must stay in the same package to assign them.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder performs the lookups on it. A
   * missing id or a wrong view type makes findRequiredView or castView throw, with the quoted
   * description naming the field in the error. A layout change that drops or retypes one of these
   * views therefore fails here at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.head_zoom_scroll_view, "field 'headZoomScrollView'");
    target.headZoomScrollView = finder.castView(view, R.id.head_zoom_scroll_view, "field 'headZoomScrollView'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // For views that both fill a field and receive clicks, the description names the field and the
    // method, so the error states everything that depends on that view.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread. This keeps a fast double tap from running the same action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, and the fragment tells views apart by comparing v
        // with its bound fields. Each field is assigned just above its listener, so it is set
        // before any click can arrive.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_college, "field 'tvCollege'");
    target.tvCollege = finder.castView(view, R.id.tv_college, "field 'tvCollege'");
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedback' and method 'onClick'");
    target.rlFeedback = finder.castView(view, R.id.rl_feedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onClick'");
    target.rlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_modify_bind_phone, "field 'rlModifyBindPhone' and method 'onClick'");
    target.rlModifyBindPhone = finder.castView(view, R.id.rl_modify_bind_phone, "field 'rlModifyBindPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_new_version, "field 'rlCheckNewVersion' and method 'onClick'");
    target.rlCheckNewVersion = finder.castView(view, R.id.rl_check_new_version, "field 'rlCheckNewVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
    view = finder.findRequiredView(source, R.id.bt_log_out, "field 'btLogOut' and method 'onClick'");
    target.btLogOut = finder.castView(view, R.id.bt_log_out, "field 'btLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_work_statistics, "field 'rlWorkStatistics' and method 'onClick'");
    target.rlWorkStatistics = finder.castView(view, R.id.rl_work_statistics, "field 'rlWorkStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is declared as a plain View, so no cast is needed, but the view is still required
    // to exist.
    view = finder.findRequiredView(source, R.id.view_line_statistics, "field 'vLineStatistics'");
    target.vLineStatistics = view;
  }

  /**
   * Sets each of the twenty fields that bind filled back to null, so the fragment no longer holds
   * the destroyed view tree. The click listeners remain on the old views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.headZoomScrollView = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBarRight = null;
    target.ivHeader = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvCollege = null;
    target.rlFeedback = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.rlAboutUs = null;
    target.rlModifyPassword = null;
    target.rlModifyBindPhone = null;
    target.rlCheckNewVersion = null;
    target.tvVersionName = null;
    target.btLogOut = null;
    target.rlWorkStatistics = null;
    target.vLineStatistics = null;
  }
}

/*
 * Fills the fragment's view fields from its inflated layout and clears them again later. bind
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target. The back view also gets a click listener that forwards to
 * target.onClick. unbind nulls every field so the fragment stops holding views after its layout
 * goes away. bind must run before the fragment reads any of these fields, and the fragment's own
 * code calls it from onCreateView.
 */
package com.jalnezo.tutor.Student;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

/**
 * The type parameter lets this binder serve MicroResumeDetailFragment or any subclass, since it
 * only writes fields and calls a method declared on that class.
 */
public class MicroResumeDetailFragment$$ViewBinder<T extends com.jalnezo.tutor.Student.MicroResumeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches, here the layout passed to ButterKnife.bind. Every
   * lookup is required, so a layout missing any of these ids stops binding with an exception whose
   * message carries the quoted description. The lookup order only decides which missing id gets
   * reported first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    // The description names both the field and the method because this one view carries both. The
    // same found view is cast into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still
    // pending. A fast double tap on back therefore reaches onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        // clickedView is the back view itself, so the equality check in onClick matches it.
        target.onClick(clickedView);
      }
    });
    // castView casts to the type of the target's field. A layout whose view class does not fit
    // that type fails here, during binding, not later at first use.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_university_name, "field 'tvUniversityName'");
    target.tvUniversityName = finder.castView(view, R.id.tv_university_name, "field 'tvUniversityName'");
    view = finder.findRequiredView(source, R.id.ll_basic_information, "field 'llBasicInformation'");
    target.llBasicInformation = finder.castView(view, R.id.ll_basic_information, "field 'llBasicInformation'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_native_place, "field 'tvNativePlace'");
    target.tvNativePlace = finder.castView(view, R.id.tv_native_place, "field 'tvNativePlace'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.ll_campus_experience, "field 'llCampusExperience'");
    target.llCampusExperience = finder.castView(view, R.id.ll_campus_experience, "field 'llCampusExperience'");
    view = finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName'");
    target.tvCollegeName = finder.castView(view, R.id.tv_college_name, "field 'tvCollegeName'");
    view = finder.findRequiredView(source, R.id.tv_campus_experience, "field 'tvCampusExperience'");
    target.tvCampusExperience = finder.castView(view, R.id.tv_campus_experience, "field 'tvCampusExperience'");
    // Only the reference is bound here; the fragment sets the layout manager and adapter
    // afterward.
    view = finder.findRequiredView(source, R.id.rv_internship_experience, "field 'rvInternshipExperience'");
    target.rvInternshipExperience = finder.castView(view, R.id.rv_internship_experience, "field 'rvInternshipExperience'");
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'llSkill'");
    target.llSkill = finder.castView(view, R.id.ll_skill, "field 'llSkill'");
    view = finder.findRequiredView(source, R.id.tv_skill, "field 'tvSkill'");
    target.tvSkill = finder.castView(view, R.id.tv_skill, "field 'tvSkill'");
    view = finder.findRequiredView(source, R.id.ll_self_assessment, "field 'llSelfAssessment'");
    target.llSelfAssessment = finder.castView(view, R.id.ll_self_assessment, "field 'llSelfAssessment'");
    view = finder.findRequiredView(source, R.id.tv_self_assessment, "field 'tvSelfAssessment'");
    target.tvSelfAssessment = finder.castView(view, R.id.tv_self_assessment, "field 'tvSelfAssessment'");
  }

  /**
   * Only the fields are cleared. The click listener stays on the view object, which the fragment
   * no longer references. Calling this before bind just writes nulls.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
    target.refreshIndicator = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUniversityName = null;
    target.llBasicInformation = null;
    target.tvBirthday = null;
    target.tvNativePlace = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.llCampusExperience = null;
    target.tvCollegeName = null;
    target.tvCampusExperience = null;
    target.rvInternshipExperience = null;
    target.llSkill = null;
    target.tvSkill = null;
    target.llSelfAssessment = null;
    target.tvSelfAssessment = null;
  }
}

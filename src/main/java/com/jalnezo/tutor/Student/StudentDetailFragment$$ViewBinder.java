/*
 * Connects the fragment's annotated view fields to views in its inflated layout and sends clicks
 * back to the fragment. bind looks up each required view by resource id inside source, casts it to
 * the field's declared type and stores it on the target. For the nine clickable views it also
 * attaches a listener that forwards to the target's single onClick. unbind clears the same 24
 * fields, so bind must run before any field is read.
 */
package com.jalnezo.tutor.Student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

/**
 * Typed on any subclass of StudentDetailFragment, so the same binder fills the package-visible
 * fields of a subclass too; it keeps no state of its own between bind and unbind.
 */
public class StudentDetailFragment$$ViewBinder<T extends StudentDetailFragment> implements ButterKnife.ViewBinder<T>{

    /**
     * Each lookup goes through finder, which throws if a required id is absent. The quoted
     * description string is what that error names, so a layout missing any of these ids fails here
     * rather than later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
        // Clickable views are held in a local so the same instance can be cast into the field and
        // also given the listener. The description names both the field and the method because
        // both depend on this id.
        View view3 = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = (ImageView) finder.castView(view3, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers one action. doClick hands the view to onClick, which tells the views apart by
        // identity.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
            target.onClick(v);
            }
        });
        // Same pattern as the left title button: one lookup, a cast into the field, then the
        // shared onClick forwarder.
        View view2 = (View) finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
        target.ivTitleBarRight = (ImageView) finder.castView(view2, R.id.titlebar_right, "field 'ivTitleBarRight'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views are found and cast in one expression because no listener needs the
        // reference.
        target.ivAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        // The four action rows that follow each get the shared click forwarder.
        View view1 = (View) finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
        target.rlMessage = (RelativeLayout) finder.castView(view1, R.id.rl_message, "field 'rlMessage'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view = (View) finder.findRequiredView(source, R.id.rl_short_message, "field 'rlShortMessage' and method 'onClick'");
        target.rlShortMessage = (RelativeLayout) finder.castView(view, R.id.rl_short_message, "field 'rlShortMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onClick'");
        target.rlCall = (RelativeLayout) finder.castView(view5, R.id.rl_call, "field 'rlCall'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.rl_unbind, "field 'rlUnBind' and method 'onClick'");
        target.rlUnBind = (RelativeLayout) finder.castView(view4, R.id.rl_unbind, "field 'rlUnBind'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // castView checks the found view against the declared type, so a layout that puts a
        // different widget type under this id fails here with the field's description.
        target.tvGender = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'"), R.id.tv_gender, "field 'tvGender'");
        target.tvStudentNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'"), R.id.tv_student_number, "field 'tvStudentNumber'");
        // These three rows are bound and made clickable whatever their later visibility; the
        // fragment hides the trainee-data row only after binding.
        View view9 = (View) finder.findRequiredView(source, R.id.rl_micro_resume, "field 'rlMicroResume' and method 'onClick'");
        target.rlMicroResume = (RelativeLayout) finder.castView(view9, R.id.rl_micro_resume, "field 'rlMicroResume'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.rl_checkin_rate, "field 'rlCheckInRate' and method 'onClick'");
        target.rlCheckInRate = (RelativeLayout) finder.castView(view8, R.id.rl_checkin_rate, "field 'rlCheckInRate'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = (View) finder.findRequiredView(source, R.id.rl_trainee_data, "field 'rlTraineeData' and method 'onClick'");
        target.rlTraineeData = (RelativeLayout) finder.castView(view7, R.id.rl_trainee_data, "field 'rlTraineeData'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCollegeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName'"), R.id.tv_college_name, "field 'tvCollegeName'");
        target.tvMajor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'"), R.id.tv_major, "field 'tvMajor'");
        target.tvClass = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
        target.tvHomeAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_address, "field 'tvHomeAddress'"), R.id.tv_home_address, "field 'tvHomeAddress'");
        // llCompanyInfo is the container whose visibility the fragment toggles; its child text
        // views are still bound one by one below.
        target.llCompanyInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_company_info, "field 'llCompanyInfo'"), R.id.ll_company_info, "field 'llCompanyInfo'");
        target.tvCompanyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvWork = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'"), R.id.tv_work, "field 'tvWork'");
        target.tvSalary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
        target.tvCompanyAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'"), R.id.tv_company_address, "field 'tvCompanyAddress'");
        // Only the reference is stored here; the fragment sets the layout manager and adapter once
        // data arrives.
        target.rvContact = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_contact, "field 'rvContact'"), R.id.rv_contact, "field 'rvContact'");
    }

    /**
     * Drops the view references so the fragment does not keep the old view tree alive after its
     * view is gone; the listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind, and every field set there is cleared here, so a field added to
        // bind needs a matching null assignment.
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.ivTitleBarRight = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.rlMessage = null;
        target.rlShortMessage = null;
        target.rlCall = null;
        target.rlUnBind = null;
        target.tvGender = null;
        target.tvStudentNumber = null;
        target.rlMicroResume = null;
        target.rlCheckInRate = null;
        target.rlTraineeData = null;
        target.tvCollegeName = null;
        target.tvMajor = null;
        target.tvClass = null;
        target.tvHomeAddress = null;
        target.llCompanyInfo = null;
        target.tvCompanyName = null;
        target.tvWork = null;
        target.tvSalary = null;
        target.tvCompanyAddress = null;
        target.rvContact = null;
    }
}

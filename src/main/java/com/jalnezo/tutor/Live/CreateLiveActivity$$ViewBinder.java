/*
 * Binds the activity's view fields to views in its layout by resource id and sends clicks on the
 * back icon and the start-live button to the activity's onClick. bind looks up each required view
 * in the source, casts it to the field's type and stores it on the target. unbind sets the same
 * nine fields back to null. CreateLiveActivity runs bind through ButterKnife.bind in onCreate,
 * before any of these fields are read.
 */
package com.jalnezo.tutor.Live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.CustomerViews.LoadDataLayout;
import com.jalnezo.tutor.CustomerViews.RefreshIndicator;
import com.jalnezo.tutor.R;

public class CreateLiveActivity$$ViewBinder<T extends CreateLiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each quoted string is the description ButterKnife puts in its error when a required id is
     * missing from the layout or the view has the wrong type, so a layout change that drops one of
     * these ids fails here rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
        target.tvTitleBarTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
        // The description names both the field and onClick because this one view fills the field
        // and also gets the click listener.
        view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the back icon
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_load_data, "field 'loadDataLayout'");
        target.loadDataLayout = (LoadDataLayout) finder.castView(view, R.id.layout_load_data, "field 'loadDataLayout'");
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.rlContent = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'rlContent'");
        view = (View) finder.findRequiredView(source, R.id.rv_grade, "field 'rvGrade'");
        target.rvGrade = (RecyclerView) finder.castView(view, R.id.rv_grade, "field 'rvGrade'");
        view = (View) finder.findRequiredView(source, R.id.rv_specialty, "field 'rvSpecialty'");
        target.rvSpecialty = (RecyclerView) finder.castView(view, R.id.rv_specialty, "field 'rvSpecialty'");
        view = (View) finder.findRequiredView(source, R.id.bt_start_live, "field 'btStartLive' and method 'onClick'");
        target.btStartLive = (Button) finder.castView(view, R.id.bt_start_live, "field 'btStartLive'");
        // Both listeners call the same onClick, and the activity tells the button from the back
        // icon by comparing the clicked view with its fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.refreshIndicator = null;
        target.tvTitleBarTitle = null;
        target.ivTitleBarLeft = null;
        target.loadDataLayout = null;
        target.etTitle = null;
        target.rlContent = null;
        target.rvGrade = null;
        target.rvSpecialty = null;
        target.btStartLive = null;
    }
}

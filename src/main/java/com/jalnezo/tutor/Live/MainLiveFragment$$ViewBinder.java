/*
 * Binds the nine widgets of the live-room layout found in `source` into the matching fields of a
 * `MainLiveFragment`. Three of them (audience area, camera switch, close button) also get click
 * listeners that forward to `target.onClick`. `unbind` clears the same fields again.
 */
package com.jalnezo.tutor.Live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.tutor.R;

public class MainLiveFragment$$ViewBinder<T extends MainLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` searches `source` for the id and fails the bind if it is absent. The
        // quoted text names the field in that failure message, and `castView` uses it again if the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker'");
        target.ivSpeaker = finder.castView(view, R.id.iv_speaker, "field 'ivSpeaker'");
        view = finder.findRequiredView(source, R.id.tv_speaker, "field 'tvSpeaker'");
        target.tvSpeaker = finder.castView(view, R.id.tv_speaker, "field 'tvSpeaker'");
        // The description mentions `onClick` as well, because this view is both stored in a field
        // and wired to the click handler just below.
        view = finder.findRequiredView(source, R.id.ll_audience, "field 'llAudience' and method 'onClick'");
        target.llAudience = finder.castView(view, R.id.ll_audience, "field 'llAudience'");
        // `DebouncingOnClickListener` suppresses clicks that arrive in quick succession, so a
        // rapid double tap reaches `target.onClick` once. The view passed on is the clicked view,
        // which `onClick` matches against the bound fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_person_number, "field 'tvPersonNumber'");
        target.tvPersonNumber = finder.castView(view, R.id.tv_person_number, "field 'tvPersonNumber'");
        view = finder.findRequiredView(source, R.id.iv_camera_switch, "field 'ivCameraSwitch' and method 'onClick'");
        target.ivCameraSwitch = finder.castView(view, R.id.iv_camera_switch, "field 'ivCameraSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
        target.rvMessage = finder.castView(view, R.id.rv_message, "field 'rvMessage'");
        view = finder.findRequiredView(source, R.id.iv_close_live, "field 'ivCloseLive' and method 'onClick'");
        target.ivCloseLive = finder.castView(view, R.id.iv_close_live, "field 'ivCloseLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chronometer, "field 'chronometer'");
        target.chronometer = finder.castView(view, R.id.chronometer, "field 'chronometer'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields assigned in `bind`, dropping the fragment's references to the
        // view tree. The click listeners set on the views themselves are left in place.
        target.tvTitle = null;
        target.ivSpeaker = null;
        target.tvSpeaker = null;
        target.llAudience = null;
        target.tvPersonNumber = null;
        target.ivCameraSwitch = null;
        target.rvMessage = null;
        target.ivCloseLive = null;
        target.chronometer = null;
    }
}

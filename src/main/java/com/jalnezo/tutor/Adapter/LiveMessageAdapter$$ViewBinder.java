/*
 * bind finds the required tv_message view in source and stores it in tvMessage, and unbind sets
 * that field back to null.
 */
package com.jalnezo.tutor.Adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class LiveMessageAdapter$$ViewBinder<T extends LiveMessageAdapter> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    }

    @Override
    public void unbind(T target) {
        target.tvMessage = null;
    }
}

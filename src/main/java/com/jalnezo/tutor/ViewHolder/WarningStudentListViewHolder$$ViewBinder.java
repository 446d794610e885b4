/*
 * Wires the four views of a warning-student row into a WarningStudentListViewHolder. bind finds
 * each required id in the source and casts it into its field, failing with the quoted field name
 * if an id is missing. unbind sets the same four fields back to null.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class WarningStudentListViewHolder$$ViewBinder<T extends WarningStudentListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the holder's references to the row's views once the binding
        // ends.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvReason = null;
    }
}

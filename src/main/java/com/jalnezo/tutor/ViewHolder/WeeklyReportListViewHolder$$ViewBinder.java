/*
 * Wires the eight views of a weekly-report row into a WeeklyReportListViewHolder: the week label,
 * the status text, and two alternative containers for an empty and a filled report. The picture,
 * title, date and rating bar belong to the filled container. bind looks up each id in the source
 * and casts it into its field, and unbind nulls all eight.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.tutor.R;

public class WeeklyReportListViewHolder$$ViewBinder<T extends WeeklyReportListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so a layout lacking any of these ids makes bind fail with the
        // quoted field name rather than leave a field null.
        view = finder.findRequiredView(source, R.id.tv_week_number, "field 'tvWeekNumber'");
        target.tvWeekNumber = finder.castView(view, R.id.tv_week_number, "field 'tvWeekNumber'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
        target.llNoContent = finder.castView(view, R.id.ll_no_content, "field 'llNoContent'");
        view = finder.findRequiredView(source, R.id.ll_have_content, "field 'llHaveContent'");
        target.llHaveContent = finder.castView(view, R.id.ll_have_content, "field 'llHaveContent'");
        view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
        target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every view field is null, so the holder cannot be rendered again until it
        // is bound anew.
        target.tvWeekNumber = null;
        target.tvStatus = null;
        target.llNoContent = null;
        target.llHaveContent = null;
        target.ivPicture = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.ratingBar = null;
    }
}

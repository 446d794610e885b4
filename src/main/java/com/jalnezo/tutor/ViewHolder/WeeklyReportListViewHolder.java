/*
 * Renders one week of a weekly-report list from a WeeklyReportModelItem, choosing between an empty
 * and a filled container by the model's state. init binds the views, and onModelToUI then switches
 * on state. States 1 and 2 show the week label with a blank status. State 3 fills picture, title,
 * date and rating and derives a review status from the score. Any other state only toggles the
 * containers.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.WeeklyReportModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;

public class WeeklyReportListViewHolder extends HAListItemViewHolder<WeeklyReportModelItem, HAListItemViewHolder.HAListItemViewClickListener> {
    @Bind(R.id.tv_week_number) TextView tvWeekNumber;
    @Bind(R.id.tv_status) TextView tvStatus;
    @Bind(R.id.ll_no_content) LinearLayout llNoContent;
    @Bind(R.id.ll_have_content) LinearLayout llHaveContent;
    @Bind(R.id.iv_picture) ImageView ivPicture;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_date) TextView tvDate;
    @Bind(R.id.rating_bar) RatingBar ratingBar;

    @Override
    public int getResId() {
        return R.layout.list_item_weekly_report;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onModelToUI() {
        // States 1 and 2 render identically: the empty container is shown, the filled one hidden,
        // and the status text is cleared and coloured white.
        switch (model.state) {
            case 1:
                llNoContent.setVisibility(View.VISIBLE);
                llHaveContent.setVisibility(View.GONE);
                tvWeekNumber.setTextColor(getContext().getResources().getColor(R.color.gray_44));
                tvWeekNumber.setText("第" + model.weekIndex + "周");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                tvStatus.setText("");
                break;
            case 2:
                llNoContent.setVisibility(View.VISIBLE);
                llHaveContent.setVisibility(View.GONE);
                tvWeekNumber.setTextColor(getContext().getResources().getColor(R.color.gray_44));
                tvWeekNumber.setText("第" + model.weekIndex + "周");
                tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                tvStatus.setText("");
                break;
            case 3:
                llNoContent.setVisibility(View.GONE);
                llHaveContent.setVisibility(View.VISIBLE);
                tvWeekNumber.setTextColor(getContext().getResources().getColor(R.color.gray_44));
                tvWeekNumber.setText("第" + model.weekIndex + "周");
                ImageLoaderUtils.loadOtherPicture(model.pic, ivPicture);
                tvTitle.setText(model.title);
                tvDate.setText(model.date);
                // The same float value drives both the rating bar and the choice of status label
                // below.
                float score = Float.valueOf(model.score);
                ratingBar.setRating(score);
                // A score of 0 means the report has not been reviewed yet
                if (score == 0) {
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.orange_FF));
                    tvStatus.setText("待审核");
                } else if (score < 3) {
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_FF));
                    tvStatus.setText("未通过");
                } else {
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_44));
                    tvStatus.setText("已通过");
                }
                // Removes any compound drawables from the status text, so the filled row shows
                // text only.
                tvStatus.setCompoundDrawables(null, null, null, null);
                break;
            // Other states set neither the week label nor the status, so those views keep whatever
            // text and colour they had before.
            default:
                llNoContent.setVisibility(View.VISIBLE);
                llHaveContent.setVisibility(View.GONE);
                break;
        }
    }
}

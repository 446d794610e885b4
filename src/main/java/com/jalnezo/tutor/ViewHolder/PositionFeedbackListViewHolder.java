/*
 * Fills one row of a position feedback list with the company logo and name, the job name, a
 * feedback date, expandable feedback text and a status badge. init binds the views. onModelToUI
 * then copies the model into them, formats the date and maps the integer status to a badge. Codes
 * 0 to 4 give green text on a green background, codes -1 to -4 give red on red, and 100 clears the
 * badge.
 */
package com.jalnezo.tutor.ViewHolder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.CustomerViews.ExpandableTextView;
import com.jalnezo.tutor.Model.PositionFeedbackModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;

public class PositionFeedbackListViewHolder extends HAListItemViewHolder<PositionFeedbackModelItem, HAListItemViewHolder.HAListItemViewListener> {
	@Bind(R.id.iv_company_logo)ImageView ivCompanyLogo;
	@Bind(R.id.tv_position_name)TextView tvPositionName;
	@Bind(R.id.tv_status)TextView tvStatus;
	@Bind(R.id.tv_date)TextView tvDate;
	@Bind(R.id.tv_company_name)TextView tvCompanyName;
	@Bind(R.id.expand_text_view)ExpandableTextView expandableTextView;

	/**
	 * Codes compared against model.status. Only 100 clears the badge instead of showing a label.
	 */
	private final int RESUME_NO_SEND = 100;
	private final int RESUME_HAS_SEND = 0;
	private final int RESUME_HAS_PASSED = 1;
	private final int RESUME_AGREE_INTERVIEW = 2;
	private final int RESUME_INTERVIEW_HAS_PASSED = 3;
	private final int RESUME_AGREE_INDUCTION = 4;

	@Override
	public void init(View view) {
		ButterKnife.bind(this,view);
	}

	@Override
	protected void onModelToUI() {
		ImageLoaderUtils.loadCompanyLogo(model.enterpriseLogo, ivCompanyLogo);
		tvPositionName.setText(model.jobName);

		// An empty timestamp or the literal "null" skips setText, so tvDate keeps whatever a
		// previously bound model wrote. Otherwise the stamp is formatted with the pattern "MM.dd",
		// two-digit month, a dot, then two-digit day.
		if (!TextUtils.isEmpty(model.feedbackTs) && !model.feedbackTs.equals("null"))
		tvDate.setText(DateUtils.stampToStrDate(model.feedbackTs, "MM.dd"));
		// Set on every bind, so the expandable text always follows the current model even when the
		// date was skipped.
		expandableTextView.setText(model.feedback);

		tvCompanyName.setText(model.enterpriseName);
		// RESUME_NO_SEND clears the label a recycled row may still show; any code without a case
		// leaves tvStatus's text, text colour and background unchanged.
		switch (model.status){
			case RESUME_NO_SEND:
				tvStatus.setText("");
				// Resource id 0 removes the background, which undoes a coloured badge left from an
				// earlier bind. The text colour stays as it was.
				tvStatus.setBackgroundResource(0);
				break;
			case RESUME_HAS_SEND:
				tvStatus.setText("简历已投递");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
				break;
			case RESUME_HAS_PASSED:
				tvStatus.setText("简历已通过");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
				break;
			case RESUME_AGREE_INTERVIEW:
				tvStatus.setText("已同意面试");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
				break;
			case RESUME_INTERVIEW_HAS_PASSED:
				tvStatus.setText("面试已通过");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
				break;
			case RESUME_AGREE_INDUCTION:
				tvStatus.setText("已同意入职");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
				break;
			// The negative codes have no named constants and all share the red text and background
			// pair.
			case -1:
				tvStatus.setText("简历被拒绝");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.red_FFF));
				break;
			case -2:
				tvStatus.setText("拒绝面试");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.red_FFF));
				break;
			case -3:
				tvStatus.setText("面试未通过");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.red_FFF));
				break;
			case -4:
				tvStatus.setText("拒绝入职");
				tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
				tvStatus.setBackgroundColor(ContextCompat.getColor(context,R.color.red_FFF));
				break;
		}
	}

	@Override
	public int getResId() {
		return R.layout.list_item_position_feedback;
	}

}

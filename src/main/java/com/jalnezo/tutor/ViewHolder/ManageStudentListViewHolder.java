/*
 * Fills one row of a student management list with an avatar, a name and a single value column. The
 * text and colour of that column depend on the list type given to the constructor. The type is
 * fixed for the holder's lifetime, so one instance serves one kind of list. init must bind the
 * annotated views before onModelToUI reads the current model and writes to them. Each type reads a
 * different model field, mostly "0"/"1" codes shown as a red or green label.
 */
package com.jalnezo.tutor.ViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.ManageStudentByGroupModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.jalnezo.tutor.Utils.PayUtils;
import com.jalnezo.tutor.Manage.New.CollegeStudentFragment;
import com.honeyant.HAListView.HAListItemViewHolder;

public class ManageStudentListViewHolder extends HAListItemViewHolder<ManageStudentByGroupModelItem, HAListItemViewHolder.HAListItemViewListener> {
	@Bind(R.id.tv_number)TextView tvNumber;
	@Bind(R.id.iv_avatar)ImageView ivAvatar;
	@Bind(R.id.tv_name)TextView tvName;
	@Bind(R.id.tv_value)TextView tvValue;
	private LocationUtils mLocationUtils;
	private PayUtils mPayUtils;
	/**
	 * One of the CollegeStudentFragment MANAGE_TYPE constants, and it picks the branch in
	 * onModelToUI. A value that matches no case leaves tvValue untouched.
	 */
	private int mType;

	public ManageStudentListViewHolder(int type) {
		mType = type;
		// Both helpers are built once per holder and reused on every bind, for the area-id and
		// payment-id lookups below.
		mLocationUtils = new LocationUtils(context);
		mPayUtils = new PayUtils(context);
	}

	@Override
	public void init(View view) {
		ButterKnife.bind(this,view);
	}

	@Override
	protected void onModelToUI() {
		ImageLoaderUtils.loadUserAvatar(model.studentAvatar, ivAvatar);
		tvName.setText(model.studentName);
		switch (mType){
			case CollegeStudentFragment.MANAGE_TYPE_CHECKIN_RATE: // check-in rate
				tvValue.setText(model.checkinRate + "%");
				// The same string is parsed as a float. "60" or "75.5" turn green, and "59.9"
				// turns red.
				if (Float.valueOf(model.checkinRate) >= 60){
					tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				}else {
					tvValue.setTextColor(context.getResources().getColor(R.color.red_EC));
				}
				break;
			case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_STATUS: // internship status
				// Any code other than "0" counts as the green state here, unlike the branches
				// below, which test "0" and "1" explicitly.
				if (model.traineeStatus.equals("0")){
					tvValue.setText("未实习");
					tvValue.setTextColor(context.getResources().getColor(R.color.red_EC));
				}else {
					tvValue.setText("已实习");
					tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				}
				break;
			case CollegeStudentFragment.MANAGE_TYPE_TUITION: // tuition
				// A code other than "0" or "1" matches neither branch, so the text and colour from
				// this row's previous bind stay in place.
				if (model.tuition.equals("0")){
					tvValue.setText("未交");
					tvValue.setTextColor(context.getResources().getColor(R.color.red_EC));
				}else if (model.tuition.equals("1")){
					tvValue.setText("已交");
					tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				}
				break;
			case CollegeStudentFragment.MANAGE_TYPE_INSURANCE: // insurance
				if (model.insurance.equals("0")){
					tvValue.setText("未交");
					tvValue.setTextColor(context.getResources().getColor(R.color.red_EC));
				}else if (model.insurance.equals("1")){
					tvValue.setText("已交");
					tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				}
				break;
			case CollegeStudentFragment.MANAGE_TYPE_SELF_TRAINEE: // self-arranged internship
				if (model.selfTrainee.equals("0")){
					tvValue.setText("学校安排");
					tvValue.setTextColor(context.getResources().getColor(R.color.blue_39));
				}else if (model.selfTrainee.equals("1")){
					tvValue.setText("自主安排");
					tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				}
				break;
			case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_SITE: // internship area
				// The literal text "null" is treated like an empty value. Any other value is
				// parsed as an integer area id and resolved through mLocationUtils.
				if (TextUtils.isEmpty(model.traineeSite) || model.traineeSite.equals("null")){
					tvValue.setText("");
				}else
					tvValue.setText(mLocationUtils.getProvinceByAreaId(Integer.valueOf(model.traineeSite)));
				tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				break;
			case CollegeStudentFragment.MANAGE_TYPE_PAYMENT: // payment
				// "0" is shown as it is, without a lookup. Any other value is parsed as an integer
				// id for PayUtils.
				if (model.payment.equals("0")){
					tvValue.setText("0");
				}else {
					tvValue.setText(mPayUtils.getPayById(Integer.valueOf(model.payment)));
				}
				tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				break;
			case CollegeStudentFragment.MANAGE_TYPE_EMPLOYMENT_STATUS: // employment
				if (model.employment.equals("0")){
					tvValue.setText("未就业");
					tvValue.setTextColor(context.getResources().getColor(R.color.red_EC));
				}else if (model.employment.equals("1")){
					tvValue.setText("已就业");
					tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
				}
				break;
		}
	}

	@Override
	public int getResId() {
		return R.layout.list_item_manage_student;
	}
}

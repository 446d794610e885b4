/*
 * Fills one row of a position list with the job name, the salary text, the company name and a
 * location line. init binds the views and creates the LocationUtils that every later onModelToUI
 * on this holder uses.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.PositionModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.honeyant.HAListView.HAListItemViewHolder;

public class PositionListViewHolder extends HAListItemViewHolder<PositionModelItem, HAListItemViewHolder.HAListItemViewClickListener> {
	@Bind(R.id.tv_position_name)TextView tvPosition;
	@Bind(R.id.tv_salary)TextView tvSalary;
	@Bind(R.id.tv_company_name)TextView tvCompanyName;
	@Bind(R.id.tv_location)TextView tvLocation;
	private LocationUtils mLocationUtils;

	@Override
	public void init(View view) {
		ButterKnife.bind(this,view);
		mLocationUtils = new LocationUtils(context);
	}

	@Override
	protected void onModelToUI() {
		tvPosition.setText(model.name);
		tvSalary.setText(model.paymentValue);
		// cityId is parsed as an integer area id. The name found for it is joined directly to
		// model.location with no separator.
		String location = mLocationUtils.getLocationByAreaId(Integer.valueOf(model.cityId)) + model.location;
		tvLocation.setText(location);
		tvCompanyName.setText(model.enterpriseName);
	}

	@Override
	public int getResId() {
		return R.layout.list_item_position;
	}

}

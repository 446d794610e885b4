/*
 * Fills a saved-position row from a PositionModelItem. init binds the text views and creates a
 * LocationUtils from the holder's context. onModelToUI then writes the name, salary text, company,
 * a city-prefixed location, a label for the position type and a fixed status.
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

/**
 * 收藏的职位列表项的ViewHolder
 */
public class CollectPositionListViewHolder extends
		HAListItemViewHolder<PositionModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

	@Bind(R.id.tv_position_name) TextView tvPosition;
	@Bind(R.id.tv_salary) TextView tvSalary;
	@Bind(R.id.tv_company_name) TextView tvCompanyName;
	@Bind(R.id.tv_location) TextView tvLocation;
	@Bind(R.id.tv_status) TextView tvStatus;
	@Bind(R.id.tv_position_type) TextView tvPositionType;
	private LocationUtils mLocationUtils;

	@Override
	public void init(View convertView) {
		ButterKnife.bind(this, convertView);
		// Needs the context and must be created here, before onModelToUI uses it to resolve city
		// names.
		mLocationUtils = new LocationUtils(context);
	}

	@Override
	protected void onModelToUI() {
		tvPosition.setText(model.name);
		tvSalary.setText(model.paymentValue);
		// The city id is turned into an area name, and the model's own location text is appended
		// directly after it with no separator.
		tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(model.cityId))+model.location);
		tvCompanyName.setText(model.enterpriseName);

		// Type 1 is labelled campus recruitment, 2 internship and 3 on-campus part-time. Any other
		// value, including 0, shows "不限" (unrestricted).
		switch (model.positionType){
			case 1:
				tvPositionType.setText("校招职位");
				break;
			case 2:
				tvPositionType.setText("实习职位");
				break;
			case 3:
				tvPositionType.setText("在校兼职");
				break;
			default:
				tvPositionType.setText("不限");
				break;
		}

		// The status reads "saved" for every row, whatever the model holds.
		tvStatus.setText("已收藏");

	}

	@Override
	public int getResId() {
		return R.layout.list_item_collect_position;
	}

}

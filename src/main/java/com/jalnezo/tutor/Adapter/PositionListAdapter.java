/*
 * Shows job positions in a recycler list. The base adapter inflates list_item_position for every
 * view type, and covert fills the row from a PositionModelItem: name, pay value, enterprise name,
 * a location line and a colored type label. The location line puts an area name looked up from the
 * item's city id in front of the item's own location text. One LocationUtils, made from the
 * constructor's context, serves every row.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.PositionModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.LocationUtils;

import java.util.Collection;

public class PositionListAdapter extends BaseRecyclerAdapter<PositionModelItem> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_position_type)
    TextView tvPositionType;

    /**
     * Created once in the constructor and reused for the city lookup of every row.
     */
    private LocationUtils mLocationUtils;

    public PositionListAdapter(Context context, Collection<PositionModelItem> list) {
        super(context, list);
        mLocationUtils = new LocationUtils(context);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_position;
    }

    @Override
    protected void covert(BaseViewHolder holder, PositionModelItem item, int position) {
        tvPosition.setText(item.name);
        tvSalary.setText(item.paymentValue);
        // The area name and item.location are joined with no separator, so area "A" and location
        // "B" show as "AB".
        tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(item.cityId)) + item.location);
        tvCompanyName.setText(item.enterpriseName);

        // positionType 1, 2 and 3 each have their own label and color pair. Any other value,
        // including 0, gets the default "不限" label, which reuses the blue pair of type 2. Every
        // branch sets the text, the text color and the background, so no styling is carried over
        // from an earlier item.
        switch (item.positionType) {
            case 1:
                tvPositionType.setText("校招职位");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.green_44));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_ED));
                break;
            case 2:
                tvPositionType.setText("实习职位");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_E9));
                break;
            case 3:
                tvPositionType.setText("在校兼职");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_FF));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_FFF));
                break;
            default:
                tvPositionType.setText("不限");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_E9));
                break;
        }
    }
}

/*
 * Fills the rows of a company's position list. For each PositionModelItem, covert writes the name,
 * the salary, a city-plus-location line and a coloured position-type label. It writes into views
 * bound on the adapter itself through the matching ViewBinder, so it fills whichever row views
 * were bound last. getContentView supplies the single row layout used for every position.
 * LocationUtils is created once per adapter and turns the numeric city id into a place text.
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

/**
 * <p/>
 * 企业主页职位列表adapter
 */
public class CompanyDetailPositionListAdapter extends BaseRecyclerAdapter<PositionModelItem> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_position_type)
    TextView tvPositionType;

    private LocationUtils mLocationUtils;


    public CompanyDetailPositionListAdapter(Context context, Collection<PositionModelItem> data) {
        super(context, data);

        // Built once here rather than per row, so every row reuses the same LocationUtils.
        mLocationUtils = new LocationUtils(context);

    }

    @Override
    protected void covert(BaseViewHolder holder, PositionModelItem data, int position) {

        tvPosition.setText(data.name);
        tvSalary.setText(data.paymentValue);
        // cityId is stored as text and parsed with Integer.valueOf, so a null or non-numeric value
        // throws NumberFormatException. The looked-up city text and data.location are joined with
        // no separator between them.
        tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(data.cityId)) + data.location);
        // Types 1, 2 and 3 each get their own label and colour pair: campus recruitment in green,
        // internship in blue, part-time while at school in yellow. Any other value shows the
        // unrestricted label and reuses the blue pair of type 2.
        switch (data.positionType) {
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

    @Override
    protected int getContentView(int position) {
        return R.layout.list_item_company_detail_position;
    }
}

/*
 * Renders AreaModel entries in a popup list, showing each name and marking at most one chosen row.
 * The chosen row is the position passed to the constructor. getView compares each row's position
 * with it to pick the text and divider colours, and reuses recycled rows through a ViewHolder kept
 * in the view's tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.Model.AreaModel;
import com.jalnezo.tutor.R;

import java.util.List;

public class AreaPopupWindowAdapter extends BaseMyAdapter<AreaModel> {

    /**
     * Position of the highlighted row; -1 means no row is highlighted. Only the constructor sets
     * it, so changing the choice needs a new adapter.
     */
    private int mAreaOrCitySelectedPosition = -1;

    public AreaPopupWindowAdapter(Context context, List<AreaModel> list,int areaOrCitySelectedPosition) {
        super(context, list);
        this.mAreaOrCitySelectedPosition = areaOrCitySelectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_area, null);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreaModel model = mList.get(position);
        holder.tvName.setText(model.getName());

        // With a choice set, the chosen row gets blue text and a blue line, and every other row
        // gets gray text and a light gray line. For example, a selection of 2 colours only the
        // third row blue.
        if (mAreaOrCitySelectedPosition != -1){
            if (mAreaOrCitySelectedPosition == position){
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
                holder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
            }else{
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
                holder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
            }
        }else{
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
        }

        return convertView;
    }

    public static class ViewHolder {

        private TextView tvName;
        private View vLine;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

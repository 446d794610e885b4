/*
 * Draws a ranked list of departments from CenterModelItem rows held in the parent adapter's
 * listModel. Each row has a two-digit rank, a logo, a name and a coloured value. The type given at
 * construction and the logged-in account decide whether a forward arrow follows the value. update
 * swaps in new rows and redraws.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.tutor.Model.CenterDepartmentModel;
import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

import java.util.ArrayList;

public class CenterDepartmentListAdapter extends HAListViewAdapter<CenterDepartmentModel, HAListItemViewHolder> {

    /**
     * List type chosen at construction; the value 100100 clears the arrow on every row.
     */
    private String mType = "";

    public CenterDepartmentListAdapter(Context context, HAListViewListener haListViewListener,String type) {
        super(context, haListViewListener);
        this.mType = type;
    }

    /**
     * Stores the given list as the rows getView reads, then redraws.
     */
    public void update(ArrayList<CenterModelItem> modelItems) {
        listModel.modelItems = modelItems;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_center_department, null);
            holder.tvNumber = convertView.findViewById(R.id.tv_number);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.ivPicture = convertView.findViewById(R.id.iv_picture);
            holder.tvValue = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CenterModelItem item = listModel.modelItems.get(position);
        // Ranks start at 1 and are padded to two digits: position 0 shows "01", position 8 shows
        // "09", and position 9 shows "10".
        int i = position + 1;
        String s = String.valueOf(i);
        if (i < 10) {
            holder.tvNumber.setText("0" + s);
        } else if (i >= 10) {
            holder.tvNumber.setText(s);
        }
        ImageLoaderUtils.loadDepartmentLogo(item.avatar, holder.ivPicture);
        holder.tvName.setText(item.name);

        switch (mType){
            case "100100":
                holder.tvValue.setCompoundDrawables(null, null, null, null);
                break;
            // For any other type, the arrow is shown when the account is a school leader or its
            // departmentId equals the row's id. Other rows have it cleared, so a recycled view
            // drops an arrow it showed before.
            default:
                //判断是否是系里负责人或校领导
                if (LoginAccountInfo.getInstance().isSchoolLeader() || LoginAccountInfo.getInstance().departmentId.equals(item.id)) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the arrow would have zero size.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.forward);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tvValue.setCompoundDrawables(null, null, drawable, null);
                }else{
                    holder.tvValue.setCompoundDrawables(null, null, null, null);
                }
                break;
        }
        // showColor picks green or red for the value text, and showValue is displayed as given.
        if (item.showColor) {
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
        } else {
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
        }
        holder.tvValue.setText(item.showValue);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private TextView tvNumber;
        private TextView tvName;
        private ImageView ivPicture;
        private TextView tvValue;
    }

}

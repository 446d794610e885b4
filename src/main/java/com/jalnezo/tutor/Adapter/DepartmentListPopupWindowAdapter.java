/*
 * Backs a popup list of departments and highlights the department whose id was given to the
 * constructor. getView inflates a row only when none is recycled and caches its two views in a
 * ViewHolder stored as the view's tag. On every call it then fills in the name and picks the text
 * colour by comparing ids.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.R;

import java.util.List;

public class DepartmentListPopupWindowAdapter extends BaseMyAdapter<DepartmentModelItem> {

    private String mDepartmentId;

    public DepartmentListPopupWindowAdapter(Context context, List<DepartmentModelItem> list, String departmentId) {
        super(context, list);
        mDepartmentId = departmentId;
    }

    public static class ViewHolder {
        private TextView tvDepartmentName;
        private RelativeLayout rlItem;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as row ids, so an id follows the slot, not the department, if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout params on the row's root element are
            // not applied.
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_department, null);
            holder.tvDepartmentName = convertView.findViewById(R.id.tv_department_name);
            holder.rlItem = convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DepartmentModelItem item = mList.get(position);

        holder.tvDepartmentName.setText(item.departmentName);
        // equals is called on item.id, so every item needs a non-null id; a null mDepartmentId
        // simply matches nothing. Both branches set a white background, so the selected row
        // differs only by its blue text instead of gray.
        if (item.id.equals(mDepartmentId)) {
            holder.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvDepartmentName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
        } else {
            holder.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvDepartmentName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
        }

        return convertView;
    }
}

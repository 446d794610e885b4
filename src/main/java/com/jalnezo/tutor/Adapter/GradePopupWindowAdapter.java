/*
 * Backs a popup list of university grades and highlights the grade whose id was given to the
 * constructor. It reuses the department popup row layout and its view ids, so the holder field
 * named tvDepartmentName holds the grade name here. Rows are inflated only when none is recycled,
 * and their views are cached in a ViewHolder stored as the view's tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnezo.tutor.Model.UniversityGradeModelItem;
import com.jalnezo.tutor.R;

import java.util.List;

public class GradePopupWindowAdapter extends BaseMyAdapter<UniversityGradeModelItem> {

    private String mGradeId;

    public GradePopupWindowAdapter(Context context, List<UniversityGradeModelItem> list, String gradeId) {
        super(context, list);
        mGradeId = gradeId;
    }

    public static class ViewHolder {
        private TextView tvDepartmentName;
        private RelativeLayout rlItem;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as row ids, so an id follows the slot, not the grade.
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

        UniversityGradeModelItem item = mList.get(position);

        holder.tvDepartmentName.setText(item.gradeName);
        // equals is called on item.gradeId, so every item needs a non-null gradeId. The selected
        // grade gets blue text and all others gray, on the same white background.
        if (item.gradeId.equals(mGradeId)) {
            holder.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvDepartmentName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
        } else {
            holder.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvDepartmentName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
        }

        return convertView;
    }
}

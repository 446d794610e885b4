/*
 * Draws a ranked list of students in the same row layout as the department list: a two-digit rank,
 * an avatar, a name and a coloured value, taken from CenterModelItem rows in the parent's
 * listModel. Unlike the department list, a flag fixed at construction decides whether a forward
 * arrow follows the value, not the account. update replaces the rows and redraws.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.Model.CenterStudentModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

import java.util.ArrayList;

public class CenterStudentListAdapter extends HAListViewAdapter<CenterStudentModel, HAListItemViewHolder> {

    /**
     * When true, every row shows the forward arrow; when false, every row has it cleared.
     */
    private boolean mIsShowForward;

    public CenterStudentListAdapter(Context context, HAListViewListener haListViewListener, boolean isShowForward) {
        super(context, haListViewListener);
        this.mIsShowForward = isShowForward;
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
        // The rank is position plus one, padded to two digits; for example, position 4 gives "05"
        // and position 11 gives "12".
        int i = position + 1;
        String s = String.valueOf(i);
        if (i < 10) {
            holder.tvNumber.setText("0" + s);
        } else if (i >= 10) {
            holder.tvNumber.setText(s);
        }
        ImageLoaderUtils.loadDepartmentLogo(item.avatar, holder.ivPicture);
        holder.tvName.setText(item.name);

        if (item.showColor) {
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_31));
        } else {
            holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_F0));
        }

        //判断是否显示箭头
        if (mIsShowForward) {
            // Bounds are set to the drawable's minimum size because setCompoundDrawables draws
            // with the bounds it is given. The 15 is the padding in pixels between the value text
            // and the arrow.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.forward);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tvValue.setCompoundDrawablePadding(15);
            holder.tvValue.setCompoundDrawables(null, null, drawable, null);
        } else {
            holder.tvValue.setCompoundDrawables(null, null, null, null);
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

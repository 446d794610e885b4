/*
 * Lists class groups in a popup, naming each GroupModelItem. The one whose groupId equals the
 * class id passed to the constructor is coloured blue, and the rest are gray.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnezo.tutor.Model.GroupModelItem;
import com.jalnezo.tutor.R;

import java.util.List;

public class ClassPopupWindowAdapter extends BaseMyAdapter<GroupModelItem> {

    /**
     * Id of the highlighted class, fixed for the adapter's lifetime. A null value matches no row,
     * so every name stays gray.
     */
    private String mClassId;

    public ClassPopupWindowAdapter(Context context, List<GroupModelItem> list,String id) {
        super(context, list);
        this.mClassId = id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_class, null);
            holder.tvClassName = convertView.findViewById(R.id.tv_class_name);
            holder.rlItem = convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupModelItem item = mList.get(position);
        holder.tvClassName.setText(item.groupName);

        // Both branches set a white background, so only the text colour marks the chosen class.
        // For example, id "3" in a list of "1" and "3" turns only the second name blue.
        if (item.groupId.equals(mClassId)){
            holder.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvClassName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
        }else{
            holder.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvClassName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
        }
        return convertView;
    }

    public static class ViewHolder {

        private TextView tvClassName;
        private RelativeLayout rlItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

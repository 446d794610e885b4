/*
 * Fills each row with a title, a picture and a figure taken from a CenterModelItem. The figure's
 * text and colour depend on the item id. Two fixed ids show the mark in green. Every other item is
 * read as a percentage and coloured against a pass mark of 60.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

public class CenterAdapter extends BaseMyAdapter<CenterModelItem> {

    public CenterAdapter(Context context, List<CenterModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_center, null);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.ivPicture = convertView.findViewById(R.id.iv_picture);
            holder.tvData = convertView.findViewById(R.id.tv_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CenterModelItem model = mList.get(position);
        ImageLoaderUtils.loadIcon(model.picUrl, holder.ivPicture);
        holder.tvTitle.setText(model.name);
        holder.tvData.setText(model.mark);
        // For id 100100 the mark gets a "1:" prefix, so a mark of 30 shows as "1:30". Id 100200
        // shows the mark unchanged.
        if (model.id.equals("100100")) {
            holder.tvData.setTextColor(ContextCompat.getColor(mContext, R.color.green_44));
            holder.tvData.setText("1:" + model.mark);
        } else if(model.id.equals("100200")){
            holder.tvData.setTextColor(ContextCompat.getColor(mContext, R.color.green_44));
            holder.tvData.setText(model.mark);
        } else {
            // Float.valueOf throws NumberFormatException on a non-numeric mark, so these items
            // need a numeric one. For example, "59.5" is red and shows as "59.5%", while "60" is
            // green.
            if (Float.valueOf(model.mark) >= 60){
                holder.tvData.setTextColor(ContextCompat.getColor(mContext, R.color.green_44));
            }else{
                holder.tvData.setTextColor(ContextCompat.getColor(mContext, R.color.red_FF3618));
            }
            holder.tvData.setText(model.mark + "%");
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so they shift whenever the list changes.
        return position;
    }

    public static class ViewHolder {
        TextView tvTitle;
        ImageView ivPicture;
        TextView tvData;
    }
}

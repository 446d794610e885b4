/*
 * Fills teacher rows from the base's listModel in the department row layout, keeping the looked-up
 * views in a ViewHolder stored in each row's tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.CenterModelItem;
import com.jalnezo.tutor.Model.CenterTeacherModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

/**
 * 中心：院系教师排名，行与院系排名相同；每位教师都可进入其学生排名，故每行都有箭头
 */
public class CenterTeacherListAdapter extends HAListViewAdapter<CenterTeacherModel, HAListItemViewHolder> {

    public CenterTeacherListAdapter(Context context, HAListViewListener haListViewListener) {
        super(context, haListViewListener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its four views are looked up into the holder; a recycled
        // row takes the holder from its tag and skips findViewById.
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
        // Items are read from listModel.modelItems as CenterModelItem.
        CenterModelItem item = listModel.modelItems.get(position);
        // 名次补足两位：01、02……
        int i = position + 1;
        // Position 8 gives i = 9 and "09"; position 9 gives i = 10, which fails the test and
        // prints "10".
        holder.tvNumber.setText(i < 10 ? "0" + i : String.valueOf(i));
        ImageLoaderUtils.loadTutorAvatar(item.avatar, holder.ivPicture);
        holder.tvName.setText(item.name);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the arrow is sized
        // to its own minimum width and height first.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.forward);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvValue.setCompoundDrawables(null, null, drawable, null);
        // showColor true gives green, false gives red; this is set on every bind so a recycled row
        // drops the last item's colour.
        holder.tvValue.setTextColor(context.getResources().getColor(item.showColor ? R.color.green_44 : R.color.red_FF3618));
        holder.tvValue.setText(item.showValue);
        return convertView;
    }

    /**
     * Lives in the row's tag; the enclosing adapter can still reach its private fields.
     */
    public static class ViewHolder {
        private TextView tvNumber;
        private TextView tvName;
        private ImageView ivPicture;
        private TextView tvValue;
    }
}

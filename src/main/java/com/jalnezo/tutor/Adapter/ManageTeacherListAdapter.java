/*
 * Renders teacher ranking rows with an avatar, a name, a rank and a score, recycling row views
 * through a ViewHolder kept in the view tag. Ranks 1 to 3 swap the rank text for an icon, and
 * scores below 60 turn red.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.ManageTeacherModel;
import com.jalnezo.tutor.Model.ManageTeacherModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

public class ManageTeacherListAdapter extends HAListViewAdapter<ManageTeacherModel, HAListItemViewHolder> {

    public ManageTeacherListAdapter(Context context, HAListViewListener haListener) {
        super(context, haListener);
    }

    /**
     * Each item's ranking and mark strings must parse as numbers, or the Integer and Float
     * conversions below throw NumberFormatException.
     */
    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_manage_teacher, null);
            holder.ivAvatar = convertView.findViewById(R.id.iv_avatar);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvRank = convertView.findViewById(R.id.tv_rank);
            holder.ivRank = convertView.findViewById(R.id.iv_rank);
            holder.tvScore = convertView.findViewById(R.id.tv_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ManageTeacherModelItem item = listModel.modelItems.get(i);
        //头像
        ImageLoaderUtils.loadUserAvatar(item.avatar, holder.ivAvatar);
        holder.tvName.setText(item.name);//姓名
        // Both rank views have their visibility set on every branch, because a recycled row may
        // come from a top-three row that hid the text, or from a lower row that hid the icon.
        if (Integer.valueOf(item.ranking) == 1) {
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
            holder.ivRank.setImageResource(R.mipmap.icon_manage_rank_one);

        } else if (Integer.valueOf(item.ranking) == 2) {
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
            holder.ivRank.setImageResource(R.mipmap.icon_manage_rank_two);
        } else if (Integer.valueOf(item.ranking) == 3) {
            holder.ivRank.setVisibility(View.VISIBLE);
            holder.tvRank.setVisibility(View.GONE);
            holder.ivRank.setImageResource(R.mipmap.icon_manage_rank_three);
        } else {
            // Ranks other than 1 to 3 show the ranking string exactly as received, for example "4"
            // or "12".
            holder.ivRank.setVisibility(View.GONE);
            holder.tvRank.setVisibility(View.VISIBLE);
            holder.tvRank.setText(item.ranking);
        }
        holder.tvScore.setText(item.mark);
        // Below 60 is red and 60 or more is gray: "59.9" turns red and "60" stays gray.
        if (Float.valueOf(item.mark) < 60) {
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.red_FF));
        } else {
            holder.tvScore.setTextColor(context.getResources().getColor(R.color.gray_44));
        }
        return convertView;
    }

    public static class ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvRank;
        private ImageView ivRank;
        private TextView tvScore;
    }
}

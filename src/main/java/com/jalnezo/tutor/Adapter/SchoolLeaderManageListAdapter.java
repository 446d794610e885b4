/*
 * Shows a ranked list of teachers from listModel.modelItems, which the HAListViewAdapter base
 * class supplies. Each row shows an avatar loaded through ImageLoaderUtils, the name, the rank and
 * the score. Ranks 1 to 3 replace the rank text with a rank icon, and scores below 60 are drawn
 * red. Row views are recycled through a ViewHolder kept in the view's tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.ManageTeacherModelItem;
import com.jalnezo.tutor.Model.SchoolLeaderManageTeacherModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

public class SchoolLeaderManageListAdapter extends HAListViewAdapter<SchoolLeaderManageTeacherModel, HAListItemViewHolder> {

    /**
     * The listener goes straight to the base adapter. This class does not read it.
     */
    public SchoolLeaderManageListAdapter(Context context, HAListViewListener listener) {
        super(context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_manage_teacher, null);
            viewHolder.ivAvatar = convertView.findViewById(R.id.iv_avatar);
            viewHolder.tvName = convertView.findViewById(R.id.tv_name);
            viewHolder.tvRank = convertView.findViewById(R.id.tv_rank);
            viewHolder.ivRank = convertView.findViewById(R.id.iv_rank);
            viewHolder.tvScore = convertView.findViewById(R.id.tv_score);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Rows come from the base class's listModel, so position must be a valid index into
        // modelItems.
        ManageTeacherModelItem item = listModel.modelItems.get(position);

        ImageLoaderUtils.loadUserAvatar(item.avatar, viewHolder.ivAvatar);
        viewHolder.tvName.setText(item.name);
        // ranking is converted to an int for each comparison. Both rank views get their visibility
        // set in every branch, because a recycled row may have shown the other form. Rank 2 shows
        // the second icon and hides the text. Rank 7 hides the icon and shows the ranking as text.
        if (Integer.valueOf(item.ranking) == 1) {
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setImageResource(R.mipmap.icon_manage_rank_one);
        } else if (Integer.valueOf(item.ranking) == 2) {
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setImageResource(R.mipmap.icon_manage_rank_two);
        } else if (Integer.valueOf(item.ranking) == 3) {
            viewHolder.ivRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setVisibility(View.GONE);
            viewHolder.ivRank.setImageResource(R.mipmap.icon_manage_rank_three);
        } else {
            viewHolder.ivRank.setVisibility(View.GONE);
            viewHolder.tvRank.setVisibility(View.VISIBLE);
            viewHolder.tvRank.setText(item.ranking);
        }
        viewHolder.tvScore.setText(item.mark);
        // The score is compared as a float. Below 60 it is red and otherwise gray, so 59.5 is red
        // and 60 is gray. The gray branch also resets a red color left on a recycled row.
        if (Float.valueOf(item.mark) < 60) {
            viewHolder.tvScore.setTextColor(context.getResources().getColor(R.color.red_FF));
        } else {
            viewHolder.tvScore.setTextColor(context.getResources().getColor(R.color.gray_44));
        }
        return convertView;
    }

    /**
     * Holds the row's avatar, name, rank text, rank icon and score views, found once at inflation.
     */
    public static class ViewHolder {
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvRank;
        private ImageView ivRank;
        private TextView tvScore;
    }
}

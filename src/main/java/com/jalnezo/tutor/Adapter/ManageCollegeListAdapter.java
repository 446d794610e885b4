/*
 * Department ranking on the HAListViewAdapter base: update swaps listModel.modelItems and redraws,
 * and getView fills each row with the rank, logo, name and score.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.DepartmentModelItem;
import com.jalnezo.tutor.Model.SchoolLeaderManageCollegeModel;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

import java.util.ArrayList;

/**
 * 学院排名的一行：名次（前三名为奖牌）、院系标志、名称与得分（低于 60 分为红色）
 */
public class ManageCollegeListAdapter extends HAListViewAdapter<SchoolLeaderManageCollegeModel, HAListItemViewHolder> {
    /**
     * Medal images for ranks 1 to 3; rank n uses MEDALS[n - 1].
     */
    private static final int[] MEDALS = {R.mipmap.icon_manage_rank_one, R.mipmap.icon_manage_rank_two, R.mipmap.icon_manage_rank_three};

    public ManageCollegeListAdapter(Context context, HAListViewListener listener) {
        super(context, listener);
    }

    /**
     * Keeps the given list without copying it.
     */
    public void update(ArrayList<DepartmentModelItem> modelItems) {
        listModel.modelItems = modelItems;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_manage_teacher, parent, false);
        }
        DepartmentModelItem item = listModel.modelItems.get(position);
        // Ranks 1 to 3 get a medal and any other number, zero or negative included, shows as text;
        // for example 3 shows MEDALS[2] and 4 shows "4".
        boolean medal = item.number >= 1 && item.number <= MEDALS.length;
        // No holder is kept, so the views are looked up by id on every call.
        ImageView ivRank = convertView.findViewById(R.id.iv_rank);
        TextView tvRank = convertView.findViewById(R.id.tv_rank);
        // Both visibilities are set every time because rows are recycled, and a row last used for
        // a medal would otherwise keep its image.
        ivRank.setVisibility(medal ? View.VISIBLE : View.GONE);
        tvRank.setVisibility(medal ? View.GONE : View.VISIBLE);
        if (medal) {
            ivRank.setImageResource(MEDALS[item.number - 1]);
        } else {
            tvRank.setText(String.valueOf(item.number));
        }
        ImageLoaderUtils.loadDepartmentLogo(item.departmentAvatar, (ImageView) convertView.findViewById(R.id.iv_avatar));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.departmentName);
        TextView tvScore = convertView.findViewById(R.id.tv_score);
        tvScore.setText(item.mark);
        // mark is text read as a float only for colour: "59.5" gives red, "60" and up gives grey,
        // and text that is not a number throws NumberFormatException.
        tvScore.setTextColor(context.getResources().getColor(Float.valueOf(item.mark) < 60 ? R.color.red_FF : R.color.gray_44));
        return convertView;
    }
}

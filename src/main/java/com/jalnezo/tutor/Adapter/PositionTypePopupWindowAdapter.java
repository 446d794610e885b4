/*
 * Supplies the rows of a popup list of position-type names. One row is highlighted in blue, both
 * its text and its line view, and every other row is drawn gray. The highlighted index is the
 * public mPositionTypeSelectedPosition, which is set by the constructor and can be changed by
 * callers. When it is -1, row 0 is highlighted instead. Row views are recycled, with their child
 * views cached in a ViewHolder kept in each view's tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.R;

import java.util.List;

public class PositionTypePopupWindowAdapter extends BaseMyAdapter<String> {

    //从0计数
    public int mPositionTypeSelectedPosition = -1;

    /**
     * position replaces the -1 default. Passing -1 keeps the fallback that highlights the first
     * row.
     */
    public PositionTypePopupWindowAdapter(Context context, List<String> list, int position) {
        super(context, list);
        mPositionTypeSelectedPosition = position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is built and tagged only when a row view is first inflated. Recycled views
        // get their holder back from the tag, so the lookups run once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_position_type, null);
            viewHolder.tvPositionType = convertView.findViewById(R.id.tv_industry_name);
            viewHolder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String persenter = mList.get(position);
        viewHolder.tvPositionType.setText(persenter);

        // Every branch sets both colors on every row, because a recycled view may still show the
        // highlight of another position. With index 2, row 2 is blue and rows 0, 1 and 3 are gray.
        // With -1, only row 0 is blue.
        if (mPositionTypeSelectedPosition != -1) {
            if (position == mPositionTypeSelectedPosition) {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
                viewHolder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
            } else {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
                viewHolder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.gray_44));
            }
        } else {
            if (position == 0) {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
                viewHolder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
            } else {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
                viewHolder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.gray_44));
            }
        }

        return convertView;
    }


    /**
     * Holds the line and text views found once when a row view is inflated.
     */
    public static class ViewHolder {
        private View vLine;
        private TextView tvPositionType;
    }
}

/*
 * Year rows for the popup: each row is the inflated layout's root cast to a TextView, showing the
 * item's year followed by the 年 suffix.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.Model.WeeklyYearModelItem;
import com.jalnezo.tutor.R;

import java.util.List;

/**
 * Years that have weekly reports, for the year popup, one text row each.
 */
public class ChoiceYearPopupWindowAdapter extends BaseMyAdapter<WeeklyYearModelItem> {

    public ChoiceYearPopupWindowAdapter(Context context, List<WeeklyYearModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below needs this layout's root to be a TextView;
            // StudentProblemSummaryAdapter uses the same layout.
            convertView = mInflater.inflate(R.layout.list_item_university, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getYear() + "年");
        return convertView;
    }
}

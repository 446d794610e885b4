/*
 * Plain text list: each row is the layout root cast to TextView and set to the string at its
 * position.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.R;

import java.util.List;

/**
 * A student's open problems, one text row each.
 */
public class StudentProblemSummaryAdapter extends BaseMyAdapter<String> {

    public StudentProblemSummaryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same layout as the year popup, so its root must stay a TextView for the cast below.
            convertView = mInflater.inflate(R.layout.list_item_university, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position));
        return convertView;
    }
}

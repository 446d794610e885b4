/*
 * Work statistics grid: each cell is inflated once, then writes the item's value into tv_value and
 * its name into tv_name; no images are loaded.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.Model.WorkStatisticsModelItem;
import com.jalnezo.tutor.R;

import java.util.List;

// 工作统计的格子：数值在上，名称在下
public class WorkStatisticsGridAdapter extends BaseMyAdapter<WorkStatisticsModelItem> {

    public WorkStatisticsGridAdapter(Context context, List<WorkStatisticsModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_item_work_statistics, parent, false);
        }
        WorkStatisticsModelItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.value);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        return convertView;
    }
}

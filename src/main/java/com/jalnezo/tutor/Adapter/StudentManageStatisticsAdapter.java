/*
 * Statistics rows: each row loads picUrl as an icon, shows the item's name, and shows stat
 * followed by the 人通过 suffix.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.StudentManageStatisticsModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * 管理统计的一行：统计项图标、名称与已通过人数
 */
public class StudentManageStatisticsAdapter extends BaseMyAdapter<StudentManageStatisticsModelItem> {

    public StudentManageStatisticsAdapter(Context context, List<StudentManageStatisticsModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_manage_statistics, parent, false);
        }
        StudentManageStatisticsModelItem item = mList.get(position);
        ImageLoaderUtils.loadIcon(item.picUrl, (ImageView) convertView.findViewById(R.id.iv_picture));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        ((TextView) convertView.findViewById(R.id.tv_value)).setText(item.stat + "人通过");
        return convertView;
    }
}

/*
 * Grid of work types: each cell is inflated once, and on every bind it gets the item's picUrl
 * loaded as an icon and its name set as text.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.StudentWorkGridModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * Grid of a student's work types: icon and name of each.
 */
public class StudentWorkGridAdapter extends BaseMyAdapter<StudentWorkGridModelItem> {

    public StudentWorkGridAdapter(Context context, List<StudentWorkGridModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_student_work_grid, parent, false);
        }
        StudentWorkGridModelItem item = mList.get(position);
        // Uses loadIcon, the same loader as the statistics rows, not the avatar loader.
        ImageLoaderUtils.loadIcon(item.picUrl, (ImageView) convertView.findViewById(R.id.iv_picture));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.name);
        return convertView;
    }
}

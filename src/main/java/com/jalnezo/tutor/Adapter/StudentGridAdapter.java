/*
 * Grid of students: each cell loads userAvatar into iv_picture with the user-avatar loader and
 * shows userName in tv_name.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * 学生格子：头像在上，姓名在下
 */
public class StudentGridAdapter extends BaseMyAdapter<StudentModelItem> {

    public StudentGridAdapter(Context context, List<StudentModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same cell layout as StudentWorkGridAdapter; only the loader and the fields
            // read differ.
            convertView = mInflater.inflate(R.layout.list_item_student_work_grid, parent, false);
        }
        StudentModelItem item = mList.get(position);
        ImageLoaderUtils.loadUserAvatar(item.userAvatar, (ImageView) convertView.findViewById(R.id.iv_picture));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.userName);
        return convertView;
    }
}

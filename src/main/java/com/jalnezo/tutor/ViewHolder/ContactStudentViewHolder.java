/*
 * Shows one student in a contact list with avatar, name and class name, and reports taps on the
 * avatar to the owning list's SelectContactListViewHolderListener. ButterKnife.bind in init both
 * fills the view fields and attaches the avatar click handler, so init must run before onModelToUI
 * or any tap.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.tutor.Model.StudentModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.ViewHolderListener.SelectContactListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;

/**
 * 联系人 - 学生：头像、姓名、班级；点击头像查看学生详情
 */
public class ContactStudentViewHolder extends HAListItemViewHolder<StudentModelItem, SelectContactListViewHolderListener> {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_info)
    TextView tvInfo;

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onModelToUI() {
        ImageLoaderUtils.loadUserAvatar(model.userAvatar, ivAvatar);
        tvName.setText(model.userName);
        tvInfo.setText(model.className);
    }

    @OnClick(R.id.iv_avatar)
    public void onClick(View view) {
        // Reads model at tap time, so if the row has been refilled for another student, the tap
        // reports that student.
        listener.clickStudentAvatar(model);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_contact;
    }
}

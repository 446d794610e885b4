/*
 * Shows one colleague in a contact list: init binds the row views, then onModelToUI fills them
 * from a DepartmentTeacherModelItem with avatar, name and phone number. getResId returns
 * list_item_contact, the same layout ContactStudentViewHolder uses, so both binders look up the
 * same three ids.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.DepartmentTeacherModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.ViewHolderListener.SelectContactListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;

/**
 * 联系人 - 同事：头像、姓名、电话
 */
public class ContactDepartmentTeacherListViewHolder extends HAListItemViewHolder<DepartmentTeacherModelItem, SelectContactListViewHolderListener> {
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
        // Teachers go through loadTutorAvatar, while the student row uses loadUserAvatar for the
        // same ImageView.
        ImageLoaderUtils.loadTutorAvatar(model.avatar, ivAvatar);
        tvName.setText(model.name);
        // The tv_info slot, which the student row fills with a class name, carries the phone
        // number here.
        tvInfo.setText(model.phone);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_contact;
    }
}

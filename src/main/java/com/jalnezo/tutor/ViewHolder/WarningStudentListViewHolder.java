/*
 * Shows one warned student in a list row from a WarningModelItem, with the warning category passed
 * to the constructor deciding what the secondary info line holds. init binds the views and must
 * come before onModelToUI, which fills name, avatar, info and reason.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.WarningModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.StudentWorkConstants;
import com.honeyant.HAListView.HAListItemViewHolder;

public class WarningStudentListViewHolder extends HAListItemViewHolder<WarningModelItem, HAListItemViewHolder.HAListItemViewClickListener> {
     @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_info) TextView tvInfo;
    @Bind(R.id.tv_reason) TextView tvReason;

    /**
     * Fixed for the holder's lifetime and compared against the StudentWorkConstants warning values
     * when a row is filled.
     */
    private int mItemType = 0;

    public WarningStudentListViewHolder(int itemType) {
        mItemType = itemType;
    }

    @Override
    public int getResId() {
        return R.layout.list_item_warning;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onModelToUI() {
        tvName.setText(model.studentName);
        ImageLoaderUtils.loadUserAvatar(model.studentAvatar, ivAvatar);
        // The info line depends on the warning category of the list
        switch (mItemType) {
            case StudentWorkConstants.WARNING_SCHOOL_LEADER:
                tvInfo.setText(model.className);
                break;
            // The college-leader case prefixes the group teacher's name with a fixed label; the
            // other two cases show a raw field.
            case StudentWorkConstants.WARNING_COLLEGE_LEADER:
                tvInfo.setText("指导教师："+model.groupTeacher);
                break;
            case StudentWorkConstants.WARNING_TUTOR:
                tvInfo.setText(model.studentPhone);
                break;
        }
        // A category matching none of the three cases leaves tvInfo unchanged, while the reason is
        // written in every case.
        tvReason.setText(model.reason);
    }
}

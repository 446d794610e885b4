/*
 * Fills one school-warning list row from a WarningModelItem. init binds the avatar, name and
 * reason views through ButterKnife. onModelToUI then reads the inherited model and shows the
 * department logo, the department name and the warning reason.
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
import com.honeyant.HAListView.HAListItemViewHolder;

public class SchoolWarningListViewHolder extends HAListItemViewHolder<WarningModelItem, HAListItemViewHolder.HAListItemViewClickListener> {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_reason)
    TextView tvReason;

    @Override
    public void init(View v) {
        // Must run before onModelToUI, because that method reads the three fields this call
        // assigns.
        ButterKnife.bind(this, v);
    }

    @Override
    protected void onModelToUI() {
        ImageLoaderUtils.loadDepartmentLogo(model.departmentAvatar, ivAvatar);
        tvName.setText(model.departmentName);
        tvReason.setText(model.reason);
    }

    @Override
    public int getResId() {
        // Layout used for the row; it must contain iv_avatar, tv_name and tv_reason, or binding
        // throws.
        return R.layout.list_item_school_warning;
    }
}

/*
 * Renders one tuition-collection row from a ManageModelItem. init binds the row's views and
 * prepares the image options and loader, and onModelToUI then writes the model's number, avatar,
 * name and payment status into those views. init must run before onModelToUI, because the views
 * and both loader fields are only set there.
 */
package com.jalnezo.tutor.ViewHolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.ManageModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolderListener.ManageListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TuitionCollectionListViewHolder extends HAListItemViewHolder<ManageModelItem, ManageListViewHolderListener> {
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.tv_number) TextView tvNumber;
    @Bind(R.id.tv_user_name) TextView tvUserName;
    @Bind(R.id.tv_status) TextView tvStatus;

    @Override
    public int getResId() {
        return R.layout.list_item_manage;
    }

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
        // The avatar falls back to the default image for an empty URI or a failed load, and
        // bitmaps are cached in memory and on disc. RGB_565 stores 2 bytes per pixel instead of 4.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onModelToUI() {
        // Pads single digits so row numbers line up: 7 becomes "07" while 12 stays "12".
        if (model.number < 10) {
            tvNumber.setText("0" + String.valueOf(model.number));
        } else {
            tvNumber.setText(String.valueOf(model.number));
        }
        imageLoader.displayImage(model.userAvatar, ivAvatar, displayImageOptions);
        tvUserName.setText(model.userName);
        // Only tuition values 0 and 1 set the status. Any other value leaves whatever text and
        // colour the label already had.
        if (model.tuition == 0) {
            tvStatus.setText("未交");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_F0));
        } else if (model.tuition == 1) {
            tvStatus.setText("已交");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_31));
        }
    }
}

/*
 * Renders one row of a check-in rate ranking from a ManageModelItem. init binds the views and
 * builds the avatar image options once. onModelToUI is then run for each model and writes a
 * zero-padded rank, avatar, name and a coloured percentage. The fields set in init must exist
 * before onModelToUI, so init has to run first.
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

public class CheckInRateListViewHolder extends HAListItemViewHolder<ManageModelItem,ManageListViewHolderListener>{

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    /**
     * Built once in init and reused for every avatar load in this holder.
     */
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;

    @Override
    public void init(View convertView) {
        // Fills the @Bind fields from convertView through the generated ViewBinder. onModelToUI
        // dereferences these fields, so this call must happen first.
        ButterKnife.bind(this, convertView);

        // Shows the default avatar when the URL is empty or loading fails. Bitmaps are cached in
        // memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel instead of 4.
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
        // Pads single-digit ranks to two characters, e.g. 7 becomes "07" while 12 stays "12".
        if (model.number < 10){
            tvNumber.setText("0" + String.valueOf(model.number));
        }else{
            tvNumber.setText(String.valueOf(model.number));
        }

        imageLoader.displayImage(model.userAvatar, ivAvatar, displayImageOptions);
        tvUserName.setText(model.userName);

        // A rate of 60 or more is shown in green and anything lower in red, e.g. 59.5 is red and
        // 60 is green.
        if(Float.valueOf(model.checkInRate)>=60) {
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_31));
        }else{
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_F0));
        }
        // The raw rate is shown with a percent sign appended, e.g. 75 becomes "75%".
        tvStatus.setText(model.checkInRate+"%");
    }

    @Override
    public int getResId() {
        // The same row layout is returned by the job salary and job status holders, which bind the
        // same four ids.
        return R.layout.list_item_manage;
    }
}

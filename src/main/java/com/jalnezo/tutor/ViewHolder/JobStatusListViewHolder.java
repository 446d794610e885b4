/*
 * Renders one row of an employment status list from a ManageModelItem. init binds the views and
 * builds avatar options once. onModelToUI writes a zero-padded rank, avatar, name and an
 * employment label coloured by status.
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

public class JobStatusListViewHolder extends HAListItemViewHolder<ManageModelItem,ManageListViewHolderListener>{

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;


    @Override
    public void init(View convertView) {
        // Must run before onModelToUI, which writes to every bound field.
        ButterKnife.bind(this, convertView);

        // Avatars fall back to the default image when the URL is empty or loading fails. They are
        // cached in memory and on disk and decoded as RGB_565.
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

        // Pads ranks below 10 to two digits, e.g. 4 becomes "04".
        if (model.number < 10){
            tvNumber.setText("0" + String.valueOf(model.number));
        }else{
            tvNumber.setText(String.valueOf(model.number));
        }

        imageLoader.displayImage(model.userAvatar, ivAvatar, displayImageOptions);
        tvUserName.setText(model.userName);
        // Employment 0 shows "not employed" in red and 1 shows "employed" in green. Any other
        // value sets neither text nor colour, so the view keeps what it last showed.
        if (model.employment==0){
            tvStatus.setText("未就业");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_F0));
        }else if (model.employment==1){
            tvStatus.setText("已就业");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_31));
        }


    }

    @Override
    public int getResId() {
        // Shares the same row layout with the check-in rate and job salary holders.
        return R.layout.list_item_manage;
    }
}

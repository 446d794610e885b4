/*
 * Renders one row of a salary list from a ManageModelItem. init binds the views, builds the avatar
 * options and creates a PayUtils. onModelToUI then writes a zero-padded rank, avatar, name and a
 * green salary text.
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
import com.jalnezo.tutor.Utils.PayUtils;
import com.jalnezo.tutor.ViewHolderListener.ManageListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JobSalaryListViewHolder extends HAListItemViewHolder<ManageModelItem,ManageListViewHolderListener>{

    @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.tv_user_name) TextView tvUserName;
    @Bind(R.id.tv_number) TextView tvNumber;
    @Bind(R.id.tv_status) TextView tvStatus;
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;
    /**
     * Maps a payment id to its display text, and is created in init from the holder's context.
     */
    private PayUtils mPayUtils;


    @Override
    public void init(View convertView) {
        // Binding must precede onModelToUI, which writes to every bound view.
        ButterKnife.bind(this, convertView);

        // Empty or failed avatar URLs fall back to the default avatar. Images are cached in memory
        // and on disk as 2-byte-per-pixel RGB_565 bitmaps.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        imageLoader = ImageLoader.getInstance();
        mPayUtils = new PayUtils(getContext());
    }

    @Override
    protected void onModelToUI() {

        // Ranks below 10 get a leading zero, e.g. 3 becomes "03" and 15 stays "15".
        if (model.number < 10){
            tvNumber.setText("0" + String.valueOf(model.number));
        }else{
            tvNumber.setText(String.valueOf(model.number));
        }

        imageLoader.displayImage(model.userAvatar, ivAvatar, displayImageOptions);
        tvUserName.setText(model.userName);
        // A payment of 0 is shown as "0" without a lookup. Any other id is resolved by PayUtils
        // into its salary text.
        if (model.payment==0){
            tvStatus.setText("0");
        }else{
            tvStatus.setText(mPayUtils.getPayById(model.payment));
        }

        // The colour is set on every call, so every salary row is green whatever its value.
        tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_31));


    }

    @Override
    public int getResId() {
        // Reuses the same row layout as the check-in rate and job status holders.
        return R.layout.list_item_manage;
    }
}

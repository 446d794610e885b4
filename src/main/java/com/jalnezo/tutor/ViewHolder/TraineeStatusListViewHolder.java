/*
 * Shows one trainee row from a ManageModelItem: a two-digit number, the avatar through the shared
 * Universal Image Loader, the name, and whether the trainee has started an internship. init binds
 * the views and builds the image options and the loader reference. onModelToUI reads all of that
 * state, so init has to run before it.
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

public class TraineeStatusListViewHolder extends HAListItemViewHolder<ManageModelItem, ManageListViewHolderListener> {
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;


    @Override
    public void init(View v) {
        ButterKnife.bind(this, v);

        // RGB_565 drops alpha and halves memory per pixel compared with ARGB_8888.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_avatar) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 构建完成

        // The loader is process-wide, and displayImage requires ImageLoader.init to have
        // configured it beforehand.
        imageLoader= ImageLoader.getInstance();
    }

    @Override
    protected void onModelToUI() {
        // Single digits get a leading zero, so 3 shows as "03" and 11 as "11".
        if (model.number < 10) {
            tvNumber.setText("0" + String.valueOf(model.number));
        } else {
            tvNumber.setText(String.valueOf(model.number));
        }

        imageLoader.displayImage(model.userAvatar,ivAvatar, displayImageOptions);
        tvUserName.setText(model.userName);
        // 0 means not yet interning (未实习, red) and 1 means interning (已实习, green); any other value
        // leaves the text and color as they were.
        if (model.trainee == 0) {
            tvStatus.setText("未实习");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_F0));
        } else if (model.trainee == 1) {
            tvStatus.setText("已实习");
            tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_31));
        }
    }

    @Override
    public int getResId() {
        // This layout is shared with SelfTraineeListViewHolder and TraineeLocationListViewHolder.
        return R.layout.list_item_manage;
    }
}

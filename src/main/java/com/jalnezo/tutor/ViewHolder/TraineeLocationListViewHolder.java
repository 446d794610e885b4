/*
 * Shows one trainee row with a province in the status slot: the number padded to two digits, the
 * avatar through the shared loader, the name, and a province looked up from the company area id.
 * init binds the views, builds the image options and creates a LocationUtils from the holder's
 * context. onModelToUI needs all of these, so init must come first.
 */
package com.jalnezo.tutor.ViewHolder;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.ManageModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.jalnezo.tutor.ViewHolderListener.ManageListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TraineeLocationListViewHolder extends HAListItemViewHolder<ManageModelItem, ManageListViewHolderListener> {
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
    private LocationUtils mLocationUtils;

    @Override
    public void init(View v) {
        ButterKnife.bind(this, v);
        // RGB_565 uses two bytes a pixel with no alpha, half of ARGB_8888.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_avatar) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 构建完成
        imageLoader= ImageLoader.getInstance();

        // One LocationUtils per holder, built once and reused for every model this row later
        // shows.
        mLocationUtils=new LocationUtils(getContext());
    }

    @Override
    protected void onModelToUI() {
        // 7 shows as "07" and 15 as "15".
        if (model.number < 10) {
            tvNumber.setText("0" + String.valueOf(model.number));
        } else {
            tvNumber.setText(String.valueOf(model.number));
        }
        imageLoader.displayImage(model.userAvatar,ivAvatar, displayImageOptions);
        tvUserName.setText(model.userName);
        // Skips the lookup when companyArea is null, empty, or the literal text "null", and clears
        // the slot so a reused row shows no earlier province. Otherwise the text must parse as an
        // int, or Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(model.companyArea)&&!model.companyArea.equals("null")){
            String location=mLocationUtils.getProvinceByAreaId(Integer.valueOf(model.companyArea));
            tvStatus.setText(location);
        }else {
            tvStatus.setText("");
        }

        // The color is set to green whichever branch ran above.
        tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_31));

    }

    @Override
    public int getResId() {
        // This is the same list_item_manage layout the two other trainee holders use.
        return R.layout.list_item_manage;
    }
}

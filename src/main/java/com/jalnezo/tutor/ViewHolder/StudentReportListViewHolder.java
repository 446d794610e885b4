/*
 * Shows one student report row: the student's avatar, the student's name, and the report time
 * formatted to the minute. init binds the views and prepares the image options and the shared
 * loader. Because onModelToUI relies on that state, init must run before it.
 */
package com.jalnezo.tutor.ViewHolder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.StudentReportModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolderListener.StudentReportListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StudentReportListViewHolder extends HAListItemViewHolder<StudentReportModelItem, StudentReportListViewHolderListener> {
    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * HH is the 24-hour clock, so 3:07 pm shows as 15:07; formatting follows the device's default
     * time zone.
     */
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private DisplayImageOptions displayImageOptions;
    private ImageLoader imageLoader;
    @Override
    public void init(View v) {
        ButterKnife.bind(this, v);
        // RGB_565 halves the memory per pixel compared with ARGB_8888 by dropping alpha.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_avatar) // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();// 构建完成

        // The shared loader must already be set up with ImageLoader.init, or displayImage cannot
        // run.
        imageLoader= ImageLoader.getInstance();
    }

    @Override
    protected void onModelToUI() {
        imageLoader.displayImage(model.studentAvatar,ivUserAvatar, displayImageOptions);
        tvUserName.setText(model.studentName);

        // The value is read as milliseconds since the epoch, which is what the Date(long)
        // constructor expects.
        Date date = new Date(Long.valueOf(model.time));
        tvTime.setText(mSdf.format(date));
    }

    @Override
    public int getResId() {
        // Row layout; it must hold iv_user_avatar, tv_user_name and tv_time for binding to
        // succeed.
        return R.layout.list_item_student_report;
    }
}

/*
 * Edit grid of local picture paths. A special entry with the value "add" shows an add placeholder
 * and no delete button. Every other entry is loaded from the file system through Universal Image
 * Loader using options built once in the constructor. Taps on a picture's delete button report
 * that path through the Callback; removing it from the list is up to the callback.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.tutor.CustomerViews.ImageViewRoundOval;
import com.jalnezo.tutor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class PictureGridEditAdapter extends BaseMyAdapter<String> {

    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    private Callback mCallback;

    public PictureGridEditAdapter(Context context, List<String> mList, Callback callback) {
        super(context, mList);
        mCallback = callback;
        // Empty or failed loads fall back to the default avatar; results are cached in memory and
        // on disk, and RGB_565 decoding uses two bytes per pixel instead of four.
        displayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_avatar)    // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.default_avatar)        // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                        // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565)    // 设置图片的解码类型
                .build();                                    // 构建完成
        // Holds the library's shared singleton, which has to be initialised before displayImage is
        // called.
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_picture_grid_edit, null);
            holder.ivPicture = convertView.findViewById(R.id.iv_picture);//图片
            holder.ivDelete = convertView.findViewById(R.id.iv_delete);//删除
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final String imagePath = mList.get(i);
        // Corner type and radius are applied on every bind, so recycled cells always keep the same
        // rounded shape.
        holder.ivPicture.setType(1); //可选择圆角或椭圆
        holder.ivPicture.setRoundRadius(10); //设置弧度
        // The literal path "add" is the add-picture cell. INVISIBLE keeps the delete button's
        // space in the layout, and an invisible view does not receive taps.
        if (imagePath.equals("add")) {
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.ivPicture.setImageResource(R.mipmap.add_picture_bg);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(imagePath), holder.ivPicture, displayImageOptions);
        }
        // The listener captures this cell's final path, so a recycled cell reports the path it is
        // currently showing.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.deleteImagePath(imagePath);
            }
        });
        return convertView;
    }

    /**
     * Called with the path of the tapped picture; the adapter does not change its own list here.
     */
    public interface Callback {
        public void deleteImagePath(String path);
    }

    public static class ViewHolder {
        private ImageViewRoundOval ivPicture;
        private ImageView ivDelete;
    }
}

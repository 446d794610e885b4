/*
 * Displays remote images through Universal Image Loader and picks a placeholder by image kind.
 * Every public loader builds the same options around its own default drawable.
 */
package com.jalnezo.tutor.Utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalnezo.tutor.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

// 各类图片的加载，没有或加载失败时显示对应的默认图
public class ImageLoaderUtils {

    private static DisplayImageOptions options(int defaultResId) {
        // The same placeholder covers loading, an empty url and failure. Images are cached in
        // memory and on disk and decoded as RGB_565, two bytes per pixel without alpha, to save
        // memory.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    private static void load(String url, ImageView imageView, int defaultResId) {
        // ImageLoader must have been configured with init before the first call, or displayImage
        // throws.
        ImageLoader.getInstance().displayImage(url, imageView, options(defaultResId));
    }

    public static void loadUserAvatar(String url, ImageView imageView) {
        load(url, imageView, R.mipmap.default_avatar);
    }

    public static void loadTutorAvatar(String url, ImageView imageView) {
        load(url, imageView, R.mipmap.default_avatar);
    }

    public static void loadDepartmentLogo(String url, ImageView imageView) {
        load(url, imageView, R.mipmap.log_default_bg);
    }

    public static void loadCompanyLogo(String url, ImageView imageView) {
        load(url, imageView, R.mipmap.log_default_bg);
    }

    public static void loadIcon(String url, ImageView imageView) {
        load(url, imageView, R.mipmap.icon);
    }

    public static void loadOtherPicture(String url, ImageView imageView) {
        load(url, imageView, R.mipmap.add_picture_bg);
    }
}

/*
 * Sets up the global Universal Image Loader once, so that later ImageLoader calls use these
 * defaults.
 */
package com.jalnezo.hacommon.Const;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class ImageLoaderConst {
    // 图片加载初始化
    public static void init(Context context) {
        // Images are cached both in memory and on disk; RGB_565 stores 2 bytes per pixel instead
        // of ARGB_8888's 4 and has no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Loader threads run at NORM_PRIORITY minus 2, that is 3. Disk files are named by the MD5
        // of the image URI, and LIFO loads the newest request first, such as rows just scrolled
        // into view.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }
}

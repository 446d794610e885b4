/*
 * Wraps Luban image compression behind one shared instance. setZIP loads the picture path and
 * starts compression, leaving results and errors to the caller's listener.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

// 图片压缩（Luban），压缩后的文件经 OnCompressListener 回调
public class CompressionUtils {
    private static final CompressionUtils instance = new CompressionUtils();

    public static CompressionUtils getInstance() {
        return instance;
    }

    public void setZIP(Context context, String picturePath, OnCompressListener listener) {
        Luban.with(context).load(picturePath).setCompressListener(listener).launch();
    }
}

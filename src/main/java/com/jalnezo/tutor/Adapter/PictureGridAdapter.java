/*
 * Grid of picture URL strings: each cell is inflated once, and on every bind the URL at its
 * position is loaded into iv_picture with loadOtherPicture.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * Read-only grid of picture URLs (submitted photos); a tap is handled by the grid's item listener.
 */
public class PictureGridAdapter extends BaseMyAdapter<String> {

    public PictureGridAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_picture_grid, parent, false);
        }
        // Loading again on every bind makes a recycled cell show its new URL.
        ImageLoaderUtils.loadOtherPicture(mList.get(position), (ImageView) convertView.findViewById(R.id.iv_picture));
        return convertView;
    }
}

package com.jalnezo.tutor.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pictures of a weekly report: the same read-only picture grid as PictureGridAdapter.
 */
public class WeeklyDetailPictureAdapter extends PictureGridAdapter {

    public WeeklyDetailPictureAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }
}

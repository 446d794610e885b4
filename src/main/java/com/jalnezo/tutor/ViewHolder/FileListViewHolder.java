/*
 * Holder for a file list row. init binds a picture and three text views from list_item_file, and
 * getResId tells the list which layout to inflate.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.FileModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.ViewHolderListener.FileListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;

public class FileListViewHolder extends HAListItemViewHolder<FileModelItem, FileListViewHolderListener> {

    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_file_name)
    TextView tvFileName;
    @Bind(R.id.tv_file_size)
    TextView tvFileSize;
    @Bind(R.id.tv_date)
    TextView tvDate;


    @Override
    public void init(View convertView) {
        // Populates the four @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this, convertView);

    }

    @Override
    public int getResId() {
        // This layout must contain iv_picture, tv_file_name, tv_file_size and tv_date, or binding
        // throws.
        return R.layout.list_item_file;
    }

    @Override
    protected void onModelToUI() {

    }
}

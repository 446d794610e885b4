/*
 * Renders rows of a file list whose data the HAListViewAdapter base class holds as a FileModel.
 * getView recycles row views through a ViewHolder tag. It then shows the item's name, its size
 * with a KB suffix, an icon chosen by numeric file type, and a date formatted from the item's time
 * stamp.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.FileModel;
import com.jalnezo.tutor.Model.FileModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

/**
 * 文件列表adapter
 */
public class FileListAdapter extends HAListViewAdapter<FileModel, HAListItemViewHolder> {

    public FileListAdapter(Context context, HAListViewAdapter.HAListViewListener listener) {
        super(context, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_file, null);
            holder.ivPicture = convertView.findViewById(R.id.iv_picture);
            holder.tvFileName = convertView.findViewById(R.id.tv_file_name);
            holder.tvFileSize = convertView.findViewById(R.id.tv_file_size);
            holder.tvDate = convertView.findViewById(R.id.tv_date);
            holder.tvStatus = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // listModel is cast to FileModel on every call, so the base class must hold a FileModel
        // before rows are drawn. position indexes its modelItems directly.
        final FileModelItem item = ((FileModel) listModel).modelItems.get(position);

        holder.tvFileName.setText(item.name);
        // The size is shown as stored with "KB" appended and no unit conversion, e.g. a size of
        // 120 shows as "120KB".
        holder.tvFileSize.setText(item.size + "KB");

        // fileType is text parsed with Integer.valueOf, so a null or non-numeric value throws
        // NumberFormatException. Type 1 gets the PDF icon, 2 the text icon and 3 the spreadsheet
        // icon. Types 0 and 4 and every other number get the Word icon.
        switch (Integer.valueOf(item.fileType)) {
            case 0:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            case 1:
                holder.ivPicture.setImageResource(R.mipmap.pdf_icon);
                break;
            case 2:
                holder.ivPicture.setImageResource(R.mipmap.txt_icon);
                break;
            case 3:
                holder.ivPicture.setImageResource(R.mipmap.excel_icon);
                break;
            case 4:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            default:
                holder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
        }

        // The date is skipped when time is empty or the literal text "null". The date view is then
        // cleared.
        if (!TextUtils.isEmpty(item.time) && !item.time.equals("null")) {
            holder.tvDate.setText(DateUtils.stampToDateYYMMDD(item.time));
        } else {
            // Clearing is needed because a recycled row may still show the date of the item it
            // held before.
            holder.tvDate.setText("");
        }

        return convertView;


    }

    public static class ViewHolder {
        private ImageView ivPicture;
        private TextView tvFileName;
        private TextView tvFileSize;
        private TextView tvDate;
        private TextView tvStatus;
    }

}

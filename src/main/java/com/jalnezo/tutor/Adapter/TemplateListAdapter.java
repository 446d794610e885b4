/*
 * Renders each FileModelItem of the adapter's FileModel as a row with a type icon, file name, size
 * in KB and a formatted date. Rows are recycled through a ViewHolder kept in the view tag. The
 * items come from the inherited listModel cast to FileModel, so the model held by the base adapter
 * must be a FileModel.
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

public class TemplateListAdapter extends HAListViewAdapter<FileModel, HAListItemViewHolder>{

    public TemplateListAdapter(Context context, HAListViewListener listener) {
        super(context, listener);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.list_item_file, null);
            viewHolder.ivPicture = view.findViewById(R.id.iv_picture);
            viewHolder.tvFileName = view.findViewById(R.id.tv_file_name);
            viewHolder.tvFileSize = view.findViewById(R.id.tv_file_size);
            viewHolder.tvDate = view.findViewById(R.id.tv_date);
            viewHolder.tvStatus = view.findViewById(R.id.tv_status);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The cast throws ClassCastException if listModel is not a FileModel, and the position
        // indexes modelItems directly.
        FileModelItem modelItem = ((FileModel) listModel).modelItems.get(position);
        viewHolder.tvFileName.setText(modelItem.name);
        // The raw size value is shown with KB appended and no unit conversion, so 120 becomes
        // "120KB".
        viewHolder.tvFileSize.setText(modelItem.size + "KB");
        // fileType is parsed as an integer, so a non-numeric string throws NumberFormatException.
        // Types 1, 2 and 3 get the pdf, txt and excel icons, while 0, 4 and every other number
        // fall back to the word icon.
        switch (Integer.valueOf(modelItem.fileType)) {
            case 0:
                viewHolder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            case 1:
                viewHolder.ivPicture.setImageResource(R.mipmap.pdf_icon);
                break;
            case 2:
                viewHolder.ivPicture.setImageResource(R.mipmap.txt_icon);
                break;
            case 3:
                viewHolder.ivPicture.setImageResource(R.mipmap.excel_icon);
                break;
            case 4:
                viewHolder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
            default:
                viewHolder.ivPicture.setImageResource(R.mipmap.word_icon);
                break;
        }
        // An empty time or the literal text "null" clears the date view.
        if (!TextUtils.isEmpty(modelItem.time) && !modelItem.time.equals("null")) {
            viewHolder.tvDate.setText(DateUtils.stampToDateYYMMDD(modelItem.time));
        } else {
            // The date is cleared explicitly so that a recycled row does not keep the date of the
            // item it showed before.
            viewHolder.tvDate.setText("");
        }
        return view;
    }

    /**
     * Child views of one file row, kept in the row's tag between getView calls.
     */
    public static class ViewHolder {
        private ImageView ivPicture;
        private TextView tvFileName;
        private TextView tvFileSize;
        private TextView tvDate;
        private TextView tvStatus;
    }
}

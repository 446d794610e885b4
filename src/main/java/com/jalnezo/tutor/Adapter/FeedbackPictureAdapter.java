/*
 * Shows the pictures attached to a feedback form, where each list entry is either a local file
 * path or the marker string "add". A path entry loads the file through ImageLoaderUtils and shows
 * a delete button that hands the path to the Callback. The "add" entry shows a fixed placeholder
 * image with its delete button hidden. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.List;

public class FeedbackPictureAdapter extends BaseMyAdapter<String> {

    private Callback mCallback;

    public FeedbackPictureAdapter(Context context, List<String> list, Callback callback) {
        super(context, list);
        mCallback = callback;
    }

    public static class ViewHolder {
        private ImageView ivPicture;
        private ImageView ivDelete;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_feed_back_picture, null);
            holder.ivPicture = convertView.findViewById(R.id.iv_picture);
            holder.ivDelete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String imagePath = mList.get(position);

        if (!imagePath.equals("add")) {
            holder.ivDelete.setVisibility(View.VISIBLE);
            ImageLoaderUtils.loadOtherPicture(ImageDownloader.Scheme.FILE.wrap(imagePath), holder.ivPicture);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the placeholder cell is laid
            // out like the picture cells.
            holder.ivDelete.setVisibility(View.INVISIBLE);
            holder.ivPicture.setImageResource(R.mipmap.add_picture_bg);
        }

        // Set again on every call so that a recycled view reports the path of its current entry
        // rather than an earlier one.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the path, not the position, so the caller must locate and
                // remove the entry itself.
                mCallback.deleteImagePath(imagePath);
            }
        });

        return convertView;
    }


    public interface Callback {
        void deleteImagePath(String path);
    }
}

/*
 * Fills one row of a file list with the file's name, its size and a formatted date. init binds the
 * four views from the list_item_file layout. onModelToUI then copies the current model's values
 * into the text views.
 */
package com.jalnezo.tutor.ViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.FileModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.ViewHolderListener.FileListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;

public class SafetyEducationListViewHolder extends HAListItemViewHolder<FileModelItem, FileListViewHolderListener>{
	@Bind(R.id.iv_picture)ImageView ivPicture;
	@Bind(R.id.tv_file_name)TextView tvFileName;
	@Bind(R.id.tv_file_size)TextView tvFileSize;
	@Bind(R.id.tv_date)TextView tvDate;

	@Override
	public void init(View view) {
		ButterKnife.bind(this, view);
	}

	@Override
	protected void onModelToUI() {
		tvFileName.setText(model.name);
		// The stored size is shown with "KB" appended and no conversion, so a size of 120 displays
		// as "120KB".
		tvFileSize.setText(model.size + "KB");
		// The date is set only for a non-empty time and cleared otherwise. A NullPointerException raised while
		// formatting is printed and skipped, leaving tvDate unchanged.
		try{
		if (!TextUtils.isEmpty(model.time)) {
			tvDate.setText(DateUtils.stampToDateYYMMDD(model.time));
		} else {
			tvDate.setText("");
		}
		}catch (NullPointerException e){
			e.printStackTrace();
		}
	}

	@Override
	public int getResId() {
		return R.layout.list_item_file;
	}
}

/*
 * Shows one work-notice message row: an icon loaded from the model's url, the title, the message
 * body and a time text. init must run first, so that the bound views exist before onModelToUI
 * writes to them.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.MessageWorkNoticeModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAListView.HAListItemViewHolder;

public class MessageWorkNoticeListViewHolder extends HAListItemViewHolder<MessageWorkNoticeModelItem, HAListItemViewHolder.HAListItemViewListener> {
	@Bind(R.id.rc_img)ImageView ivImage;
	@Bind(R.id.rc_title)TextView tvTitle;
	@Bind(R.id.rc_time)TextView tvTime;
	@Bind(R.id.rc_content)TextView tvContent;

	@Override
	public void init(View view) {
		ButterKnife.bind(this,view);
	}

	@Override
	protected void onModelToUI() {
		ImageLoaderUtils.loadIcon(model.url, ivImage);
		tvTitle.setText(model.title);
		tvContent.setText(model.msg);
		// model.time must be numeric text, because it is parsed to a long before
		// DateUtils.timeDiffText formats it.
		tvTime.setText(DateUtils.timeDiffText(context, Long.valueOf(model.time)));
	}

	@Override
	public int getResId() {
		return R.layout.list_item_message_work_notice;
	}
}

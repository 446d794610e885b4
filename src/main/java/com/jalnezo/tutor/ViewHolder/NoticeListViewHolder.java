/*
 * Renders one row of the school notice list: after init binds the views, onModelToUI copies a
 * NotifyModelItem's title and summary and shows its timestamp as a date only. NoticeListFragment
 * creates these holders and sets itself as their listener.
 */
package com.jalnezo.tutor.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.tutor.Model.NotifyModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.ViewHolderListener.NoticeListViewHolderListener;
import com.honeyant.HAListView.HAListItemViewHolder;

/**
 * 学校通知的一行：标题、发布日期、摘要
 */
public class NoticeListViewHolder extends HAListItemViewHolder<NotifyModelItem, NoticeListViewHolderListener> {
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.tv_time) TextView tvTime;
    @Bind(R.id.tv_msg) TextView tvMsg;

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_notice;
    }

    @Override
    protected void onModelToUI() {
        tvTitle.setText(model.title);
        // Only year, month and day are shown; NoticeDetailFragment formats an item's time field
        // with hours and minutes as well.
        tvTime.setText(DateUtils.stampToDateYYMMDD(model.time));
        tvMsg.setText(model.msg);
    }
}

/*
 * Listener for notice rows; NoticeListFragment implements it and opens the detail page in
 * onClickListItem.
 */
package com.jalnezo.tutor.ViewHolderListener;

import com.honeyant.HAListView.HAListItemViewHolder;

public interface NoticeListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
}

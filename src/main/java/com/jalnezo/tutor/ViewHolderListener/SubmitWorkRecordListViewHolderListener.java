package com.jalnezo.tutor.ViewHolderListener;

import com.honeyant.HAListView.HAListItemViewHolder;

/**
 * Marker listener for submitted work record rows, adding nothing to the base click callback.
 */
public interface SubmitWorkRecordListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
}

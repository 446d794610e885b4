package com.jalnezo.tutor.ViewHolderListener;

import com.honeyant.HAListView.HAListItemViewHolder;

/**
 * Marker listener for student report rows, adding nothing to the base click callback.
 */
public interface StudentReportListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
}

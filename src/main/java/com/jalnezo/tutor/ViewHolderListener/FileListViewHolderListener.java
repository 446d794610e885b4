/*
 * Marker listener for file list rows, adding nothing to the base click callback.
 */
package com.jalnezo.tutor.ViewHolderListener;

import com.honeyant.HAListView.HAListItemViewHolder;

public interface FileListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
}

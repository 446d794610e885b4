/*
 * Adds an avatar-tap callback to the base item click listener; ContactStudentViewHolder calls it
 * with the tapped row's StudentModelItem.
 */
package com.jalnezo.tutor.ViewHolderListener;

import com.jalnezo.tutor.Model.StudentModelItem;
import com.honeyant.HAListView.HAListItemViewHolder;

public interface SelectContactListViewHolderListener extends HAListItemViewHolder.HAListItemViewClickListener {
    // 点击学生头像
    void clickStudentAvatar(StudentModelItem item);
}

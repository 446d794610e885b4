/*
 * Reuses GroupMemberAdapter unchanged, so teacher cells share its layout, avatar loader and name
 * binding.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;

import com.jalnezo.tutor.Model.GroupMemberModelItem;

import java.util.List;

/**
 * 群组信息中的老师（第一位是群主）网格，行与学生成员相同
 */
public class GroupManagerAdapter extends GroupMemberAdapter {

    public GroupManagerAdapter(Context context, List<GroupMemberModelItem> list) {
        super(context, list);
    }
}

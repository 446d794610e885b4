/*
 * Member grid on the shared BaseRecyclerAdapter: getContentView names list_item_group_member as
 * the row layout, and covert loads the item's avatar and writes its name.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Model.GroupMemberModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.List;

/**
 * 群组信息中的学生成员网格：头像和姓名
 */
public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMemberModelItem> {

    /**
     * Set by GroupMemberAdapter$$ViewBinder from whatever source it is bound to, and cleared by
     * its unbind.
     */
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;

    public GroupMemberAdapter(Context context, List<GroupMemberModelItem> list) {
        super(context, list);
    }

    /**
     * The holder and position arguments are not used.
     */
    @Override
    protected void covert(BaseViewHolder holder, GroupMemberModelItem item, int position) {
        ImageLoaderUtils.loadUserAvatar(item.avatar, ivAvatar);
        tvName.setText(item.name);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_group_member;
    }
}

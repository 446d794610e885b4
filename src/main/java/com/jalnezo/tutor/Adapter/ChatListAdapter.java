/*
 * Shows chat room messages in a recycler list, one row per ChatRoomMsgNormal, with the sender's
 * avatar, text in the form "name：content" and the send time.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsgNormal;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;

import java.util.Collection;

public class ChatListAdapter extends BaseRecyclerAdapter<ChatRoomMsgNormal> {
    public ChatListAdapter(Context context, Collection<ChatRoomMsgNormal> collection) {
        super(context, collection);
    }

    /**
     * These fields belong to the adapter, not to the holder, and ChatListAdapter$$ViewBinder fills
     * them. covert draws into whichever views they were last bound to.
     */
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void covert(BaseViewHolder holder, ChatRoomMsgNormal item, int position) {
        ImageLoaderUtils.loadUserAvatar(item.fromUser.userAvatar, ivAvatar);
        tvContent.setText(item.fromUser.userName + "：" + item.content);
        // sendTime is turned into a string and formatted as hours, minutes and seconds by
        // DateUtils.stampToStrDate.
        tvTime.setText(DateUtils.stampToStrDate(String.valueOf(item.sendTime),"HH:mm:ss"));
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_chat_list;
    }
}

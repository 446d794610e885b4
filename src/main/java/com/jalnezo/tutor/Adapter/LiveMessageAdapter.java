/*
 * Chat-room messages on BaseRecyclerAdapter: addMessage puts each new message at the front of the
 * base's list, and covert shows the message's ready-made builder text in tvMessage.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsg;
import com.jalnezo.tutor.R;

import java.util.Collection;

/**
 * 直播间消息列表：最新的消息在第 0 位，显示消息拼好的文字（用户名可点击）
 */
public class LiveMessageAdapter extends BaseRecyclerAdapter<ChatRoomMsg> {

    @Bind(R.id.tv_message)
    TextView tvMessage;

    public LiveMessageAdapter(Context context, Collection<ChatRoomMsg> data) {
        super(context, data);
    }

    public void addMessage(ChatRoomMsg msg) {
        // The insert at index 0 and notifyItemInserted(0) must stay in step, so only the new top
        // row is added and the existing positions stay right.
        getmList().add(0, msg);
        notifyItemInserted(0);
    }

    @Override
    protected void covert(BaseViewHolder holder, ChatRoomMsg item, int position) {
        tvMessage.setText(item.builder);
        // 用户名可点击；点在其他文字上时仍由整行处理
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod turns clicking on for the view, so these two calls must come after it
        // to turn clicking back off.
        tvMessage.setClickable(false);
        tvMessage.setLongClickable(false);
    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_live_message;
    }
}

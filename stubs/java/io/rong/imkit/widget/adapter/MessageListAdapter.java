// Small working replacement of the IM kit, written for this app: the rows of the conversation screen.
// Each row (rc_item_message) shows the time, the sender's picture and name, and the content view
// that the provider registered for the message's content kind makes and binds.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListAdapter extends BaseAdapter {
    private static final long TIME_GAP = 5 * 60 * 1000L;
    private final Context mContext;
    private final List<UIMessage> mList = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows with these messages, oldest first. */
    public void setMessages(Collection<Message> messages) {
        mList.clear();
        for (Message message : messages) {
            mList.add(UIMessage.obtain(message));
        }
        notifyDataSetChanged();
    }

    public void add(UIMessage message) {
        mList.add(message);
    }

    public void clear() {
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(mContext, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        return LayoutInflater.from(context).inflate(R.layout.rc_item_message, group, false);
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(final View v, final int position, final UIMessage data) {
        final IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(data.getContent().getClass());
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        boolean center = tag != null && tag.centerInHorizontal();
        boolean portrait = !center && (tag == null || tag.showPortrait());
        boolean send = data.getMessageDirection() == Message.MessageDirection.SEND;

        TextView time = (TextView) findViewById(v, R.id.rc_time);
        boolean showTime = position == 0 || data.getSentTime() - getItem(position - 1).getSentTime() > TIME_GAP;
        time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        time.setText(formatTime(data.getSentTime()));

        int pad = (int) (8 * v.getResources().getDisplayMetrics().density);
        findViewById(v, R.id.rc_layout_item_message).setPadding(pad, pad / 2, pad, pad / 2);

        final UserInfo user = data.getUserInfo();
        AsyncImageView left = (AsyncImageView) findViewById(v, R.id.rc_left);
        AsyncImageView right = (AsyncImageView) findViewById(v, R.id.rc_right);
        AsyncImageView shown = send ? right : left;
        left.setVisibility(!portrait ? View.GONE : send ? View.INVISIBLE : View.VISIBLE);
        right.setVisibility(!portrait ? View.GONE : send ? View.VISIBLE : View.INVISIBLE);
        shown.setImageResource(R.drawable.rc_default_portrait);
        shown.setResource(user == null ? null : user.getPortraitUri());
        View.OnClickListener portraitClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(view.getContext(), data.getConversationType(), userOf(data, user), data.getTargetId());
                }
            }
        };
        View.OnLongClickListener portraitLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && listener.onUserPortraitLongClick(view.getContext(), data.getConversationType(),
                        userOf(data, user), data.getTargetId());
            }
        };
        shown.setOnClickListener(portraitClick);
        shown.setOnLongClickListener(portraitLongClick);

        TextView name = (TextView) findViewById(v, R.id.rc_name);
        boolean many = data.getConversationType() == Conversation.ConversationType.GROUP
                || data.getConversationType() == Conversation.ConversationType.CHATROOM;
        name.setVisibility(portrait && many && !send ? View.VISIBLE : View.GONE);
        name.setText(user != null && user.getName() != null ? user.getName() : data.getSenderUserId());

        ((LinearLayout) findViewById(v, R.id.rc_content_layout)).setGravity(
                center ? Gravity.CENTER_HORIZONTAL : send ? Gravity.END : Gravity.START);
        ProviderContainerView container = (ProviderContainerView) findViewById(v, R.id.rc_content);
        final View content = container.inflate(provider);
        provider.bindView(content, position, data.getContent(), data);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener == null || !listener.onMessageClick(view.getContext(), view, data.getMessage())) {
                    provider.onItemClick(view, position, data.getContent(), data);
                }
            }
        });
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener == null || !listener.onMessageLongClick(view.getContext(), view, data.getMessage())) {
                    provider.onItemLongClick(view, position, data.getContent(), data);
                }
                return true;
            }
        });
    }

    private static UserInfo userOf(UIMessage data, UserInfo user) {
        return user != null ? user : new UserInfo(data.getSenderUserId(), data.getSenderUserId(), null);
    }

    /** HH:mm today, else with the date; the conversation list shows its rows' times the same way. */
    public static String formatTime(long time) {
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

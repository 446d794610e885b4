// Small working replacement of the IM kit, written for this app: the conversation list. It lists the
// connected user's conversations, pinned ones first, then by the time of their latest message, each
// with the portrait and name the kit knows for its target, the latest message's summary and its time,
// keeps up with received, sent and removed ones, and opens a conversation when its row is tapped.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment implements RongIMClient.ConversationObserver {
    private final List<Conversation> mConversations = new ArrayList<>();
    private ListView mList;
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mConversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return mConversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Rows here show no unread count, which the kit's own conversation list shows on each
        // item.
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_conversation, parent, false);
            }
            Conversation conversation = getItem(position);
            UserInfo target = targetOf(conversation);
            AsyncImageView portrait = (AsyncImageView) view.findViewById(R.id.rc_img);
            portrait.setImageResource(R.drawable.rc_default_portrait);
            portrait.setResource(target.getPortraitUri());
            ((TextView) view.findViewById(R.id.rc_title)).setText(target.getName());
            Message latest = conversation.getLatestMessage();
            ((TextView) view.findViewById(R.id.rc_content)).setText(latest == null ? "" : summaryOf(latest));
            long time = conversation.getSentTime();
            ((TextView) view.findViewById(R.id.rc_time)).setText(time == 0 ? "" : MessageListAdapter.formatTime(time));
            return view;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_fr_conversationlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mList = (ListView) view.findViewById(R.id.rc_list);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                Conversation conversation = mConversations.get(position);
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), targetOf(conversation).getName());
            }
        });
        RongIMClient.getInstance().addConversationObserver(this);
        load();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationObserver(this);
        mList = null;
        super.onDestroyView();
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        load();
    }

    private void load() {
        // Every conversation the client returns is listed; the kit's own list shows only the
        // conversation types named in its URI.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (mList != null) {
                    mConversations.clear();
                    mConversations.addAll(conversations);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** The group or user info the kit has for the target, else the sender info its latest message carries. */
    private static UserInfo targetOf(Conversation conversation) {
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(id);
            if (group != null) {
                return new UserInfo(id, group.getName(), group.getPortraitUri());
            }
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(id);
            if (user != null) {
                return user;
            }
        }
        Message latest = conversation.getLatestMessage();
        UserInfo sender = latest == null ? null : latest.getContent().getUserInfo();
        if (sender != null && id.equals(sender.getUserId())) {
            RongIM.getInstance().refreshUserInfoCache(sender); // kept for when the latest message is one's own
            return sender;
        }
        return new UserInfo(id, id, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static CharSequence summaryOf(Message message) {
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
        return provider.getContentSummary(message.getContent());
    }
}

// Small working replacement of the IM kit, written for this app: the conversation screen. It shows
// the messages of the conversation its URI names (rong://<pkg>/conversation/<type>?targetId=..),
// oldest first, keeps up with new, changed and deleted ones, loads older ones when the list is
// scrolled to the top, and sends what is typed into its input row (RongExtension).
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.R;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment implements RongIMClient.ConversationObserver {
    private static final String ARG_URI = "rc_uri";
    private static final int PAGE = 30;

    private Uri mUri;
    private Conversation.ConversationType mType;
    private String mTargetId;
    private AutoRefreshListView mList;
    private MessageListAdapter mAdapter;
    private RongExtension mExtension;
    private int mWanted = PAGE;
    private boolean mHasMore;

    /** rong://<pkg>/conversation/<type>?targetId=..[&displayInput=true to open with the input focused]. */
    public void setUri(Uri uri) {
        mUri = uri;
        if (!isAdded()) {
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            args.putParcelable(ARG_URI, uri);
            setArguments(args);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return mType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** The list's adapter; subclasses may return their own MessageListAdapter. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rc_fr_conversation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUri == null && getArguments() != null) {
            mUri = getArguments().getParcelable(ARG_URI);
        }
        if (mUri == null && getActivity() != null && getActivity().getIntent() != null) {
            mUri = getActivity().getIntent().getData();
        }
        if (mUri != null && mUri.getLastPathSegment() != null) {
            mType = Conversation.ConversationType.valueOf(mUri.getLastPathSegment().toUpperCase(Locale.ROOT));
            mTargetId = mUri.getQueryParameter("targetId");
        }
        mList = (AutoRefreshListView) findViewById(view, R.id.rc_list);
        mExtension = (RongExtension) findViewById(view, R.id.rc_extension);
        mAdapter = onResolveAdapter(getActivity());
        mList.setAdapter(mAdapter);
        mList.setOnRefreshListener(new AutoRefreshListView.OnRefreshListener() {
            @Override
            public void onRefreshFromStart() {
                if (mHasMore) {
                    mWanted += PAGE;
                    load(false);
                }
            }
        });
        mExtension.setConversation(mType, mTargetId);
        if (mUri != null && "true".equals(mUri.getQueryParameter("displayInput"))) {
            mExtension.getInputEditText().requestFocus();
        }
        RongIMClient.getInstance().addConversationObserver(this);
        load(true);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationObserver(this);
        mList = null;
        super.onDestroyView();
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        if (type == mType && targetId != null && targetId.equals(mTargetId)) {
            load(true);
        }
    }

    private void load(final boolean toEnd) {
        if (mType == null || mTargetId == null) {
            return;
        }
        RongIM.getInstance().getHistoryMessages(mType, mTargetId, null, -1, mWanted, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (mList == null) {
                    return;
                }
                int before = mAdapter.getCount();
                mHasMore = messages.size() >= mWanted;
                Collections.reverse(messages);
                mAdapter.setMessages(messages);
                mList.setSelection(toEnd ? mAdapter.getCount() - 1 : Math.max(0, mAdapter.getCount() - before));
                RongIM.getInstance().clearMessagesUnreadStatus(mType, mTargetId, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}

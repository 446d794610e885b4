/*
 * Presenter-side overlay for a live broadcast, built on RongCloud chat rooms. `newInstance` stores
 * the live id and title as arguments, and `onCreate` reads them back and subscribes to
 * "RONGCLOUD_MESSAGE" notifications. `onCreateView` then binds views, starts the elapsed-time
 * chronometer and joins the chat room. After a successful join it announces the presenter and
 * fetches the viewer count. Incoming messages are turned into `ChatRoomMsg` objects: they are
 * shown in the message list, refresh the count on join and quit, and normal ones are kept
 * newest-first for the chat list opened on item click.
 */
package com.jalnezo.tutor.Live;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Spannable.SpannableListener;
import com.jalnezo.tutor.Adapter.LiveMessageAdapter;
import com.jalnezo.tutor.CustomerViews.CustomDialog;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsg;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsgFactory;
import com.jalnezo.tutor.Live.ChatRoomMsg.ChatRoomMsgNormal;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.TutorApplication;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.honeyant.HAModel.HAModel;
import com.honeyant.HAUtil.HANotificationCenter;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间 背景
 */

public class MainLiveFragment extends BaseFragment implements HANotificationCenter.HANotificationListener, SpannableListener
        , BaseRecyclerAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_speaker)
    ImageView ivSpeaker;
    @Bind(R.id.tv_speaker)
    TextView tvSpeaker;
    @Bind(R.id.ll_audience)
    LinearLayout llAudience;
    @Bind(R.id.tv_person_number)
    TextView tvPersonNumber;
    @Bind(R.id.iv_camera_switch)
    ImageView ivCameraSwitch;
    @Bind(R.id.rv_message)
    RecyclerView rvMessage;
    @Bind(R.id.iv_close_live)
    ImageView ivCloseLive;
    @Bind(R.id.chronometer)
    Chronometer chronometer;

    private String mLiveId;
    private String mTitle;
    /**
     * Owned by the adapter created in `initView`, which receives this list. New entries are added
     * through `mLiveMessageAdapter.addMessage` rather than directly.
     */
    private List<ChatRoomMsg> mMessageList = new ArrayList<>();
    private LiveMessageAdapter mLiveMessageAdapter;
    /**
     * Normal chat messages only, newest at index 0. Guarded by `synchronized (this)` in both
     * `onNotification` and `onItemClick`.
     */
    private List<ChatRoomMsgNormal> mChatRoomMsgNormalList = new ArrayList<>();

    public MainLiveFragment() {
    }


    /**
     * The only path that sets the "liveId" and "title" arguments. A fragment built with the bare
     * constructor has no arguments, and `onCreate` would fail on `getArguments()`.
     */
    public static MainLiveFragment newInstance(String liveId, String title) {
        MainLiveFragment fragment = new MainLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLiveId = getArguments().getString("liveId");
        mTitle = getArguments().getString("title");

        // The notification object for this key is cast to a RongCloud `Message` in
        // `onNotification`, so anything posted under "RONGCLOUD_MESSAGE" must be a `Message`.
        HANotificationCenter.getInstance().addNotificationObserver(this, "RONGCLOUD_MESSAGE", this, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `ButterKnife.bind` must run before `initView`, which dereferences the bound fields right
        // away.
        View view = inflater.inflate(R.layout.fragment_main_live, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvTitle.setText(mTitle);
        tvSpeaker.setText("主讲人：" + LoginAccountInfo.getInstance().userName);
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivSpeaker);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout draws adapter position 0 at the bottom edge. Combined with
        // stack-from-end, `refreshMessageList`'s `scrollToPosition(0)` therefore keeps the bottom
        // of the list in view.
        manager.setStackFromEnd(true);
        manager.setReverseLayout(true);
        rvMessage.setLayoutManager(manager);
        mLiveMessageAdapter = new LiveMessageAdapter(getActivity(), mMessageList);
        rvMessage.setAdapter(mLiveMessageAdapter);
        mLiveMessageAdapter.setOnRecyclerViewItemClickListener(this);

        //开始计时
        chronometer.setBase(SystemClock.elapsedRealtime());
        // The base is the current elapsed realtime, so the chronometer shows time since the view
        // was created, starting at 00:00.
        chronometer.start();

        //主讲人加入聊天室
        sendJoinAndQuitRoomMsg(ChatRoomMsg.MSG_TYPE_JOIN);
    }


    @OnClick({R.id.iv_camera_switch, R.id.iv_close_live, R.id.ll_audience})
    public void onClick(View view) {
        // Dispatch compares the clicked view against the bound fields. `equals` on `View` is
        // identity, so only these three widgets match.
        if (view.equals(ivCameraSwitch)) {
            ((LiveActivity) getActivity()).switchCamera(ivCameraSwitch);
        } else if (view.equals(ivCloseLive)) {
            final CustomDialog customDialog = new CustomDialog(getActivity());
            customDialog.setContent("您确定要关闭直播吗？");
            customDialog.setNegativeTitle("取消");
            customDialog.setPositiveTitle("关闭直播");
            // Closing needs confirmation. Streaming is stopped before `finish()`, while
            // `getActivity()` still returns the `LiveActivity`.
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();

                    ((LiveActivity) getActivity()).stopStreaming();
                    getActivity().finish();
                }
            });
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        } else if (view.equals(llAudience)) {
            new AudienceListDialog(getActivity(), mLiveId).show();
        }
    }

    /**
     * 主讲人加入离开直播间
     */

    private void sendJoinAndQuitRoomMsg(final String type) {
        switch (type) {
            case ChatRoomMsg.MSG_TYPE_JOIN:
                // On success, `sendMessage` broadcasts the join and `getTotalMemberCount` updates
                // the viewer label. On error, only a log line is written and nothing is retried.
                RongIMClient.getInstance().joinExistChatRoom(mLiveId, -1, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("==============", "融云加入房间成功" + mLiveId);
                        sendMessage(mLiveId, LoginAccountInfo.getInstance().userName + "加入了直播间", type);
                        getTotalMemberCount();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("==============", errorCode.toString());
                    }
                });
                break;
            case ChatRoomMsg.MSG_TYPE_QUIT:
                RongIMClient.getInstance().quitChatRoom(mLiveId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("==============", "融云退出房间成功");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("==============", errorCode.toString());
                    }
                });
                break;
        }

    }

    /**
     * @param conversationId 房间号
     * @param content        发送的消息
     * @param messageType    信息类型
     */

    private void sendMessage(final String conversationId, String content, final String messageType) {
        // The visible text goes in the `TextMessage` body, while the structured payload goes in
        // its extra field as a JSON string. `ChatRoomMsgFactory` presumably reads the extra back
        // on both sent and received messages.
        TextMessage myTextMessage = TextMessage.obtain(content);
        JSONObject envelope = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject fromUser = new JSONObject();
        JSONObject toUser = new JSONObject();
        try {
            fromUser.put("id", LoginAccountInfo.getInstance().userId);
            fromUser.put("name", LoginAccountInfo.getInstance().userName);
            fromUser.put("avatar", LoginAccountInfo.getInstance().userAvatar);

            // `toUser` is filled with the current user's own id, name and avatar, the same values
            // as `fromUser`.
            toUser.put("id", LoginAccountInfo.getInstance().userId);
            toUser.put("name", LoginAccountInfo.getInstance().userName);
            toUser.put("avatar", LoginAccountInfo.getInstance().userAvatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The envelope shape depends on the type. NORMAL carries `fromUser`, `toUser` and
        // `content`; JOIN carries only `fromUser`. QUIT adds nothing, so its extra is the empty
        // object "{}".
        switch (messageType) {
            case ChatRoomMsg.MSG_TYPE_NORMAL:
                try {
                    data.put("fromUser", fromUser);
                    data.put("toUser", toUser);
                    data.put("content", content);

                    envelope.put("type", messageType);
                    envelope.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ChatRoomMsg.MSG_TYPE_JOIN:
                try {
                    data.put("fromUser", fromUser);

                    envelope.put("type", messageType);
                    envelope.put("data", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case ChatRoomMsg.MSG_TYPE_QUIT:
                break;
        }

        myTextMessage.setExtra(envelope.toString());
        Log.e("-------", envelope.toString());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, conversationId, myTextMessage, "11", "22", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                Log.e("onSuccess=========", String.valueOf(message.getMessageId()));

                // A sent join or normal message is also rendered locally, by converting the
                // returned `Message` the same way received ones are. QUIT is skipped because there
                // is nothing to display.
                if (!messageType.equals(ChatRoomMsg.MSG_TYPE_QUIT)) {
                    final ChatRoomMsg chatRoomMsg = ChatRoomMsgFactory.createChatRoomMsg(message);
                    // The listener here does nothing. The spannable is built only to check that
                    // the message has displayable text; a null result means nothing is added.
                    SpannableStringBuilder spannableStringBuilder = chatRoomMsg.builderSpannable(new SpannableListener() {
                        @Override
                        public void onClickSpannable(HAModel model) {
                        }
                    });
                    if (spannableStringBuilder != null) {
                        TutorApplication.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshMessageList(chatRoomMsg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.e("onError=========", String.valueOf(message.getMessageId()));
            }
        });
    }

    @Override
    public void onNotification(Object obj, Object data) {
        // The notification object must be a RongCloud `Message`. A message the factory cannot map
        // returns null and is ignored.
        Message message = (Message) obj;
        final ChatRoomMsg chatRoomMsg = ChatRoomMsgFactory.createChatRoomMsg(message);
        if (chatRoomMsg == null) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = chatRoomMsg.builderSpannable(this);
        switch (chatRoomMsg.msgType) {
            case ChatRoomMsg.MSG_TYPE_NORMAL:
                // The lock pairs with the copy taken in `onItemClick`, so the list is never copied
                // while an insert is in progress. Inserting at index 0 keeps the newest message
                // first.
                synchronized (this) {
                    if (mChatRoomMsgNormalList == null) {
                        mChatRoomMsgNormalList = new ArrayList<>();
                    }
                    mChatRoomMsgNormalList.add(0, (ChatRoomMsgNormal) chatRoomMsg);
                }


                // A normal message is stored even when it has no displayable text; only the
                // visible list update depends on the spannable.
                if (spannableStringBuilder != null) {
                    TutorApplication.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessageList(chatRoomMsg);
                        }
                    });
                }
                break;
            case ChatRoomMsg.MSG_TYPE_JOIN:
                if (spannableStringBuilder != null) {
                    TutorApplication.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshMessageList(chatRoomMsg);
                            // A join both shows the join line and re-queries the viewer count. A
                            // quit only re-queries the count, with no line added to the list.
                            getTotalMemberCount();
                        }
                    });
                }
                break;
            case ChatRoomMsg.MSG_TYPE_QUIT:
                // List and count updates are posted through `TutorApplication.runOnUIThread`
                // instead of touching views directly in this callback.
                TutorApplication.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        getTotalMemberCount();
                    }
                });
                break;
        }
    }

    @Override
    public void onClickSpannable(HAModel model) {

    }

    /**
     * Adds to the adapter's own list and scrolls to position 0. With the reversed layout from
     * `initView`, that position is the bottom of the screen.
     */
    private void refreshMessageList(ChatRoomMsg msg) {
        mLiveMessageAdapter.addMessage(msg);
        rvMessage.scrollToPosition(0);
    }

    /**
     * 获取聊天室总人数
     */

    private void getTotalMemberCount() {
        // Asks for zero member entries, since only the total is read. The label is overwritten on
        // each success, and errors leave the previous count shown.
        RongIMClient.getInstance().getChatRoomInfo(String.valueOf(mLiveId), 0, ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_ASC, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo chatRoomInfo) {
                int totalMemberCount = chatRoomInfo.getTotalMemberCount();
                tvPersonNumber.setText(String.valueOf(totalMemberCount) + "人正在观看");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    @Override
    public void onItemClick(int position) {

        // `position` is not used: any item click opens the full chat list. The list is copied
        // under the lock so `ChatListFragment` gets a snapshot that later inserts from
        // `onNotification` cannot change. With no normal messages yet, nothing is pushed.
        ArrayList<ChatRoomMsgNormal> copy = null;
        synchronized (this) {
            if (mChatRoomMsgNormalList != null && mChatRoomMsgNormalList.size() > 0) {
                copy = new ArrayList<>(mChatRoomMsgNormalList);
            }
        }
        if (copy != null) {
            pushFragment(ChatListFragment.newInstance(copy));
        }
    }
}

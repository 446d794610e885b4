// Small working replacement of the IM client (RongIMClient), written for this app. It keeps each
// user's conversations and messages in memory in the app process and talks to IMServerStandIn,
// which plays the IM server. Every callback is delivered on the main looper.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class RongIMClient {

    /**
     * The SDK's enum has many more error codes, with numeric values of its own; this stub keeps
     * only these five and numbers them itself.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected to the IM server"),
        PARAMETER_ERROR(2, "bad parameter"),
        NOT_IN_CHATROOM(3, "not a member of the chat room"),
        CHATROOM_NOT_EXIST(4, "no such chat room");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** A message pushed to this user; left = how many more are on their way. */
        boolean onReceived(Message message, int left);
    }

    /** For the kit's screens: a conversation's messages were added, changed or removed. */
    public interface ConversationObserver {
        void onConversationChanged(Conversation.ConversationType type, String targetId);
    }

    private static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        boolean top;
        final List<Message> messages = new ArrayList<>();

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient sInstance = new RongIMClient();
    private static final AtomicInteger sNextMessageId = new AtomicInteger(1);
    private static Handler sMainHandler;
    private static Context sContext;
    private static OnReceiveMessageListener sReceiveListener;

    /** Local stores by user id, as a device keeps one database per signed-in user. */
    private final Map<String, Map<String, Conv>> mStores = new HashMap<>();
    private final List<ConversationObserver> mObservers = new CopyOnWriteArrayList<>();
    private String mCurrentUserId;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RongIMClient getInstance() {
        return sInstance;
    }

    /** Token form: "<imUserId>.<anything>"; onSuccess(imUserId), then the pushes waiting for the user. */
    public static void connect(String token, final ConnectCallback callback) {
        final String userId = IMServerStandIn.userIdOfToken(token);
        if (userId == null) {
            post(() -> {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
            });
            return;
        }
        sInstance.disconnect();
        synchronized (sInstance) {
            sInstance.mCurrentUserId = userId;
        }
        post(() -> {
            if (callback != null) {
                callback.onSuccess(userId);
            }
        });
        IMServerStandIn.connect(sInstance, userId, sContext);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    public void disconnect() {
        String userId;
        synchronized (this) {
            userId = mCurrentUserId;
            mCurrentUserId = null;
        }
        if (userId != null) {
            IMServerStandIn.disconnect(userId);
        }
    }

    public void logout() {
        // In the SDK, logout differs from disconnect: it also stops remote push notifications,
        // while disconnect keeps them. Here both only drop the connection.
        disconnect();
    }

    public synchronized String getCurrentUserId() {
        return mCurrentUserId;
    }

    public void addConversationObserver(ConversationObserver observer) {
        mObservers.add(observer);
    }

    public void removeConversationObserver(ConversationObserver observer) {
        mObservers.remove(observer);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
            String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        sendMessage(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** Stores the message (onAttached), hands it to the server and marks it SENT (onSuccess). */
    public void sendMessage(final Message message, String pushContent, String pushData,
            final IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are never read here. In the SDK they set the text and payload
        // of the remote push notification that an offline recipient gets.
        if (message == null || message.getConversationType() == null || message.getTargetId() == null
                || message.getContent() == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.PARAMETER_ERROR);
                }
            });
            return;
        }
        String userId;
        synchronized (this) {
            userId = mCurrentUserId;
            message.setMessageId(sNextMessageId.getAndIncrement());
            message.setSenderUserId(userId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENDING);
            if (userId != null) {
                conv(userId, message.getConversationType(), message.getTargetId(), true).messages.add(message);
            }
        }
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
            }
        });
        final ErrorCode error = userId == null ? ErrorCode.NOT_CONNECTED : IMServerStandIn.accept(message);
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        post(() -> {
            if (callback == null) {
                return;
            }
            if (error == null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, error);
            }
        });
        changed(message.getConversationType(), message.getTargetId());
    }

    /**
     * Up to count messages older than oldestMessageId (all when it is <= 0), newest first; objectName
     * null or empty takes every kind.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName,
            int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        final List<Message> result = new ArrayList<>();
        boolean connected;
        synchronized (this) {
            connected = mCurrentUserId != null;
            Conv conv = connected ? conv(mCurrentUserId, type, targetId, false) : null;
            if (conv != null) {
                for (int i = conv.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = conv.messages.get(i);
                    if ((oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)
                            && (objectName == null || objectName.isEmpty() || objectName.equals(m.getObjectName()))) {
                        result.add(m);
                    }
                }
            }
        }
        answer(callback, connected ? null : ErrorCode.NOT_CONNECTED, result);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        List<Conv> touched = new ArrayList<>();
        synchronized (this) {
            for (Conv conv : store().values()) {
                for (Iterator<Message> it = conv.messages.iterator(); it.hasNext(); ) {
                    int id = it.next().getMessageId();
                    for (int wanted : messageIds) {
                        if (id == wanted) {
                            it.remove();
                            if (!touched.contains(conv)) {
                                touched.add(conv);
                            }
                            break;
                        }
                    }
                }
            }
        }
        for (Conv conv : touched) {
            changed(conv.type, conv.targetId);
        }
        answer(callback, null, true);
    }

    /** Removes the conversation and its messages from this user's list. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = store().remove(key(type, targetId)) != null;
        }
        if (removed) {
            changed(type, targetId);
        }
        answer(callback, null, true);
    }

    /** Pins (or unpins) the conversation, creating it when it is not in the list yet; the screens hear of it after the callback. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
            ResultCallback<Boolean> callback) {
        boolean connected;
        synchronized (this) {
            connected = mCurrentUserId != null;
            if (connected) {
                conv(mCurrentUserId, type, targetId, true).top = top;
            }
        }
        answer(callback, connected ? null : ErrorCode.NOT_CONNECTED, true);
        if (connected) {
            changed(type, targetId);
        }
    }

    /** This user's conversations: pinned first, then the most recent first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Conv conv : store().values()) {
                int unread = 0;
                for (Message m : conv.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) {
                        unread++;
                    }
                }
                Message latest = conv.messages.isEmpty() ? null : conv.messages.get(conv.messages.size() - 1);
                list.add(new Conversation(conv.type, conv.targetId, conv.top, unread, latest));
            }
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getSentTime(), a.getSentTime()));
        answer(callback, null, list);
    }

    public void setMessageReceivedStatus(int messageId, Message.ReceivedStatus status, ResultCallback<Boolean> callback) {
        Message found = null;
        synchronized (this) {
            for (Conv conv : store().values()) {
                for (Message m : conv.messages) {
                    if (m.getMessageId() == messageId) {
                        m.setReceivedStatus(status);
                        found = m;
                    }
                }
            }
        }
        if (found != null) {
            changed(found.getConversationType(), found.getTargetId());
        }
        answer(callback, null, found != null);
    }

    /** Marks every received message of the conversation read (does not notify the screens). */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Conv conv = mCurrentUserId == null ? null : conv(mCurrentUserId, type, targetId, false);
            if (conv != null) {
                for (Message m : conv.messages) {
                    m.getReceivedStatus().setRead();
                }
            }
        }
        answer(callback, null, true);
    }

    /** Joins the chat room (created on demand); count > 0 also pulls up to that many recent messages. */
    public void joinExistChatRoom(String chatRoomId, int count, OperationCallback callback) {
        // In the SDK, joinExistChatRoom fails when the room does not already exist on the server.
        // Here the room is created on demand, so it behaves exactly like joinChatRoom.
        String userId = getCurrentUserId();
        if (userId == null || chatRoomId == null) {
            operation(callback, userId == null ? ErrorCode.NOT_CONNECTED : ErrorCode.PARAMETER_ERROR);
            return;
        }
        synchronized (this) {
            conv(userId, Conversation.ConversationType.CHATROOM, chatRoomId, true);
        }
        operation(callback, null);
        IMServerStandIn.joinRoom(chatRoomId, userId, count);
    }

    public void joinChatRoom(String chatRoomId, int count, OperationCallback callback) {
        joinExistChatRoom(chatRoomId, count, callback);
    }

    /** Leaves the chat room; its local conversation goes away. */
    public void quitChatRoom(String chatRoomId, OperationCallback callback) {
        String userId = getCurrentUserId();
        if (userId == null) {
            operation(callback, ErrorCode.NOT_CONNECTED);
            return;
        }
        IMServerStandIn.quitRoom(chatRoomId, userId);
        synchronized (this) {
            store().remove(key(Conversation.ConversationType.CHATROOM, chatRoomId));
        }
        changed(Conversation.ConversationType.CHATROOM, chatRoomId);
        operation(callback, null);
    }

    public void getChatRoomInfo(String chatRoomId, int count, ChatRoomInfo.ChatRoomMemberOrder order,
            ResultCallback<ChatRoomInfo> callback) {
        ChatRoomInfo info = IMServerStandIn.roomInfo(chatRoomId, count, order);
        answer(callback, info == null ? ErrorCode.CHATROOM_NOT_EXIST : null, info);
    }

    /** Called by the server stand-in: a message for the connected user arrives as a push. */
    void onPush(final Message message) {
        synchronized (this) {
            if (mCurrentUserId == null) {
                return;
            }
            message.setMessageId(sNextMessageId.getAndIncrement());
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setReceivedTime(System.currentTimeMillis());
            message.setReceivedStatus(new Message.ReceivedStatus(0));
            message.setSentStatus(Message.SentStatus.SENT);
            conv(mCurrentUserId, message.getConversationType(), message.getTargetId(), true).messages.add(message);
        }
        post(() -> {
            OnReceiveMessageListener listener = sReceiveListener;
            if (listener != null) {
                // left is always 0 here. The SDK passes how many more messages of the same batch
                // are still to come.
                listener.onReceived(message, 0);
            }
        });
        changed(message.getConversationType(), message.getTargetId());
    }

    /** Called by the server stand-in's reset: forgets every user's local data and the connection. */
    synchronized void wipe() {
        mStores.clear();
        mCurrentUserId = null;
    }

    private Map<String, Conv> store() {
        Map<String, Conv> store = mCurrentUserId == null ? null : mStores.get(mCurrentUserId);
        return store != null ? store : new HashMap<String, Conv>();
    }

    private Conv conv(String userId, Conversation.ConversationType type, String targetId, boolean create) {
        Map<String, Conv> store = create ? mStores.computeIfAbsent(userId, k -> new LinkedHashMap<>()) : mStores.get(userId);
        if (store == null) {
            return null;
        }
        return create ? store.computeIfAbsent(key(type, targetId), k -> new Conv(type, targetId)) : store.get(key(type, targetId));
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void changed(final Conversation.ConversationType type, final String targetId) {
        post(() -> {
            for (ConversationObserver observer : mObservers) {
                observer.onConversationChanged(type, targetId);
            }
        });
    }

    private static <T> void answer(final ResultCallback<T> callback, final ErrorCode error, final T result) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (error == null) {
                callback.onSuccess(result);
            } else {
                callback.onError(error);
            }
        });
    }

    private static void operation(final OperationCallback callback, final ErrorCode error) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }

    static synchronized void post(Runnable runnable) {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        sMainHandler.post(runnable);
    }
}

// The server side of the small working replacement of the IM kit/client written for this app: it
// stands in for the IM server that a real device would talk to. It checks tokens, keeps messages for
// users who are not connected, keeps chat rooms (members and recent messages), records what the app
// sends, and pushes to the connected client what other users (students, colleagues, chat-room
// members, "admin<id>" work notices) send. On the first connect it queues the messages of its seed
// file, stubs/res/raw/rc_push_seed.json, for their recipients.
package io.rong.imlib;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import io.rong.imkit.R;
import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CallEndMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IMServerStandIn {
    private static final String TAG = "IMServerStandIn";
    private static final int ROOM_HISTORY = 50;

    private static class Room {
        final LinkedHashSet<String> members = new LinkedHashSet<>();
        final List<Message> history = new ArrayList<>();
    }

    private static RongIMClient sClient;
    private static String sOnlineUserId;
    private static boolean sSeeded;
    private static final Map<String, List<Message>> sInbox = new HashMap<>();
    private static final Map<String, Room> sRooms = new LinkedHashMap<>();
    private static final List<Message> sAccepted = new ArrayList<>();

    private IMServerStandIn() {
    }

    /** The IM user id a token stands for: tokens are "<imUserId>.<anything>"; null for any other form. */
    public static String userIdOfToken(String token) {
        int dot = token == null ? -1 : token.indexOf('.');
        if (dot <= 0 || dot == token.length() - 1) {
            return null;
        }
        String userId = token.substring(0, dot);
        return userId.matches("[A-Za-z0-9_\\-]+") ? userId : null;
    }

    /**
     * Delivers a message to toUserId as the server would: pushed now when that user is connected,
     * else kept until they connect. For PRIVATE the targetId is the sender; for GROUP the group id.
     */
    public static synchronized Message deliver(String toUserId, Conversation.ConversationType type, String targetId,
            String fromUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(fromUserId);
        message.setSentTime(System.currentTimeMillis());
        route(toUserId, message);
        return message;
    }

    /** fromUserId sends content privately to toUserId (e.g. "student5" to "teacher1", "admin1" notices). */
    public static Message sendPrivate(String fromUserId, String toUserId, MessageContent content) {
        return deliver(toUserId, Conversation.ConversationType.PRIVATE, fromUserId, fromUserId, content);
    }

    /** fromUserId sends content in group groupId (e.g. "grp3", "clss2"); member toUserId receives it. */
    public static Message sendGroup(String fromUserId, String groupId, String toUserId, MessageContent content) {
        return deliver(toUserId, Conversation.ConversationType.GROUP, groupId, fromUserId, content);
    }

    /** fromUserId says content in chat room roomId (created on demand); the connected member gets it. */
    public static synchronized Message sendChatRoom(String fromUserId, String roomId, MessageContent content) {
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        message.setSenderUserId(fromUserId);
        message.setSentTime(System.currentTimeMillis());
        Room room = room(roomId);
        room.members.add(fromUserId);
        remember(room, message);
        if (sOnlineUserId != null && !sOnlineUserId.equals(fromUserId) && room.members.contains(sOnlineUserId)) {
            sClient.onPush(copy(message));
        }
        return message;
    }

    /** Another user (a viewer of a live broadcast, say) enters the chat room, created on demand. */
    public static synchronized void joinChatRoom(String roomId, String userId) {
        room(roomId).members.add(userId);
    }

    public static synchronized void quitChatRoom(String roomId, String userId) {
        Room room = sRooms.get(roomId);
        if (room != null) {
            room.members.remove(userId);
        }
    }

    /** Members now in the chat room; -1 when there is no such room. */
    public static synchronized int chatRoomMemberCount(String roomId) {
        Room room = sRooms.get(roomId);
        return room == null ? -1 : room.members.size();
    }

    /** Every message the app sent up to the server, oldest first (what the other side would get). */
    public static synchronized List<Message> acceptedMessages() {
        return new ArrayList<>(sAccepted);
    }

    /** The IM user id connected now, or null. */
    public static synchronized String onlineUserId() {
        return sOnlineUserId;
    }

    /** Forgets everything (queued messages, rooms, what was sent, the seed read) and the device's local IM data. */
    public static synchronized void reset() {
        sInbox.clear();
        sRooms.clear();
        sAccepted.clear();
        sSeeded = false;
        sOnlineUserId = null;
        RongIMClient.getInstance().wipe();
    }

    static synchronized void connect(RongIMClient client, String userId, Context context) {
        sClient = client;
        sOnlineUserId = userId;
        if (!sSeeded && context != null) {
            sSeeded = true;
            loadSeed(context);
        }
        List<Message> waiting = sInbox.remove(userId);
        if (waiting != null) {
            for (Message message : waiting) {
                client.onPush(message);
            }
        }
    }

    static synchronized void disconnect(String userId) {
        if (userId.equals(sOnlineUserId)) {
            sOnlineUserId = null;
        }
    }

    /** A message the connected client sends; null when taken, else why not. */
    static synchronized RongIMClient.ErrorCode accept(Message message) {
        String from = message.getSenderUserId();
        if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
            Room room = sRooms.get(message.getTargetId());
            if (room == null || !room.members.contains(from)) {
                return RongIMClient.ErrorCode.NOT_IN_CHATROOM;
            }
            remember(room, copy(message));
        } else if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            Message copy = copy(message);
            copy.setTargetId(from);
            route(message.getTargetId(), copy);
        }
        sAccepted.add(copy(message));
        return null;
    }

    static synchronized void joinRoom(String roomId, String userId, int count) {
        Room room = room(roomId);
        room.members.add(userId);
        int from = Math.max(0, room.history.size() - Math.max(0, count));
        for (Message message : room.history.subList(from, room.history.size())) {
            if (userId.equals(sOnlineUserId) && !userId.equals(message.getSenderUserId())) {
                sClient.onPush(copy(message));
            }
        }
    }

    static synchronized void quitRoom(String roomId, String userId) {
        quitChatRoom(roomId, userId);
    }

    static synchronized ChatRoomInfo roomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order) {
        Room room = sRooms.get(roomId);
        if (room == null) {
            return null;
        }
        List<String> members = new ArrayList<>(room.members);
        if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) {
            Collections.reverse(members);
        }
        return new ChatRoomInfo(roomId, members.size(), members.subList(0, Math.max(0, Math.min(count, members.size()))));
    }

    private static void route(String toUserId, Message message) {
        if (toUserId.equals(sOnlineUserId) && sClient != null) {
            sClient.onPush(message);
        } else if (!toUserId.equals(message.getSenderUserId())) {
            sInbox.computeIfAbsent(toUserId, k -> new ArrayList<>()).add(message);
        }
    }

    private static Room room(String roomId) {
        return sRooms.computeIfAbsent(roomId, k -> new Room());
    }

    private static void remember(Room room, Message message) {
        room.history.add(message);
        if (room.history.size() > ROOM_HISTORY) {
            room.history.remove(0);
        }
    }

    private static Message copy(Message message) {
        Message copy = Message.obtain(message.getTargetId(), message.getConversationType(), message.getContent());
        copy.setSenderUserId(message.getSenderUserId());
        copy.setSentTime(message.getSentTime());
        return copy;
    }

    /**
     * Seed entries: {"to", "from", "type" (conversation type name, default "private"), "targetId"
     * (default: from), "minutesAgo", "objectName", "content": {...}, "user": {"name", "portrait"}}.
     */
    private static void loadSeed(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.rc_push_seed)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            JSONArray entries = new JSONArray(out.toString("UTF-8"));
            long now = System.currentTimeMillis();
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                MessageContent content = contentOf(entry.getString("objectName"), entry.optJSONObject("content"));
                if (content == null) {
                    Log.w(TAG, "seed entry " + i + " has an unknown objectName");
                    continue;
                }
                JSONObject user = entry.optJSONObject("user");
                String from = entry.getString("from");
                if (user != null) {
                    content.setUserInfo(new UserInfo(from, user.optString("name"), Uri.parse(user.optString("portrait"))));
                }
                Conversation.ConversationType type = Conversation.ConversationType.valueOf(
                        entry.optString("type", "private").toUpperCase(Locale.ROOT));
                Message message = Message.obtain(entry.optString("targetId", from), type, content);
                message.setSenderUserId(from);
                message.setSentTime(now - entry.optLong("minutesAgo", 0) * 60000L);
                if (type == Conversation.ConversationType.CHATROOM) {
                    room(message.getTargetId()).members.add(from);
                    remember(room(message.getTargetId()), message);
                } else {
                    route(entry.getString("to"), message);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read the push seed", e);
        }
    }

    private static MessageContent contentOf(String objectName, JSONObject c) {
        if (c == null) {
            c = new JSONObject();
        }
        Object extra = c.opt("extra");
        String extraText = extra == null ? null : extra.toString();
        switch (objectName) {
            case "RC:TxtMsg":
                TextMessage text = TextMessage.obtain(c.optString("content"));
                text.setExtra(extraText);
                return text;
            case "RC:ImgTextMsg":
                RichContentMessage rich = RichContentMessage.obtain(c.optString("title"), c.optString("content"),
                        c.optString("imgUrl"), c.optString("url"));
                rich.setExtra(extraText);
                return rich;
            case "RC:ImgMsg":
                ImageMessage image = ImageMessage.obtain(Uri.parse(c.optString("thumUri")), null);
                image.setRemoteUri(Uri.parse(c.optString("imageUri")));
                image.setExtra(extraText);
                return image;
            case "RC:CallEndMsg":
                return CallEndMessage.obtain(c.optLong("duration"), c.optBoolean("video"));
            default:
                return null;
        }
    }
}

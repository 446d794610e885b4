// Small working replacement of the IM client (RongIMClient and its model), written for this app.
package io.rong.imlib.model;

import java.util.List;

/** A chat room's member count and the first members asked for, in the order asked for. */
public class ChatRoomInfo {
    public enum ChatRoomMemberOrder { RC_CHAT_ROOM_MEMBER_ASC, RC_CHAT_ROOM_MEMBER_DESC }

    private final String chatRoomId;
    private final int totalMemberCount;
    private final List<String> memberIds;

    public ChatRoomInfo(String chatRoomId, int totalMemberCount, List<String> memberIds) {
        this.chatRoomId = chatRoomId;
        this.totalMemberCount = totalMemberCount;
        this.memberIds = memberIds;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

}

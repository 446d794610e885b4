/*
 * Turns an incoming chat room Message into a ChatRoomMsg subclass by reading a JSON string from
 * the extra field of a text or image message. The JSON needs a non-empty "type" and an object
 * "data". The type picks the subclass, which gets msgType and sendTime before it parses data.
 * Unmapped types, other content kinds, empty extras and malformed JSON all yield null, so callers
 * must check the result.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.TextUtils;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomMsgFactory {
    public static ChatRoomMsg createChatRoomMsg(Message message) {
        ChatRoomMsg chatRoomMsg     = null;
        String extra                = null;
        JSONObject mJsonObject      = null;

        // Only TextMessage and ImageMessage supply an extra. Any other content leaves extra null,
        // so the method returns null.
        MessageContent messageContent = message.getContent();
        if (messageContent != null) {
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                extra = textMessage.getExtra();
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                extra = imageMessage.getExtra();
            }
        }

        if (!TextUtils.isEmpty(extra)) {
            try {
                mJsonObject = new JSONObject(extra);
                if (mJsonObject != null) {
                    // For example, {"type":"join","data":{"fromUser":{"id":"u1"}}} yields a
                    // ChatRoomMsgJoin whose getUserId is "u1". A missing type reads as "", and a
                    // missing or non-object data reads as null; either one skips creation.
                    String type = mJsonObject.optString("type");
                    JSONObject data = mJsonObject.optJSONObject("data");
                    if (!TextUtils.isEmpty(type) && data != null) {
                        // Only join, quit, msg, viewerrank and stoplive are mapped. Other strings,
                        // such as gift, barrage or pk, fall through and leave the result null.
                        if (ChatRoomMsg.MSG_TYPE_JOIN.equals(type)) {
                            //加入直播间消息
                            chatRoomMsg = new ChatRoomMsgJoin();
                            chatRoomMsg.msgType = type;
                            chatRoomMsg.sendTime = message.getSentTime();
                            // The type and time are set before parsing, so they are present even
                            // if parseJson stops partway.
                            chatRoomMsg.parseJson(data);
                        } else if (ChatRoomMsg.MSG_TYPE_QUIT.equals(type)) {
                            //退出直播间消息
                            chatRoomMsg = new ChatRoomMsgQuit();
                            chatRoomMsg.msgType = type;
                            chatRoomMsg.sendTime = message.getSentTime();
                            chatRoomMsg.parseJson(data);
                        } else if (ChatRoomMsg.MSG_TYPE_NORMAL.equals(type)) {
                            //聊天消息
                            chatRoomMsg = new ChatRoomMsgNormal();
                            chatRoomMsg.msgType = type;
                            chatRoomMsg.sendTime = message.getSentTime();
                            chatRoomMsg.parseJson(data);
                        } else if (ChatRoomMsg.MSG_TYPE_USER_LIST.equals(type)) {
                            //用户列表消息
                            chatRoomMsg = new ChatRoomMsgUserList();
                            chatRoomMsg.msgType = type;
                            chatRoomMsg.sendTime = message.getSentTime();
                            chatRoomMsg.parseJson(data);
                        } else if (ChatRoomMsg.MSG_TYPE_STOP_LIVE.equals(type)) {
                            //关播消息
                            chatRoomMsg = new ChatRoomMsgStopLive();
                            chatRoomMsg.msgType = type;
                            chatRoomMsg.sendTime = message.getSentTime();
                            chatRoomMsg.parseJson(data);
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed extra text ends up here, and the result stays null.
                e.printStackTrace();
            } catch (Exception e2) {
                // A runtime error thrown inside a subclass parseJson is printed and swallowed. The
                // instance already assigned is still returned, holding whatever fields were set
                // before the throw.
                e2.printStackTrace();
            }
        }

        return chatRoomMsg;
    }
}

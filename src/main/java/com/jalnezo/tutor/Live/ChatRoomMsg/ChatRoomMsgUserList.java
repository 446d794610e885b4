/*
 * Holds a viewer list taken from a chat room message: parseJson turns each object in the JSON
 * "list" array into a LiveUserModelItem and appends it to userList. The other two methods return
 * null, so this message gives no display text and no user id.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众列表（viewerrank）：data 为 {"list": [{id, name, avatar}, ...]}，按排名先后。不在消息列表中显示，也没有用户 id。
 */
public class ChatRoomMsgUserList extends ChatRoomMsg {
    public List<LiveUserModelItem> userList = new ArrayList<>();

    /**
     * Appends rather than replaces, so parsing twice into one instance repeats the entries. A null
     * object or a missing "list" leaves userList as it was.
     */
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONArray jsonArrayList = jsonObject.optJSONArray("list");
            if (jsonArrayList != null) {
                for (int i = 0; i < jsonArrayList.length(); i++) {
                    LiveUserModelItem user = new LiveUserModelItem();
                    user.parseJson(jsonArrayList.optJSONObject(i));
                    this.userList.add(user);
                }
            }
        }
    }

    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        return null;
    }

    public String getUserId() {
        return null;
    }
}

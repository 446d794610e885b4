/*
 * Join notice for a viewer entering the live room. It reads the user from data.fromUser and
 * renders a clickable name followed by a fixed white suffix.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

public class ChatRoomMsgJoin extends ChatRoomMsg {
    public LiveUserModelItem user   = new LiveUserModelItem();

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject jsonObjectFromUser = jsonObject.optJSONObject("fromUser");
            this.user.parseJson(jsonObjectFromUser);
        }
    }

    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        // The builder is made once, so later calls return the same text and ignore a new listener.
        if (this.builder == null) {
            this.builder = new SpannableStringBuilder();

            int startIndex  = this.builder.length();
            //根据获取的信息进行显示
            String userName = this.user.userName != null ? this.user.userName : "";
            this.builder.append(userName);
            UserClickSpan userClickSpan = new UserClickSpan(listener, this.user);
            this.builder.setSpan(userClickSpan, startIndex, startIndex + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int tempStartIndex = this.builder.length();
            String joinContent = " 加入了直播间";
            this.builder.append(joinContent);
            this.builder.setSpan(new ForegroundColorSpan(0xFFFFFFFF), tempStartIndex, tempStartIndex + joinContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return this.builder;
    }

    /**
     * Returns null if no fromUser was parsed, or "" if that object had no id.
     */
    public String getUserId() {
        return this.user.userId;
    }
}

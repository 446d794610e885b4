/*
 * Ordinary chat line: it parses the sender, the recipient, the text and a pos number. It renders
 * the sender's name plus a full-width colon as one clickable span, followed by the text in white.
 * Only fromUser and content reach the rendered line; toUser and pos are stored but not used in
 * this class.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

public class ChatRoomMsgNormal extends ChatRoomMsg {
    public LiveUserModelItem fromUser   = new LiveUserModelItem();
    public LiveUserModelItem toUser     = new LiveUserModelItem();
    public String content               = null;
    public int pos                      = 0;

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            JSONObject jsonObjectFromUser = jsonObject.optJSONObject("fromUser");
            this.fromUser.parseJson(jsonObjectFromUser);

            JSONObject jsonObjectToUser = jsonObject.optJSONObject("toUser");
            this.toUser.parseJson(jsonObjectToUser);

            // optString gives "" and optInt gives 0 when the key is absent.
            this.content = jsonObject.optString("content");
            this.pos = jsonObject.optInt("pos");
        }
    }

    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        if (this.builder == null) {
            this.builder = new SpannableStringBuilder();
            //根据获取的信息进行显示
            int startIndex  = this.builder.length();
            // The colon sits inside the clickable span: the name "abc" gives "abc：" spanning
            // [0,4).
            String username = this.fromUser.userName + "：";
            this.builder.append(username);
            UserClickSpan userClickSpan = new UserClickSpan(listener, this.fromUser);
            this.builder.setSpan(userClickSpan, startIndex, startIndex + username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Empty or missing text leaves only the name. The text "hi" after "abc：" is colored
            // over [4,6).
            if (!TextUtils.isEmpty(this.content)) {
                startIndex = this.builder.length();
                this.builder.append(this.content);
                this.builder.setSpan(new ForegroundColorSpan(0xFFFFFFFF), startIndex, startIndex + this.content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return this.builder;
    }

    /**
     * The sender's id is what identifies this line.
     */
    public String getUserId() {
        return this.fromUser.userId;
    }
}

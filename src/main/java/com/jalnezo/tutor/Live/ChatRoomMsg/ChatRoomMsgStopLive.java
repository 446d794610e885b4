/*
 * Stop-live notice carrying two counters from data. Each is 0 when absent or when no data was
 * parsed. It renders no text and reports no user id.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import android.text.SpannableStringBuilder;

import com.jalnezo.hacommon.Spannable.SpannableListener;

import org.json.JSONObject;

public class ChatRoomMsgStopLive extends ChatRoomMsg {
    public int viewercount;
    public int liveticket;

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.viewercount = jsonObject.optInt("viewercount");
            this.liveticket = jsonObject.optInt("liveticket");
        }
    }

    public SpannableStringBuilder builderSpannable(SpannableListener listener) {
        return null;
    }

    public String getUserId() {
        return null;
    }
}

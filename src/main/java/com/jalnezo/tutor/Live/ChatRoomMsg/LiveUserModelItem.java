/*
 * User reference in message payloads, read from the keys id, name and avatar. A null object leaves
 * all three null; absent keys become "" through optString.
 */
package com.jalnezo.tutor.Live.ChatRoomMsg;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class LiveUserModelItem extends HAModel implements HAJsonParser {
    public String userId;
    public String userName;
    public String userAvatar;

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.userId = jsonObject.optString("id");
            this.userName = jsonObject.optString("name");
            this.userAvatar = jsonObject.optString("avatar");
        }
    }
}

/*
 * Holds one address book entry read from JSON. Every field is a string, and missing keys become
 * empty strings through optString.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

/**
 * 通讯录
 */

public class ContactModelItem extends HAModel implements HAJsonParser {

    public String id; //编号
    public String name; //名称
    public String avatar; //头像
    public String actor; //角色
    public String phone; //联系方式

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.id = o.optString("id");
            this.name = o.optString("name");
            this.avatar = o.optString("avatar");
            // actor holds the contact's role exactly as the server sends it.
            this.actor = o.optString("actor");
            this.phone = o.optString("phone");
        }
    }
}

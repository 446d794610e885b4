/*
 * Reads one uploaded file's ids, type, picture URL and name from a JSON object.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class StudentWorkGridModelItem extends HAModel implements HAJsonParser {

    public int id;//上传id
    public int type; //文件类型
    public int itmId; //被评阅id
    public String picUrl;
    public String name;

    @Override
    public void parseJson(JSONObject jsonObject) {
        // With a null object the fields keep their defaults. Absent numeric keys read as 0 and
        // absent text keys as empty strings.
        if(jsonObject != null){
            this.id = jsonObject.optInt("id");
            this.type = jsonObject.optInt("type");
            this.picUrl = jsonObject.optString("picurl");
            this.name = jsonObject.optString("name");
            this.itmId = jsonObject.optInt("itm_id");
        }
    }
}

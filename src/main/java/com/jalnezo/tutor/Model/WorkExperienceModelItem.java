/*
 * Reads one work-experience record from a JSON object: id, company name, start and end text,
 * content and title.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class WorkExperienceModelItem extends HAModel implements HAJsonParser,Serializable {

    public String id; //标题id
    public String startTime;//开始时间
    public String endTime;//结束时间
    public String enterpriseName;//企业名
    public String content;//记录
    public String title;//标题
    public String result;

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field null. Missing keys give empty strings, and start and
        // end are stored as received without date parsing.
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.enterpriseName = jsonObject.optString("enterprise") ;
            this.startTime = jsonObject.optString("start");
            this.endTime = jsonObject.optString("end");
            this.content = jsonObject.optString("content");
            this.title = jsonObject.optString("title");
        }

    }
}

/*
 * Holds one row of the weekly report list: student name, score, the period as title, the
 * weeklyfile value as picture text, a formatted creation time, week index, id and status.
 */
package com.jalnezo.tutor.Model;

import android.text.TextUtils;

import com.jalnezo.tutor.Utils.DateUtils;
import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class WeeklyReportModelItem extends HAModel implements HAJsonParser {

    public String studentName;
    public String score;
    public String title;
    public String pic;
    public String date;
    public String weekIndex;

    public int state;
    public String id;
    public String content ;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.studentName = jsonObject.optString("student_name");
            // score defaults to the text 0, and stat is read as an int, so a missing status gives
            // 0.
            this.score = jsonObject.optString("score","0");
            this.title = jsonObject.optString("period");
            this.pic = jsonObject.optString("weeklyfile");
            String date = jsonObject.optString("create_ts","");
            // date stays null when create_ts is absent or empty; otherwise DateUtils formats it.
            if(!TextUtils.isEmpty(date)){
                this.date = DateUtils.stampToDateYYMMDDHHMM(date);
            }

            this.weekIndex = jsonObject.optString("weekidx");
            this.id = jsonObject.optString("id");
            this.state = jsonObject.optInt("stat");
        }

    }
}

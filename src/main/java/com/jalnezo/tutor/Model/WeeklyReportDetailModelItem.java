/*
 * Holds the full detail of one weekly report read from a JSON object: author, title, content,
 * score, location, year, month, week index, picture URLs from the weeklyfile array, and the
 * teacher's review. The creation timestamp is turned into display text through DateUtils.
 */
package com.jalnezo.tutor.Model;

import android.text.TextUtils;

import com.jalnezo.tutor.Utils.DateUtils;
import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklyReportDetailModelItem extends HAModel implements HAJsonParser,Serializable {


    public String studentId;
    public String studentName;
    public String studentAvatar;

    public String reviews;//点评
    public String title;//标题
    public String content;//内容
    public String score;//评分
    public String location;//地址
    public String id;
    /**
     * Filled from the url of each weeklyfile entry, in array order.
     */
    public ArrayList<String> pictureUrlList = new ArrayList<>();
    public String year;
    public String month;
    public String weekIndex;

    /**
     * Holds month-day text from DateUtils.stampToDateMMDD and stays null when create_ts is missing
     * or empty.
     */
    public String date;

    public String teacherName;
    public String teacherAvatar;

    //点评
    public String reviewsTime;


    @Override
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject  != null){
            this.id = jsonObject.optString("id");

            this.studentId = jsonObject.optString("student_id");//学生id
            this.studentName = jsonObject.optString("student_name");//学生名字
            this.studentAvatar = jsonObject.optString("student_avatar");//学生头像

            this.content = jsonObject.optString("content");//周记内容
            // score falls back to the text 0 when absent, unlike most other fields here, which
            // fall back to empty strings.
            this.score = jsonObject.optString("score","0");//周记评分
            this.location = jsonObject.optString("location");//周记位置

            this.title = jsonObject.optString("title");//周记标题

            this.year = jsonObject.optString("year");
            this.month = jsonObject.optString("month");
            this.weekIndex = jsonObject.optString("weekidx");

            String createTime = jsonObject.optString("create_ts","");
            // TextUtils.isEmpty skips conversion for an absent or empty timestamp, which leaves
            // date null.
            if(!TextUtils.isEmpty(createTime)){
                date = DateUtils.stampToDateMMDD(createTime);
            }

            JSONArray jsonArray = jsonObject.optJSONArray("weeklyfile");
            // A missing or empty weeklyfile array leaves pictureUrlList as it was.
            if(jsonArray != null && jsonArray.length()>0){
                for(int i = 0; i<jsonArray.length(); i++){
                    JSONObject object = jsonArray.optJSONObject(i);
                    pictureUrlList.add(object.optString("url"));
                }
            }
            //点评
            this.teacherName = jsonObject.optString("teacher_name");
            this.teacherAvatar = jsonObject.optString("teacher_avatar");
            this.reviews = jsonObject.optString("reviews");
            String reviewsTime = jsonObject.optString("create_ts","");
            if(!TextUtils.isEmpty(reviewsTime)){
               // The literal text null is also excluded, since a JSON null may come back as that
               // text. Only a real timestamp string reaches stampToDateYYMMDDHHMM.
               if(!reviewsTime.equals("null")){
                   this.reviewsTime = DateUtils.stampToDateYYMMDDHHMM(reviewsTime);
               }
            }

        }


    }
}

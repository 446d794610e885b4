/*
 * Holds one check-in record read from JSON and derives a date string plus numeric year, month and
 * day from its time field. Being Serializable, a record can be put into an Intent or Bundle extra.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.tutor.Utils.DateUtils;
import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 签到
 */
public class CheckInModelItem extends HAModel implements HAJsonParser, Serializable{

    public int status; //签到状态
    public String reason; //原因文字描述
    public String time; //签到时间
    public String strDate;
    public String longitude; //签到地点经度
    public String latitude; //签到地点纬度
    public String address;
    public String distance; //距离
    public int year;
    public int month;
    public int day;

    @Override
    public void parseJson(JSONObject o) {
        if (o != null) {
            this.status = o.optInt("stat");
            this.distance = o.optString("distance");
            this.longitude = o.optString("lng");
            this.latitude = o.optString("lat");
            this.time = o.optString("time");
            this.reason = o.optString("reason");
            this.address = o.optString("addr");
            // Parsing reads only the leading yyyy-MM-dd part of time, because parse(String)
            // ignores trailing text such as a clock time. Formatting the result back gives the
            // plain date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            // An empty or malformed time prints the stack trace and leaves strDate unset, which is
            // null on a new item.
            try {
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                this.strDate = sdf.format(date);
            }
            try {
                // Each part is parsed in its own try block, so one failure leaves only that field
                // at its previous value, which is 0 on a new item.
                this.year = Integer.valueOf(DateUtils.convertToString(DateUtils.convertToDate(time, "yyyy-MM-dd"), "yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.month = Integer.valueOf(DateUtils.convertToString(DateUtils.convertToDate(time, "yyyy-MM-dd"), "MM"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.day = Integer.valueOf(DateUtils.convertToString(DateUtils.convertToDate(time, "yyyy-MM-dd"), "dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

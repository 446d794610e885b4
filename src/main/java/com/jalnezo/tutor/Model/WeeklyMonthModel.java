/*
 * Turns a JSON object into the month and year text plus a list of WeeklyYearModelItem, one for
 * each non-empty key of the months object. Each item holds that key as its year and the key's
 * array values as its month list.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeeklyMonthModel extends HAModel implements HAJsonParser {

    public String month;
    public String year;
    public JSONObject months;

    public ArrayList<WeeklyYearModelItem> weeklyYearModelItemList = new ArrayList<>();

    @Override
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject != null){
            this.month = jsonObject.optString("month","");
            this.year =  jsonObject.optString("year","");

            this.months =  jsonObject.optJSONObject("months");
            // The list is cleared before the null check, so a response without months leaves an
            // empty list rather than stale entries.
            this.weeklyYearModelItemList.clear();
            if (months == null) {
                return;
            }
            Iterator<String> keys = months.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray jsonArray = months.optJSONArray(key);
                // Keys with empty arrays are skipped and add no item. Values are read with
                // optString, so numeric months are stored as their text.
                if(jsonArray.length() > 0){
                    List<String> arrayList = new ArrayList<>();
                    for(int i = 0 ; i < jsonArray.length() ; i++){
                        arrayList.add(jsonArray.optString(i));
                    }
                    WeeklyYearModelItem year = new WeeklyYearModelItem();
                    year.setYear(key);
                    year.setMonthList(arrayList);

                    weeklyYearModelItemList.add(year);
                }
            }
        }
    }
}

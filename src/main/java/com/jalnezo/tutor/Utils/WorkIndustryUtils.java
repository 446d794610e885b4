/*
 * Loads industry names and ids from two resource arrays into parallel lists at construction. It
 * then returns the name at the index where a given id is found.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import com.jalnezo.tutor.R;

import java.util.ArrayList;

public class WorkIndustryUtils {
    public static WorkIndustryUtils instance;
    public ArrayList<String> industryNameList = new ArrayList<String>();
    public ArrayList<Integer> industryIdList = new ArrayList<Integer>();
    /**
     * Static, so the context of the last constructed instance is shared by all instances.
     */
    private static Context mContext;

    public WorkIndustryUtils(Context context) {
        mContext = context;
        industryNameList();
        industryIdList();
    }

    public ArrayList<String> industryNameList(){
        String[] industryName = mContext.getResources().getStringArray(R.array.industry_name);
        for (int i = 0; i < industryName.length; i++) {
            industryNameList.add(industryName[i]);
        }
        return industryNameList;
    }
    public ArrayList<Integer> industryIdList(){
        // These ids are paired with industry_name by position only, so both arrays need the same
        // order and length.
        int[] positionTypeId = mContext.getResources().getIntArray(R.array.industry_id);

        for (int i = 0; i < positionTypeId.length; i++) {
            industryIdList.add(positionTypeId[i]);
        }
        return industryIdList;
    }

    /**
     * 根据industry_id返回行业名称
     */
    public String getIndustryNameById(int industryId) {
        // An unknown id leaves the index at 0, so the first industry name comes back; an empty
        // list makes get(0) throw.
        int industryIndex = 0;
        for (int i = 0;i<industryIdList.size(); i++) {
            if (industryId == industryIdList.get(i)) {
                industryIndex = i;
                break;
            }
        }
        return industryNameList.get(industryIndex);
    }
}

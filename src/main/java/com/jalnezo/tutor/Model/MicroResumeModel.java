/*
 * Builds a micro-résumé from one JSON object. Text fields are copied directly, each "jobexp"
 * element becomes a WorkExperienceModelItem in workExperienceModelItemList, and the "info" object
 * is handed to a MicroResumeBasicInfoModelItem.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MicroResumeModel extends HAModel implements HAJsonParser {

    public String skill;
    public String birthday;
    /**
     * Raw job-experience array as received, kept alongside the parsed list.
     */
    public JSONArray jobexp;
    public String resume;
    public String campusexp;

    public List<WorkExperienceModelItem> workExperienceModelItemList=new ArrayList<WorkExperienceModelItem>();

    public MicroResumeBasicInfoModelItem microResumeBasicInfoModelItem;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            skill = json.optString("skill");
            birthday = json.optString("birthday");
            resume = json.optString("resume");
            campusexp = json.optString("campusexp");

            jobexp = json.optJSONArray("jobexp");
            // The list is cleared only when a non-empty array arrives, so a missing or empty
            // "jobexp" leaves entries from an earlier parse in place.
            if(jobexp != null && jobexp.length()>0)
            {
                workExperienceModelItemList.clear();
                for(int i=0;i<jobexp.length();i++)
                {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed straight to the item's parseJson.
                    JSONObject jsonObject=jobexp.optJSONObject(i);
                    WorkExperienceModelItem workExperienceModelItem = new WorkExperienceModelItem();
                    workExperienceModelItem.parseJson(jsonObject);
                    workExperienceModelItemList.add(workExperienceModelItem);
                }
            }

            JSONObject infoJSONObject=json.optJSONObject("info");
            // Without an "info" object the basic-info item is not replaced, so it stays null on a
            // fresh instance.
            if(infoJSONObject!=null)
            {
                microResumeBasicInfoModelItem=new MicroResumeBasicInfoModelItem();
                microResumeBasicInfoModelItem.parseJson(infoJSONObject);
            }
        }
    }
}

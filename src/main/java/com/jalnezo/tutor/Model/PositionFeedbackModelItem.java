/*
 * Reads one feedback entry for a job: employer name and logo, job name, feedback text, its
 * timestamp and a status code.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class PositionFeedbackModelItem extends HAModel implements HAJsonParser {

    public String feedbackTs;
    public int status;
    public String enterpriseName;
    public String enterpriseLogo;
    public String feedback;
    public String jobName;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            // The explicit "" fallback equals optString's own default, so a missing timestamp is
            // empty like the other text fields.
            feedbackTs = json.optString("feedback_ts", "");
            status = json.optInt("status");
            enterpriseName = json.optString("enterprise_name");
            enterpriseLogo = json.optString("enterprise_logo");
            feedback = json.optString("feedback");
            jobName = json.optString("job_name");
        }
    }
}

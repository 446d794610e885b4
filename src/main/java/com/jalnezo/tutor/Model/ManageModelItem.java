/*
 * Parses one student summary row. It holds identity, int status flags and counts, the company area
 * and a check-in rate, which is turned into a one-decimal percentage string for display.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class ManageModelItem extends HAModel implements HAJsonParser {
    public String userId;
    public String userName;
    public String userAvatar;
    public String checkInRate;
    public int selfTrainee;
    public int trainee;
    public int tuition;
    public int employment;
    public int selflodging;
    public int payment;
    public String companyArea;
    public int number;
    /**
     * Private and created per item, with the same pattern as the other items, so 0 prints as
     * "0.0".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.userAvatar = jsonObject.optString("avatar");
            this.userName = jsonObject.optString("name");
            this.userId = jsonObject.optString("id");
            this.payment = jsonObject.optInt("payment");
            // Example: a checkin_rate of 0.333 becomes a float of about 33.3 and prints as "33.3".
            // A missing rate gives "0.0".
            this.checkInRate = decimalFormat.format((float) jsonObject.optDouble("checkin_rate", 0) * 100);
            this.selfTrainee = jsonObject.optInt("selftrainee");
            this.trainee = jsonObject.optInt("trainee");
            this.tuition = jsonObject.optInt("tuition");
            this.employment = jsonObject.optInt("employment");
            this.selflodging = jsonObject.optInt("selflodging");
            this.companyArea = jsonObject.optString("company_area");
            this.number=jsonObject.optInt("number", 0);
        }
    }
}

/*
 * Maps one department JSON object onto fields. Most values are copied as they are. The check-in
 * rate is the exception: it is turned into a one-decimal percentage string, which is the form
 * DepartmentModel's list holds for display.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class DepartmentModelItem extends HAModel implements HAJsonParser {
    public String id;
    public String departmentAvatar;
    public String universityId;
    public String departmentName;
    public String checkInRate;
    public String averagePayment;
    public String warningNumber;
    public String insuranceNum;//购买安全保险人数
    public String selfLodgingNum;//自赁住宿人数
    public int teacherNum;     //教师人数
    public int studentNum;     //专业人数
    public int employmentNum;  //就业人数
    public int tuitionNum;     //培养方案人数
    public int checkinNum;     //签到人数
    public int selfTraineeNum; //自主实习人数
    public int traineeNum;     //实习人数
    public String mark;
    public int number;


    /**
     * One formatter per item, with at least one integer digit and exactly one fractional digit, so
     * 0 prints as "0.0".
     */
    DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field at its default: null strings and 0 ints.
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.departmentAvatar = jsonObject.optString("avatar");
            this.universityId = jsonObject.optString("univ_id");
            this.departmentName = jsonObject.optString("name");
            // The rate is a fraction, widened to float and scaled by 100. For example, 0.856
            // becomes "85.6", 1 becomes "100.0", and a missing key falls back to 0 and gives
            // "0.0".
            this.checkInRate = decimalFormat.format((float) jsonObject.optDouble("checkin_rate", 0) * 100);
            this.averagePayment = jsonObject.optString("average_payment");
            this.warningNumber = jsonObject.optString("warning_num");
            // These counts stay strings, while the counts below are ints, so a missing key gives
            // "" here but 0 there.
            this.insuranceNum = jsonObject.optString("insurance_num");
            this.selfLodgingNum = jsonObject.optString("selflodging_num");
            this.teacherNum = jsonObject.optInt("teacher_num");
            this.studentNum = jsonObject.optInt("student_num");
            this.employmentNum = jsonObject.optInt("employment_num");
            this.tuitionNum = jsonObject.optInt("tuition_num");
            this.checkinNum = jsonObject.optInt("checkin_num");
            this.selfTraineeNum = jsonObject.optInt("selftrainee_num");
            this.traineeNum = jsonObject.optInt("trainee_num");
            this.mark=jsonObject.optString("mark");
            this.number = jsonObject.optInt("number", 0);
        }
    }
}

/*
 * Holds a university's summary figures read from a JSON object: name, avatar, average payment,
 * check-in rate and several head counts.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class UniversityModelItem extends HAModel implements HAJsonParser, Serializable {
    public String name;
    public String avatar;//学校头像
    public String averagePayment;
    public String checkRate;

    public int studentNum;
    public int traineeNum;//学生在实习
    public int tuitionNum;//学费
    public int employmentNum;//已就业
    public int selfTraineeNum;//未上传
    public int teacherNum;//老师数量

    /**
     * The pattern keeps at least one integer digit and exactly one decimal, so 0 prints as 0.0.
     * Each instance has its own formatter, which parseJson uses.
     */
    DecimalFormat df = new DecimalFormat("##0.0");

    @Override
    public void parseJson(JSONObject jsonObject) {
        if(jsonObject  != null){

            this.name = jsonObject.optString("name");
            this.avatar = jsonObject.optString("avatar");
            this.averagePayment = jsonObject.optString("average_payment");
            // checkin_rate arrives as a fraction and is scaled to a percentage, so 0.856 becomes
            // about 85.6 and formats as 85.6. A missing key yields 0.0.
            this.checkRate = df.format((float) jsonObject.optDouble("checkin_rate", 0) * 100);

            this.studentNum = jsonObject.optInt("student_num");
            this.traineeNum = jsonObject.optInt("trainee_num");
            this.tuitionNum = jsonObject.optInt("tuition_num");
            this.employmentNum = jsonObject.optInt("employment_num");
            this.selfTraineeNum = jsonObject.optInt("selftrainee_num");
            this.teacherNum = jsonObject.optInt("teacher_num");

        }

    }
}

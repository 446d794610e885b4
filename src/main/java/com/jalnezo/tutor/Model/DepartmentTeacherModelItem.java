/*
 * Parses one teacher entry. It holds the teacher's own fields plus the statistics of the teacher's
 * group, read from a nested "grp" object. When "grp" is absent, every group field keeps its
 * default value: null strings and 0 ints.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class DepartmentTeacherModelItem extends HAModel implements HAJsonParser {

    public String avatar;
    public String phone;
    public String departmentId;
    public String titleId;
    public int gender;
    public String name;
    public String id;
    public String groupId;
    // 组信息
    public String checkInRate;//签到率
    public String averagePayment;//薪酬平均值
    public String warningNumber;//预警人数
    public String insuranceNum;//购买安全保险人数
    public String selfLodgingNum;//自赁住宿人数
    public int teacherNum;     //教师人数
    public int studentNum;     //专业人数
    public int employmentNum;  //就业人数
    public int tuitionNum;     //培养方案人数
    public int checkinNum;     //签到人数
    public int selfTraineeNum; //自主实习人数
    public int traineeNum;     //实习人数
    public int groupNum;

    DecimalFormat decimalFormat = new DecimalFormat("##0.0");
    public int number;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {

            this.avatar = jsonObject.optString("avatar");
            this.phone = jsonObject.optString("phone");
            this.departmentId = jsonObject.optString("department_id");
            this.titleId = jsonObject.optString("title_id");
            this.gender = jsonObject.optInt("gender");
            this.name = jsonObject.optString("name");
            this.id = jsonObject.optString("id");
            this.number=jsonObject.optInt("number", 0);
            // The group statistics live in a nested object rather than at the top level.
            JSONObject jsonObjectGroup = jsonObject.optJSONObject("grp");
            if (null != jsonObjectGroup) {

                // Same scaling as the department item: a grp checkin_rate of 0.5 becomes "50.0",
                // and a missing rate becomes "0.0".
                this.checkInRate = decimalFormat.format((float) jsonObjectGroup.optDouble("checkin_rate", 0) * 100);
                // The string statistics fall back to "0" here, unlike the department item, where a
                // missing key gives "".
                this.averagePayment = jsonObjectGroup.optString("average_payment", "0");
                this.warningNumber = jsonObjectGroup.optString("warning_num", "0");
                this.insuranceNum = jsonObjectGroup.optString("insurance_num", "0");
                this.selfLodgingNum = jsonObjectGroup.optString("selflodging_num", "0");
                this.teacherNum = jsonObjectGroup.optInt("teacher_num", 0);
                this.studentNum = jsonObjectGroup.optInt("student_num", 0);
                this.employmentNum = jsonObjectGroup.optInt("employment_num", 0);
                this.tuitionNum = jsonObjectGroup.optInt("tuition_num", 0);
                this.checkinNum = jsonObjectGroup.optInt("checkin_num", 0);
                this.selfTraineeNum = jsonObjectGroup.optInt("selftrainee_num", 0);
                this.traineeNum = jsonObjectGroup.optInt("trainee_num", 0);
                this.groupNum = jsonObjectGroup.optInt("grp_num", 0);
                // After a parse that found "grp", groupNum and studentNum are never 0: a missing
                // or zero grp_num or student_num is stored as 1. For example, grp_num 0 gives
                // groupNum 1, and grp_num 3 stays 3.
                if (groupNum == 0)
                    groupNum = 1;
                if (studentNum == 0)
                    studentNum = 1;
                // groupId is set only from the nested object, so a teacher without "grp" keeps a
                // null groupId.
                this.groupId = jsonObjectGroup.optString("id");

            }
        }
    }

}

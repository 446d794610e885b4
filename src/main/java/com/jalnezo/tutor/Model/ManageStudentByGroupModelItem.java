/*
 * Parses one student's fieldwork status row. Nearly every field is kept as the raw string the
 * server sends. The check-in rate is the exception: it is turned into a one-decimal percentage.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class ManageStudentByGroupModelItem extends HAModel implements HAJsonParser {
    public String studentId;
    public String studentName;
    public String studentAvatar;
    public String checkinRate;//签到率
    public String selfTrainee;//自主实习
    public String traineeStatus;//实习状态
    public String tuition;//培养方案
    public String payment;//薪酬
    public String insurance;//保险
    public String employment;//求职情况
    public String traineeClassRoomScore;//实习课堂成绩
    public String traineeStay;//实习住宿情况
    public String traineeAgreement;//实习协议
    public String traineeSite;//实习地点
    public String graduationPaper;//毕设情况
    public String enterpriseQualification;//企业资格证书
    public String graduationDesign;//毕业设计
    public String informationCollection;//就业信息收集
    public String traineeReport;//实习报告

    /**
     * Per-item formatter, with at least one integer digit and one decimal place.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("##0.0");

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {

            this.studentId = jsonObject.optString("id");
            this.studentName = jsonObject.optString("name");
            this.studentAvatar = jsonObject.optString("avatar");
            // For example, 0.9 becomes "90.0", and a missing rate becomes "0.0".
            this.checkinRate = decimalFormat.format((float) jsonObject.optDouble("checkin_rate", 0) * 100);
            this.traineeStatus = jsonObject.optString("trainee");
            this.selfTrainee = jsonObject.optString("selftrainee");
            this.tuition = jsonObject.optString("tuition");
            // Several fields use differently named keys: traineeSite reads "company_area",
            // traineeClassRoomScore reads "mark", traineeStay reads "selflodging" and
            // traineeReport reads "summary".
            this.traineeSite = jsonObject.optString("company_area");
            this.payment = jsonObject.optString("payment");
            this.employment = jsonObject.optString("employment");
            this.insurance = jsonObject.optString("insurance");
            this.traineeClassRoomScore = jsonObject.optString("mark");
            this.traineeStay = jsonObject.optString("selflodging");
            this.traineeAgreement = jsonObject.optString("trainagree");
            this.enterpriseQualification = jsonObject.optString("qualification");
            this.traineeReport = jsonObject.optString("summary");
            // graduationPaper reads "paperdesign", graduationDesign reads "graddesign" and
            // informationCollection reads "employinfo". Renaming a field means keeping its key.
            this.graduationPaper = jsonObject.optString("paperdesign");
            this.graduationDesign = jsonObject.optString("graddesign");
            this.informationCollection = jsonObject.optString("employinfo");
        }
    }
}

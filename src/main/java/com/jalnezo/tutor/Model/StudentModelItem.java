/*
 * Flattens one student's profile JSON into a single Serializable object. Top-level keys fill the
 * student's own fields, while the nested class, university, department, tutor, teacher, company,
 * specialty and group objects each fill their own group of fields. Every nested object is
 * optional; when one is absent, its fields keep their previous values, which are null or 0 on a
 * fresh instance. The check-in rate is converted last.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class StudentModelItem extends HAModel implements HAJsonParser, Serializable {

    /**
     * Student number, read from "sid". It is separate from userId, which holds the record's "id".
     */
    public String sid;
    public String phone;
    public String userId;
    public String userName;
    public int gender;
    public String userAvatar;
    public String title;
    public String resume;
    public String className;
    public String universityName;
    public String departmentName;
    public String specialtyName;
    public String groupId;
    public String groupName;
    public int tutorId;
    public String tutorName;
    public String tutorAvatar;
    public String tutorPhone;
    public int teacherId;
    public String teacherName;
    public int teacherGender;
    public String teacherAvatar;
    public String firstLink;
    public String secondLink;
    public String firstNum;
    public String secondNum;
    public String homeAddress;
    public int zipCode;
    public int payment;
    public int companyId;
    public String companyName;
    public String companyManagerName;
    public String companyManagerPhone;
    public int tradeId;
    public String companyAddress;
    public int areaId;
    public int grade;
    public String teacherPhone;
    public int teacherTitleId;
    /**
     * Filled at the end of parseJson from "checkin_rate": the double is cast to float, multiplied
     * by 100 and turned into text. So 0.5 gives "50.0", and a missing key gives "0.0".
     */
    public String checkinRate;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {

            // The student's own id and name come from the top-level "id" and "name" keys, not from
            // any nested object.
            userId = json.optString("id");
            userName = json.optString("name");
            phone = json.optString("phone");
            gender = json.optInt("gender");
            userAvatar = json.optString("avatar");
            title = json.optString("title");
            sid = json.optString("sid");
            resume = json.optString("resume");
            grade = json.optInt("grade");

            // Only the class name is kept from this object; the key is read as spelled here.
            JSONObject clssJSONObject = json.optJSONObject("clss");
            if (clssJSONObject != null) {
                className = clssJSONObject.optString("name");
            }

            JSONObject universityJSONObject = json.optJSONObject("university");
            if (universityJSONObject != null) {
                universityName = universityJSONObject.optString("name");
            }

            JSONObject departmentJSONObject = json.optJSONObject("department");
            if (departmentJSONObject != null) {
                departmentName = departmentJSONObject.optString("name");
            }

            // Tutor and teacher objects are read independently. tutorId and teacherId read 0 when
            // their object lacks "id".
            JSONObject tutorJSONObject = json.optJSONObject("tutor");
            if (tutorJSONObject != null) {
                tutorId = tutorJSONObject.optInt("id");
                tutorName = tutorJSONObject.optString("name");
                tutorAvatar = tutorJSONObject.optString("avatar");
                tutorPhone = tutorJSONObject.optString("phone");
            }
            JSONObject teacherJSONObject = json.optJSONObject("teacher");
            if (teacherJSONObject != null) {
                teacherId = teacherJSONObject.optInt("id");
                teacherName = teacherJSONObject.optString("name");
                teacherGender = teacherJSONObject.optInt("gender");
                teacherPhone = teacherJSONObject.optString("phone");
                teacherTitleId = teacherJSONObject.optInt("title_id");
                teacherAvatar = teacherJSONObject.optString("avatar");
            }

            firstLink = json.optString("first_link");
            secondLink = json.optString("second_link");
            firstNum = json.optString("first_num");
            secondNum = json.optString("second_num");
            homeAddress = json.optString("home_addr");
            // zipcode is read as an int, so a text value such as "012345" becomes 12345 and
            // leading zeros are lost.
            zipCode = json.optInt("zipcode");
            payment = json.optInt("payment");

            // Company fields use the same short keys as NewCompanyModelItem; tradeId and areaId
            // here come from the company object, not the student.
            JSONObject companyJSONObject = json.optJSONObject("company");
            if (companyJSONObject != null) {
                companyId = companyJSONObject.optInt("id");
                companyName = companyJSONObject.optString("name");
                companyManagerName = companyJSONObject.optString("manager");
                companyManagerPhone = companyJSONObject.optString("phone");
                tradeId = companyJSONObject.optInt("trade_id");
                companyAddress = companyJSONObject.optString("addr");
                areaId = companyJSONObject.optInt("area_id");
            }

            JSONObject specialtyJSONObject = json.optJSONObject("specialty");
            if (specialtyJSONObject != null) {
                specialtyName = specialtyJSONObject.optString("name");
            }

            // Group id is stored as text, unlike the int tutorId and teacherId.
            JSONObject groupJSONObject = json.optJSONObject("grp");
            if (groupJSONObject != null) {
                groupId = groupJSONObject.optString("id");
                groupName = groupJSONObject.optString("name");
            }

            // the server sends the rate as a fraction; store it as a percentage
            checkinRate = String.valueOf((float) json.optDouble("checkin_rate", 0) * 100);
        }
    }
}

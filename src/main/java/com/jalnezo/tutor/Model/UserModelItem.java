/*
 * Builds a user profile from a JSON object. Account fields are read from the top level, followed
 * by optional nested university, department, notifier and grade sections. Each nested section is
 * read only when present, so an absent section leaves its fields null or 0. The class, group and
 * grade arrays fill typed lists, and each list is also kept as a Gson-serialized JSON string.
 */
package com.jalnezo.tutor.Model;

import com.google.gson.Gson;
import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserModelItem extends HAModel implements HAJsonParser {

    //用户信息
    public String userId;//用户id
    public String userName;
    public String phone;
    public int gender;
    public String userAvatar;
    /**
     * passwd, token and rytoken are copied as received; missing keys give empty strings.
     */
    public String passwd;
    public int verify;
    public String token;
    public String rongToken;

    //学校信息
    public String universityImage;//学校图片
    public String universityWarning;//公告
    public String universityName ;
    public String universityId;
    public int universityAreaId;
    /**
     * Holds percentage text built from checkin_rate, not the raw fraction.
     */
    public String checkInRate;
     public String distance  ;
    public String warningNum  ;
    public int traineeNum  ;
    public int studentNum;//学生数量
    public String tuitionNum;//学费
    public String employmentNum;//毕业生人数
    public String selflodgingNum;//未上传
    public String teacherNum;//老师数量
    public String checkInNum;
    public int selfTraineeNum;
    public int provinceId;
    public String zipCode;
    public String insuranceNum;

    //公告通知人
    public String informerId;
    public String informerAvatar;
    public String informerName;

    //部门通知人
    public String departMsgerId;
    public String departMsgerAvatar;
    public String departMsgerName;
    public String departMsgerTeacherGroup;
    //系统信息通知人
    public String sysMessageId;
    public String sysMessageAvatar;
    public String sysMessageName;

    //部门信息
    public String departmentId;
    public String departmentName;
    public int titleId;
    public String titleName;

    /**
     * The lists start empty and are replaced only when a later parse brings a non-empty array, so
     * a parse without that array keeps any earlier entries.
     */
    public List<GroupModelItem> groupModelItemList = new ArrayList<>();
    public List<ClassModelItem> classModelItemList = new ArrayList<>();
    public List<UniversityGradeModelItem> universityGradeModelItemList = new ArrayList<>();

    /**
     * These hold the Gson JSON text of the matching lists. Each is set in the same step that fills
     * its list; otherwise it keeps its previous value, which is null on a fresh object.
     */
    public String strClssModelList;
    public String strGroupModelList;
    public String strUniversityGradeModelList;

    @Override
    public void parseJson(JSONObject jsonObject) {
        // A null object leaves every field as it was.
        if(jsonObject  != null){
            this.userId = jsonObject.optString("id");//用户id
            this.userName = jsonObject.optString("name");
            this.phone = jsonObject.optString("phone");
            this.gender = jsonObject.optInt("gender");
            this.userAvatar = jsonObject.optString("avatar");
            this.passwd = jsonObject.optString("passwd");
            this.verify = jsonObject.optInt("verify");
            this.token = jsonObject.optString("token");
            this.rongToken = jsonObject.optString("rytoken");

            // University fields are read only when the university object exists. Otherwise they
            // keep their defaults, so on a fresh object the counts stay 0 and the texts stay null.
            JSONObject universityObject = jsonObject.optJSONObject("university");
            if(universityObject != null){
                this.universityAreaId = universityObject.optInt("universityAreaId");
                // The rate is scaled to a percentage and turned into text with String.valueOf, so
                // 0.5 gives 50.0 and a missing key gives 0.0. Unlike UniversityModelItem, no fixed
                // decimal format is applied.
                this.checkInRate = String.valueOf((float) universityObject.optDouble("checkin_rate", 0) * 100);
                this.insuranceNum = universityObject.optString("insurance_num");
                this.checkInNum = universityObject.optString("checkin_num");
                this.studentNum = universityObject.optInt("student_num");
                this.provinceId = universityObject.optInt("province_id");
                this.traineeNum = universityObject.optInt("trainee_num");
                this.zipCode = universityObject.optString("zipcode");
                this.teacherNum = universityObject.optString("teacher_num");
                // selftrainee_num is read as an int, while several other university counts here
                // are kept as text.
                this.selfTraineeNum = universityObject.optInt("selftrainee_num");
                this.universityId = universityObject.optString("id");
                this.warningNum = universityObject.optString("warning_num");
                this.distance = universityObject.optString("distance");
                this.tuitionNum = universityObject.optString("tuition_num");
                this.employmentNum = universityObject.optString("employment_num");
                this.universityName = universityObject.optString("name");
                this.selflodgingNum = universityObject.optString("selflodging_num");
                this.universityWarning = universityObject.optString("warning");
                // Defaults to an empty string rather than null when the university has no picture.
                this.universityImage = universityObject.optString("pic","");//学校图片
            }
            //所属部门
            this.departmentId = jsonObject.optString("department_id","0");
            // The department_id read just above is only a fallback. When this nested object
            // exists, its id replaces it, again defaulting to 0.
            JSONObject departmentObject = jsonObject.optJSONObject("department");
            if(departmentObject != null){
                this.departmentId = departmentObject.optString("id","0");
                this.departmentName = departmentObject.optString("name");
            }
            //老师职称
            this.titleId = jsonObject.optInt("title_id");
            // Title id and name come from the top level, not from the department object.
            this.titleName = jsonObject.optString("title");

            //班级信息
            if(jsonObject.has("clss")){
                // has() guards the key, and the null check also covers a value that is not an
                // array. An empty array leaves the previous class list and its string untouched.
                JSONArray classArray = jsonObject.optJSONArray("clss");
                if(classArray != null && classArray.length() > 0){
                    // The list is cleared before refilling so that a second parse does not append
                    // to the first.
                    classModelItemList.clear();
                    for(int i = 0 ; i < classArray.length() ; i++){
                        JSONObject object = classArray.optJSONObject(i);
                        ClassModelItem item = new ClassModelItem();
                        item.parseJson(object);
                        classModelItemList.add(item);
                    }
                    // The string mirrors the list just built, so the two stay consistent after
                    // each non-empty parse.
                    Gson gson = new Gson();
                    strClssModelList = gson.toJson(classModelItemList);
                }
            }
            //小组信息
            if(jsonObject.has("grp")){
                // Follows the same pattern as the class array: the list and its string change only
                // when the array has entries.
                JSONArray groupArray = jsonObject.optJSONArray("grp");
                if(groupArray.length()>0){
                    groupModelItemList.clear();
                    for(int i = 0; i < groupArray.length() ; i++){
                        JSONObject object = groupArray.optJSONObject(i);
                        GroupModelItem item = new GroupModelItem();
                        item.parseJson(object);
                        groupModelItemList.add(item);
                    }
                    Gson gson = new Gson();
                    strGroupModelList = gson.toJson(groupModelItemList);
                }
            }

            //公告通知人
            JSONObject informerObject = jsonObject.optJSONObject("informer");
            // Each of the three notifier sections (announcement, department, system) copies id,
            // name and avatar only when present; the department one also adds its teachergroup
            // text.
            if(informerObject!=null){
                this.informerId = informerObject.optString("id");
                this.informerAvatar = informerObject.optString("avatar");
                this.informerName = informerObject.optString("name");
            }
            //部门通知人
            JSONObject departMsgerObject = jsonObject.optJSONObject("departmsger");
            if(departMsgerObject!=null){
                this.departMsgerId = departMsgerObject.optString("id");
                this.departMsgerName = departMsgerObject.optString("name");
                this.departMsgerAvatar = departMsgerObject.optString("avatar");
                this.departMsgerTeacherGroup = departMsgerObject.optString("teachergroup");
            }
            //系统信息通知人
            JSONObject sysMessageObject = jsonObject.optJSONObject("sysmsger");
            if(sysMessageObject!=null){
                this.sysMessageId = sysMessageObject.optString("id");
                this.sysMessageName = sysMessageObject.optString("name");
                this.sysMessageAvatar = sysMessageObject.optString("avatar");
            }
            //年级信息
            if(jsonObject.has("univgrade")){
                // Grades are parsed with UniversityGradeModelItem, so each entry yields an id and
                // a grade name.
                JSONArray universityGradeArray = jsonObject.optJSONArray("univgrade");
                if(universityGradeArray.length() > 0){
                    universityGradeModelItemList.clear();
                    for(int i = 0; i<universityGradeArray.length(); i++){
                        JSONObject object = universityGradeArray.optJSONObject(i);
                        UniversityGradeModelItem item = new UniversityGradeModelItem();
                        item.parseJson(object);
                        universityGradeModelItemList.add(item);
                    }
                    Gson gson = new Gson();
                    strUniversityGradeModelList = gson.toJson(universityGradeModelItemList);
                }
            }
        }
    }
}

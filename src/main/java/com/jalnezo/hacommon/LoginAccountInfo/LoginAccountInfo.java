/*
 * Singleton holding the logged-in teacher's profile, whose fields come from UserModelItem,
 * mirrored to the private "LoginAccountInfo" preferences file. The constructor calls load, so the
 * first getInstance restores the last session. The three login methods register this object as a
 * succeeded filter on their task. When the response code is 0 it parses data.teacher into the
 * fields and calls save. logout wipes both the file and the fields. isLogin and the title checks
 * read the fields directly, and the HTTP filters rely on isLogin, userId, token and universityId.
 */
package com.jalnezo.hacommon.LoginAccountInfo;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.tutor.Model.UserModelItem;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAHttpRequest.HAHttpTaskExecutor;

public class LoginAccountInfo extends UserModelItem implements HAHttpTask.HAHttpTaskSucceededFilter {
    // 单例模式
    private static LoginAccountInfo instance;

    /**
     * Loading from preferences goes through BaseApplication.getInstance(), so the first
     * getInstance call must come after the application object exists.
     */
    protected LoginAccountInfo() {
        load();
    }

    /**
     * Synchronized lazy creation: every caller shares one object, and field changes are seen by
     * all of them.
     */
    public synchronized static LoginAccountInfo getInstance() {
        if (instance == null) {
            instance = new LoginAccountInfo();
        }
        return instance;
    }

    /**
     * Adding this object as a filter means a successful response (code 0) overwrites and saves the
     * profile. Unlike the two methods below, this one sets no url, so it keeps whatever
     * HttpRequest.makeTask put there.
     */
    public HAHttpTask login(Object tag, String username, String password, HAHttpTaskExecutor.HAHttpTaskCompletedListener completedListener) {
        HAHttpTask task = HttpRequest.makeTask(tag);
        task.request.method = 1;
        task.request.params.put("mobile", username);
        task.request.params.put("password", password);
        task.addFilter(this);
        HttpRequest.getInstance().execute(task, completedListener);
        return task;
    }

    public HAHttpTask loginForPhone(Object tag, String phone, String password, String univ_id, HAHttpTaskExecutor.HAHttpTaskCompletedListener completedListener) {
        HAHttpTask task = HttpRequest.makeTask(tag);
        task.request.method = 0;
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/teacher/login";
        task.request.params.put("phone", phone);
        // The password is sent as its SHA-1 hex digest in upper case, so any hex letters come out
        // as A–F, e.g. "ab12" becomes "AB12". Phone login also sends univ_id; identity-number
        // login does not.
        task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
        task.request.params.put("univ_id", univ_id);
        task.addFilter(this);
        HttpRequest.getInstance().execute(task, completedListener);
        return task;
    }

    public HAHttpTask loginForIdentityNumber(Object tag, String identity_number, String password, HAHttpTaskExecutor.HAHttpTaskCompletedListener completedListener) {
        HAHttpTask task = HttpRequest.makeTask(tag);
        task.request.method = 0;
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/teacher/identlogin";
        task.request.params.put("identification", identity_number);
        task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
        task.addFilter(this);
        HttpRequest.getInstance().execute(task, completedListener);
        return task;
    }

    // 退出登录，清空偏好设置存储的用户的信息
    public void logout() {
        // clear removes every key in the file, and commit writes it synchronously before the
        // fields are reset.
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("LoginAccountInfo", BaseApplication.MODE_PRIVATE);
        SharedPreferences.Editor editor_shared_preferences = sharedPreferences.edit();
        editor_shared_preferences = sharedPreferences.edit();
        editor_shared_preferences.clear();
        editor_shared_preferences.commit();
        // Fields become null or 0, so isLogin turns false at once. The three item lists are
        // cleared in place rather than replaced, so any code holding those list objects sees them
        // empty.
        userId = null;
        userName = null;
        phone = null;
        gender = 0;
        userAvatar = null;
        token = null;
        rongToken = null;
        universityAreaId = 0;
        checkInRate = null;
        insuranceNum = null;
        checkInNum = null;
        studentNum = 0;
        provinceId = 0;
        traineeNum = 0;
        zipCode = null;
        teacherNum = null;
        selfTraineeNum = 0;
        universityId = null;
        universityImage = null;
        warningNum = null;
        distance = null;
        tuitionNum = null;
        employmentNum = null;
        universityName = null;
        selflodgingNum = null;
        universityWarning = null;
        departmentId = null;
        departmentName = null;
        titleId = 0;
        informerId = null;
        informerAvatar = null;
        informerName = null;
        groupModelItemList.clear();
        strGroupModelList = null;
        classModelItemList.clear();
        strClssModelList = null;
        departMsgerId = null;
        departMsgerName = null;
        departMsgerAvatar = null;
        departMsgerTeacherGroup = null;
        sysMessageId = null;
        sysMessageName = null;
        sysMessageAvatar = null;
        universityGradeModelItemList.clear();
        strUniversityGradeModelList = null;
    }

    // 加载并读取偏好设置存在本地的用户具体信息
    public void load() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("LoginAccountInfo", BaseApplication.MODE_PRIVATE);
        // Missing keys give "" for strings and 0 for ints, so on a fresh install isLogin is false.
        // Only the string forms of the group, class and grade lists are restored here; the item
        // lists themselves are left unchanged.
        phone = sharedPreferences.getString("phone", "");
        userId = sharedPreferences.getString("userId", "");
        token = sharedPreferences.getString("token", "");
        userName = sharedPreferences.getString("userName", "");
        gender = sharedPreferences.getInt("gender", 0);
        userAvatar = sharedPreferences.getString("userAvatar", "");
        rongToken = sharedPreferences.getString("rongToken", "");
        universityAreaId = sharedPreferences.getInt("universityAreaId", 0);
        checkInRate = sharedPreferences.getString("checkInRate", "");
        insuranceNum = sharedPreferences.getString("insuranceNum", "");
        checkInNum = sharedPreferences.getString("checkInNum", "");
        studentNum = sharedPreferences.getInt("studentNum", 0);
        provinceId = sharedPreferences.getInt("provinceId", 0);
        traineeNum = sharedPreferences.getInt("traineeNum", 0);
        zipCode = sharedPreferences.getString("zipCode", "");
        teacherNum = sharedPreferences.getString("teacherNum", "");
        selfTraineeNum = sharedPreferences.getInt("selfTraineeNum", 0);
        universityId = sharedPreferences.getString("universityId", "");
        universityImage = sharedPreferences.getString("universityImage", "");
        warningNum = sharedPreferences.getString("warningNum", "");
        distance = sharedPreferences.getString("distance", "");
        tuitionNum = sharedPreferences.getString("tuitionNum", "");
        employmentNum = sharedPreferences.getString("employmentNum", "");
        universityName = sharedPreferences.getString("universityName", "");
        selflodgingNum = sharedPreferences.getString("selflodgingNum", "");
        universityWarning = sharedPreferences.getString("universityWarning", "");
        departmentId = sharedPreferences.getString("departmentId", "");
        departmentName = sharedPreferences.getString("departmentName", "");
        titleId = sharedPreferences.getInt("titleId", 0);
        informerId = sharedPreferences.getString("informerId", "");
        informerAvatar = sharedPreferences.getString("informerAvatar", "");
        informerName = sharedPreferences.getString("informerName", "");
        // These three keys ("grpList", "classList", "univGradeList") differ from the field names,
        // and save must write the same keys for load to find them.
        strGroupModelList = sharedPreferences.getString("grpList", "");
        strClssModelList = sharedPreferences.getString("classList", "");
        departMsgerId = sharedPreferences.getString("departMsgerId", "");
        departMsgerName = sharedPreferences.getString("departMsgerName", "");
        departMsgerAvatar = sharedPreferences.getString("departMsgerAvatar", "");
        departMsgerTeacherGroup = sharedPreferences.getString("departMsgerTeacherGroup", "");
        sysMessageId = sharedPreferences.getString("sysMessageId", "");
        sysMessageName = sharedPreferences.getString("sysMessageName", "");
        sysMessageAvatar = sharedPreferences.getString("sysMessageAvatar", "");
        strUniversityGradeModelList = sharedPreferences.getString("univGradeList", "");
    }

    // 保存用户信息到偏好设置文件中
    public void save() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getApplicationContext().getSharedPreferences("LoginAccountInfo", BaseApplication.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Null strings are allowed. SharedPreferences treats putString with null as removing the
        // key, and load later reads that key back as "".
        editor.putString("phone", phone);
        editor.putString("userId", userId);
        editor.putString("token", token);
        editor.putString("userName", userName);
        editor.putInt("gender", gender);
        editor.putString("zipCode", zipCode);
        editor.putString("userAvatar", userAvatar);
        editor.putString("rongToken", rongToken);
        editor.putInt("universityAreaId", universityAreaId);
        editor.putString("checkInRate", checkInRate);
        editor.putString("insuranceNum", insuranceNum);
        editor.putString("checkInNum", checkInNum);
        editor.putInt("studentNum", studentNum);
        editor.putInt("provinceId", provinceId);
        editor.putInt("traineeNum", traineeNum);
        editor.putString("zipCode", zipCode);
        editor.putString("teacherNum", teacherNum);
        editor.putInt("selfTraineeNum", selfTraineeNum);
        editor.putString("universityId", universityId);
        editor.putString("universityImage", universityImage);
        editor.putString("warningNum", warningNum);
        editor.putString("distance", distance);
        editor.putString("tuitionNum", tuitionNum);
        editor.putString("employmentNum", employmentNum);
        editor.putString("universityName", universityName);
        editor.putString("selflodgingNum", selflodgingNum);
        editor.putString("universityWarning", universityWarning);
        editor.putString("departmentId", departmentId);
        editor.putString("departmentName", departmentName);
        editor.putInt("titleId", titleId);
        editor.putString("informerId", informerId);
        editor.putString("informerAvatar", informerAvatar);
        editor.putString("informerName", informerName);
        editor.putString("grpList", strGroupModelList);
        editor.putString("classList", strClssModelList);
        editor.putString("departMsgerId", departMsgerId);
        editor.putString("departMsgerName", departMsgerName);
        editor.putString("departMsgerAvatar", departMsgerAvatar);
        editor.putString("departMsgerTeacherGroup", departMsgerTeacherGroup);
        editor.putString("sysMessageId", sysMessageId);
        editor.putString("sysMessageName", sysMessageName);
        editor.putString("sysMessageAvatar", sysMessageAvatar);
        editor.putString("univGradeList", strUniversityGradeModelList);
        // commit blocks the calling thread until the file is written.
        editor.commit();
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so this is false both after logout (nulls) and
     * after loading an empty file ("").
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(userId);
    }

    /**
     * titleId is a set of bit flags. For example, 3 has bit 1 and bit 2 set, so isTutor and
     * isTeacher are both true.
     */
    public boolean isTutor() {
        return ((titleId & 1) == 1);
    }

    public boolean isTeacher() {
        return ((titleId & 2) == 2);
    }
    /**
     * Same as (titleId & 3) != 0: true when either of the low two bits is set.
     */
    public boolean isTutorOrTeacher() {
        return (((titleId & 1) == 1) || ((titleId & 2) == 2));
    }

    /**
     * This is an exact match rather than a bit test, so values such as 9 or 12 that include bit 8
     * do not count.
     */
    public boolean isSchoolLeader() {
        return (titleId == 8);
    }

    /**
     * Maps titleId to a display label. Values 1 to 7 are combinations of bit 1 (指导教师), bit 2 (班主任)
     * and bit 4 (院系领导); for example, 6 = 4 + 2 gives "院系领导/班主任". Only 8 on its own maps to 学校领导.
     * Any other value, including 0, returns "".
     */
    public String strTitle() {
        String strTitle = "";
        switch (titleId) {
            case 1:
                strTitle = "指导教师";
                break;
            case 2:
                strTitle = "班主任";
                break;
            case 8:
                strTitle = "学校领导";
                break;
            case 4:
                strTitle = "院系领导";
                break;
            case 3:
                strTitle = "班主任/指导教师";
                break;
            case 5:
                strTitle = "院系领导/指导教师";
                break;
            case 6:
                strTitle = "院系领导/班主任";
                break;
            case 7:
                strTitle = "院系领导/班主任/指导教师";
                break;
        }
        return strTitle;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        // Any code other than 0 leaves the stored profile untouched. On success, the "teacher"
        // object from the response data is parsed into the fields, then everything is persisted by
        // save.
        HttpResult result = (HttpResult) task.result;
        if (result.code == 0) {
            parseJson(result.data.optJSONObject("teacher"));
            save();
        }
    }

}

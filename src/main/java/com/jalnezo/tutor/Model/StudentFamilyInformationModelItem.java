/*
 * Plain holder for one family contact of a student, with avatar, name and phone strings that are
 * read and set only through getters and setters.
 */
package com.jalnezo.tutor.Model;

// 学生的家庭联系人
public class StudentFamilyInformationModelItem {
    private String avatar;
    private String name;
    private String phone;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

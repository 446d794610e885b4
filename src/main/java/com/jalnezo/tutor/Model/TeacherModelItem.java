/*
 * Plain holder for one teacher linked to a student, with id, avatar, name and phone strings and a
 * type string.
 */
package com.jalnezo.tutor.Model;

// 学生的班主任、指导教师
public class TeacherModelItem {
    private String id;
    private String avatar;
    private String name;
    private String phone;
    /**
     * Any string is accepted. Nothing in this class limits which kinds of teacher it may name.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

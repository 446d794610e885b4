/*
 * Plain holder for one category with an id and a name, plus a checked flag that is false until
 * setChecked is called.
 */
package com.jalnezo.tutor.Model;

// 学生管理的统计分类
public class CategoryModel {
    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

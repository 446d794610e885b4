/*
 * Plain holder for one district with id, name and city strings, all null until set; it does no
 * parsing.
 */
package com.jalnezo.tutor.Model;

// 区县
public class AreaModel {
    private String id;
    private String name;
    private String city;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

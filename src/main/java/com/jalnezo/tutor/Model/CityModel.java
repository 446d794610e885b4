/*
 * Plain holder for one city, with its parent province as a string and its districts as AreaModel
 * items.
 */
package com.jalnezo.tutor.Model;

import java.util.ArrayList;
import java.util.List;

// 城市及其区县
public class CityModel {
    private String id;
    private String name;
    private String province;
    /**
     * Starts as an empty list, so callers can add districts at once. setAreaModelList replaces the
     * list object itself, and passing null makes the getter return null.
     */
    private List<AreaModel> areaModelList = new ArrayList<>();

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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<AreaModel> getAreaModelList() {
        return areaModelList;
    }

    public void setAreaModelList(List<AreaModel> areaModelList) {
        this.areaModelList = areaModelList;
    }
}

/*
 * Plain holder for one province and its CityModel list, the top level of the province, city and
 * district tree.
 */
package com.jalnezo.tutor.Model;

import java.util.ArrayList;
import java.util.List;

// 省份及其城市
public class ProvinceModel {
    private String id;
    private String name;
    /**
     * Starts empty and non-null, but setCityList stores whatever list it is given, null included.
     */
    private List<CityModel> cityList = new ArrayList<>();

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

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}

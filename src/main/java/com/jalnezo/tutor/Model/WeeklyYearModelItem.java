/*
 * Plain holder pairing a year string with its month strings. Unlike the list fields in CityModel
 * and ProvinceModel, monthList starts null until it is set.
 */
package com.jalnezo.tutor.Model;

import java.util.List;

// 有周报的一年及其月份
public class WeeklyYearModelItem {
    private String year;
    private List<String> monthList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<String> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<String> monthList) {
        this.monthList = monthList;
    }
}

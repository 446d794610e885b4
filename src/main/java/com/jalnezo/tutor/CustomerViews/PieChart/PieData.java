/*
 * Holder for one PieChart segment: its value, weighed against the sum of all positive values, and
 * the color its arc is drawn in.
 */
package com.jalnezo.tutor.CustomerViews.PieChart;

// 环形图的一段：数值与颜色
public class PieData {
    private float value;
    private int color;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

package com.galvolin.bean;

/**
 * One slice of a PieChart: its label, its value (slices share the circle by value) and colour.
 */
public class PieDataEntity {

    private String name;
    private float value;
    private int color;

    public PieDataEntity(String name, float value, int color) {
        this.name = name;
        this.value = value;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

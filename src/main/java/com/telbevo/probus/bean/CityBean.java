package com.telbevo.probus.bean;

import java.io.Serializable;

/**
 * A city (area). Two beans with the same id are the same city, so stored histories de-duplicate
 * by equals.
 */
public class CityBean implements Serializable {
    private long id;
    private String name;
    private String pinyin;
    /**
     * Upper-case first letter, the group key of the city list.
     */
    private String first;
    private double lat;
    private double lng;

    public CityBean() {
    }

    public CityBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getFirst() {
        return first;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CityBean && ((CityBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}

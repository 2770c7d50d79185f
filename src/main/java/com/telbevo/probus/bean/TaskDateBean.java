/*
 * Mutable entry for a date picker, holding a short and a full form of the date, a weekday label
 * and whether it is the selected day; all state comes through the constructor and plain accessors.
 */
package com.telbevo.probus.bean;

import java.io.Serializable;

public class TaskDateBean implements Serializable {

    private String  shortDate;
    private String  fullDate;
    private String  week;
    /**
     * Selection flag for this entry alone; nothing here keeps only one entry selected across a
     * list, so callers must clear the others.
     */
    private boolean select;

    public TaskDateBean(String shortDate, String fullDate, String week, boolean select) {
        this.shortDate = shortDate;
        this.fullDate = fullDate;
        this.week = week;
        this.select = select;
    }

    public String getShortDate() {
        return shortDate;
    }

    public void setShortDate(String shortDate) {
        this.shortDate = shortDate;
    }

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Bundles a number, a today flag, a CommuterDetailBean and an optional containsIndex into one
 * serializable entry with plain accessors. Serializing it also serializes the detail bean, which
 * is Serializable too.
 */
package com.telbevo.probus.bean;

import java.io.Serializable;

public class DailyScheduleBean implements Serializable {

    /**
     * Boxed Integer, so it may be null.
     */
    private Integer number;
    private boolean today;

    private CommuterDetailBean mDetailBean;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private Integer containsIndex;

    /**
     * Leaves containsIndex null; detailBean is stored without a null check.
     */
    public DailyScheduleBean(Integer number, boolean today, CommuterDetailBean detailBean) {
        this.number = number;
        this.today = today;
        mDetailBean = detailBean;
    }

    public DailyScheduleBean(Integer number, boolean today, CommuterDetailBean detailBean, Integer containsIndex) {
        this.number = number;
        this.today = today;
        mDetailBean = detailBean;
        this.containsIndex = containsIndex;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public CommuterDetailBean getDetailBean() {
        return mDetailBean;
    }

    public void setDetailBean(CommuterDetailBean detailBean) {
        mDetailBean = detailBean;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public Integer getContainsIndex() {
        return containsIndex;
    }

    public void setContainsIndex(Integer containsIndex) {
        this.containsIndex = containsIndex;
    }
}

package com.telbevo.probus.bean;

import java.io.Serializable;

/**
 * A stop of a commuter line: name, position and time ("HH:mm").
 */
public class SiteBean implements Serializable {
    public String name;
    public double lat;
    public double lon;
    public String time;
}

/*
 * Plain holder for voice station data: a list of stops plus a string, an order detail id and an
 * integer, with no behaviour of its own.
 */
package com.telbevo.probus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceStation implements Serializable {
    public List<SiteBean> voiceSiteList = new ArrayList<>();
    public String         bcSt;
    public long           orderDetailId;
    public int            nextZd;
}

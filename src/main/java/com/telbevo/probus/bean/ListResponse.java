package com.telbevo.probus.bean;

import java.util.List;

/**
 * One page of a list: the items and the total page count.
 */
public class ListResponse<T> {
    public List<T> list;
    public int pages;
}

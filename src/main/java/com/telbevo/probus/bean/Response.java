package com.telbevo.probus.bean;

/**
 * Server envelope {"code","message","data"}; code 200 is success.
 */
public class Response<T> {
    public int code;
    public String message;
    public T data;
}

package com.telbevo.probus.utils;

/**
 * Account event on RxBus; type 1 is logout.
 */
public class UserEvent {
    private final int type;

    public UserEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

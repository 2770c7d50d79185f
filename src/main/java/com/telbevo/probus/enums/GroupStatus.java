/*
 * Maps group status keys 1 to 4 to Chinese labels for valid, overdue, complete and cancelled.
 */
package com.telbevo.probus.enums;

public enum GroupStatus {
    VALID(1, "有效"), OVERDUE(2, "过期"), COMPLETE(3, "完成"), CANCEL(4, "取消"), UNKNOWN(5, "未知");

    public int key;
    private String value;

    private GroupStatus(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Checks keys in declaration order; any key outside 1 to 4, such as 0 or 5, returns 未知.
     */
    public static String get(int key) {
        if (VALID.key == key) {
            return VALID.value;
        } else if (OVERDUE.key == key) {
            return OVERDUE.value;
        } else if (COMPLETE.key == key) {
            return COMPLETE.value;
        } else if (CANCEL.key == key) {
            return CANCEL.value;
        } else {
            return UNKNOWN.value;
        }
    }
}

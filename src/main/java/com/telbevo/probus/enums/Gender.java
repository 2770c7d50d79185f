/*
 * Maps numeric gender keys to Chinese display labels.
 */
package com.telbevo.probus.enums;

public enum Gender {
    WOMAN(0, "女"), MAN(1, "男"), UNKNOWN(2, "未知");

    private int key;
    private String value;

    private Gender(int key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 根据 key 获取实际对应的value
     */
    public static String get(int key) {
        // Key 0 gives 女 and 1 gives 男; any other value, including 2, falls through to 未知.
        if (WOMAN.key == key) {
            return WOMAN.value;
        } else if (MAN.key == key) {
            return MAN.value;
        } else {
            return UNKNOWN.value;
        }
    }
}

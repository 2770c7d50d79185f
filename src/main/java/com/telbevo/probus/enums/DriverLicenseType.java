/*
 * Maps numeric licence keys to their display labels; get returns the label for key 1 or 2 and
 * falls back to "UNKNOWN" for any other int, including 3.
 */
package com.telbevo.probus.enums;

public enum DriverLicenseType {
    A1(1, "A1"),
    A2(2, "A2"),
    UNKNOWN(3, "UNKNOWN");

    public int key;
    private String value;

    private DriverLicenseType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public static String get(int key){
        if(A1.key == key){
            return A1.value;
        }else if(A2.key == key){
            return A2.value;
        }else {
            return UNKNOWN.value;
        }
    }
}

/*
 * Declares the app-defined permission name as a compile-time string constant.
 */
package com.telbevo.probus;

public  final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.telbevo.probus.permission.JPUSH_MESSAGE";
  }
}

/*
 * Holds the app's custom JPush message and MiPush receive permission names as string constants.
 */
package com.jalnezo.tutor;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jalnezo.tutor.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.jalnezo.tutor.permission.MIPUSH_RECEIVE";
  }
}

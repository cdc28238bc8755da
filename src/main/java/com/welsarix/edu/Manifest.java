/*
 * Permission name constants for this application, kept as strings in the nested permission class
 * for code that declares, checks or requests them.
 */
package com.welsarix.edu;

public final class Manifest {
  /**
   * Each custom permission name starts with the application id com.welsarix.edu, matching
   * APPLICATION_ID in BuildConfig.
   */
  public static final class permission {
    public static final String ACCESS_DOWNLOAD_MANAGER = "com.welsarix.edu.permission.ACCESS_DOWNLOAD_MANAGER";
    public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED = "com.welsarix.edu.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
    public static final String SEND_DOWNLOAD_COMPLETED_INTENTS = "com.welsarix.edu.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    /**
     * MESSAGE is the only name here that sits under a push segment rather than directly under
     * permission.
     */
    public static final String MESSAGE = "com.welsarix.edu.push.permission.MESSAGE";
    public static final String C2D_MESSAGE = "com.welsarix.edu.permission.C2D_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.welsarix.edu.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.welsarix.edu.permission.RECEIVE_MSG";
  }
}

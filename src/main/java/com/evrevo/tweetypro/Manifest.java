package com.evrevo.tweetypro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The permission name is built on the application id, not on this Java package.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.evrevo.tweetyfree2.permission.C2D_MESSAGE";
  }
}

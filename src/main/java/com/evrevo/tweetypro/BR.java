package com.evrevo.tweetypro;

/**
 * WARNING. This class is generated. DO NOT MODIFY.
 */
public class BR {
  /**
   * Index 0 stands for all properties of a binding at once.
   */
  public static final int _all = 0;

  public static final int file = 1;

  public static final int header = 2;

  public static final int media = 3;

  public static final int message = 4;

  public static final int list = 5;
}

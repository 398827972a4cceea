/*
 * Holds the data-binding variable ids; only _all, value 0, exists.
 */
package com.android.carpooldriver;

public class BR {
  public static final int _all = 0;
}

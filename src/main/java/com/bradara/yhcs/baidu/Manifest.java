/*
 * Holds one permission name string as a constant for use elsewhere.
 */
package com.bradara.yhcs.baidu;

public final class Manifest {
  public static final class permission {
    public static final String baidu="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.bradara.yhcs.baidu";
  }
}

package com.bradara.yhcs.baidu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

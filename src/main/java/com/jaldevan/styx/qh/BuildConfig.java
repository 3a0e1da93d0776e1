package com.jaldevan.styx.qh;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

package com.ixvono.shotgunsimulator;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}

package com.app.europeantour.europeantour;

/**
 * The build's constants, which the Android build would generate; this build is the "prod" flavour (see
 * NetworkModule).
 */
public final class BuildConfig {
  public static final String FLAVOR = "prod";
}

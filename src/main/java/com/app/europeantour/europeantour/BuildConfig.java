package com.app.europeantour.europeantour;

/**
 * The build constants the code reads, as the Android build would generate them for the production
 * flavor (this build has no Gradle to generate them).
 */
public final class BuildConfig {
  public static final String FLAVOR = "prod";
}

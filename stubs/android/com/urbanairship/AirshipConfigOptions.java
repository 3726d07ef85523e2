// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship;

/** Holds the options the app sets. */
public class AirshipConfigOptions {
  public final String appKey;
  public final String appSecret;
  public final boolean inProduction;
  public final boolean analyticsEnabled;
  public final int notificationIcon;
  public final int notificationAccentColor;
  public final String notificationChannel;

  private AirshipConfigOptions(Builder builder) {
    this.inProduction = builder.inProduction;
    this.appKey = builder.inProduction ? builder.productionAppKey : builder.developmentAppKey;
    this.appSecret = builder.inProduction ? builder.productionAppSecret : builder.developmentAppSecret;
    this.analyticsEnabled = builder.analyticsEnabled;
    this.notificationIcon = builder.notificationIcon;
    this.notificationAccentColor = builder.notificationAccentColor;
    this.notificationChannel = builder.notificationChannel;
  }

  public static class Builder {
    private String developmentAppKey;
    private String developmentAppSecret;
    private String productionAppKey;
    private String productionAppSecret;
    private boolean inProduction;
    private boolean analyticsEnabled = true;
    /**
     * This flag and both log levels are stored but never read, so the built options carry no log
     * level or remote-config setting, whereas the SDK's options expose both.
     */
    private boolean requireInitialRemoteConfigEnabled;
    private int developmentLogLevel;
    private int productionLogLevel;
    private int notificationIcon;
    private int notificationAccentColor;
    private String notificationChannel;

    public Builder setAnalyticsEnabled(boolean enabled) { analyticsEnabled = enabled; return this; }
    public Builder setDevelopmentAppKey(String key) { developmentAppKey = key; return this; }
    public Builder setDevelopmentAppSecret(String secret) { developmentAppSecret = secret; return this; }
    public Builder setProductionAppKey(String key) { productionAppKey = key; return this; }
    public Builder setProductionAppSecret(String secret) { productionAppSecret = secret; return this; }
    public Builder setInProduction(boolean production) { inProduction = production; return this; }
    public Builder setNotificationIcon(int icon) { notificationIcon = icon; return this; }
    public Builder setNotificationAccentColor(int color) { notificationAccentColor = color; return this; }
    public Builder setNotificationChannel(String channel) { notificationChannel = channel; return this; }
    public Builder setDevelopmentLogLevel(int level) { developmentLogLevel = level; return this; }
    public Builder setProductionLogLevel(int level) { productionLogLevel = level; return this; }
    public Builder setRequireInitialRemoteConfigEnabled(boolean enabled) { requireInitialRemoteConfigEnabled = enabled; return this; }

    public AirshipConfigOptions build() {
      return new AirshipConfigOptions(this);
    }
  }
}

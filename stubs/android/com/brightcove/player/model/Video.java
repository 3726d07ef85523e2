// Stand-in for Brightcove Player SDK's Video (com.brightcove.player:android-sdk), which can't be had here:
// a video of the catalog, known by its id.
package com.brightcove.player.model;

public class Video {
  private final String id;

  public Video(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}

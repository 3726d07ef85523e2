// Stand-in for Brightcove Player SDK's Catalog (com.brightcove.player:android-sdk), the video service's
// Playback API, which can't be had here: it answers from a small in-memory table that tests fill. A known id
// gives its video, an id with errors (e.g. ACCESS_DENIED / CLIENT_GEO for a geo-blocked one) gives those, and
// any other id gives VIDEO_NOT_FOUND, as the Playback API does.
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Catalog {
  private static final Map<String, Video> videos = new HashMap<>();
  private static final Map<String, List<CatalogError>> errors = new HashMap<>();

  private Catalog() {
  }

  /** Tests only: the catalog answers this video for its id. */
  public static void putVideo(Video video) {
    videos.put(video.getId(), video);
  }

  /** Tests only: the catalog answers these errors for the id. */
  public static void putErrors(String videoId, CatalogError... catalogErrors) {
    errors.put(videoId, Arrays.asList(catalogErrors));
  }

  /** Tests only: empties the table. */
  public static void clear() {
    videos.clear();
    errors.clear();
  }

  public void findVideoByID(String videoId, VideoListener listener) {
    Video video = videos.get(videoId);
    if (video != null) {
      listener.onVideo(video);
    } else if (errors.containsKey(videoId)) {
      listener.onError(errors.get(videoId));
    } else {
      listener.onError(Collections.singletonList(
          new CatalogError("VIDEO_NOT_FOUND", null, "The designated resource was not found.")));
    }
  }

  public static class Builder {
    public Builder(EventEmitter eventEmitter, String accountId) {
    }

    public Builder setPolicy(String policy) {
      return this;
    }

    public Catalog build() {
      return new Catalog();
    }
  }
}

// Stand-in for Brightcove Player SDK's VideoListener (com.brightcove.player:android-sdk), which can't be had
// here: the catalog's answer for one video.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;
import java.util.List;

public abstract class VideoListener {
  public abstract void onVideo(Video video);

  public void onError(List<CatalogError> errors) {
  }
}

// Stand-in for Brightcove Player SDK's BrightcoveExoPlayerVideoView (com.brightcove.player:exoplayer2), a
// video player that can't be had here: the plain placeholder of BaseVideoView.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrightcoveExoPlayerVideoView extends BaseVideoView {
  public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

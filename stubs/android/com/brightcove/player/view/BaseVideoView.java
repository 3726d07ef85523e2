// Stand-in for Brightcove Player SDK's BaseVideoView (com.brightcove.player:android-sdk), a video player that
// can't be had here: it plays nothing and shows a plain dark-grey placeholder with the video's id once a video
// is added.
package com.brightcove.player.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class BaseVideoView extends FrameLayout {
  private final EventEmitter eventEmitter = new EventEmitter();
  private final TextView placeholder;

  public BaseVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    placeholder = new TextView(context);
    placeholder.setGravity(Gravity.CENTER);
    placeholder.setTextColor(Color.WHITE);
    placeholder.setBackgroundColor(Color.DKGRAY);
    placeholder.setVisibility(GONE);
    addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public EventEmitter getEventEmitter() {
    return eventEmitter;
  }

  public void add(Video video) {
    placeholder.setText(video.getId());
  }

  public void start() {
    placeholder.setVisibility(VISIBLE);
  }
}

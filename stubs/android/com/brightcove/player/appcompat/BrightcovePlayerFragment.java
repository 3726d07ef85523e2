// Stand-in for Brightcove Player SDK's BrightcovePlayerFragment (com.brightcove.player:android-appcompat-plugin),
// a video service that can't be had here: a plain fragment holding the video view its subclass sets.
package com.brightcove.player.appcompat;

import androidx.fragment.app.Fragment;
import com.brightcove.player.view.BaseVideoView;

public class BrightcovePlayerFragment extends Fragment {
  protected BaseVideoView baseVideoView;
}

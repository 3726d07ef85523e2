// Stand-in for Brightcove Player SDK's EventEmitter (com.brightcove.player:android-sdk), which can't be had
// here: the video view's event bus, only handed to the catalog.
package com.brightcove.player.event;

public class EventEmitter {
}

// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** A channel with a made-up id whose tags live in memory. */
public class AirshipChannel {
  private final String id = UUID.randomUUID().toString();
  private final Set<String> tags = new HashSet<>();
  private final List<AirshipChannelListener> listeners = new ArrayList<>();

  public String getId() {
    return id;
  }

  public synchronized Set<String> getTags() {
    return Collections.unmodifiableSet(new HashSet<>(tags));
  }

  public void addChannelListener(AirshipChannelListener listener) {
    listeners.add(listener);
  }

  public TagEditor editTags() {
    return new TagEditor() {
      @Override
      protected void onApply(boolean clear, Set<String> add, Set<String> remove) {
        synchronized (AirshipChannel.this) {
          if (clear) tags.clear();
          tags.removeAll(remove);
          tags.addAll(add);
        }
      }
    };
  }
}

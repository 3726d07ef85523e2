// Stand-in for the Airship (Urban Airship) SDK, com.urbanairship.android:urbanairship-core, which Maven Central
// does not serve: only the members the app calls. A push arrives when a test hands one to PushManager.receivePush.
package com.urbanairship.channel;

import java.util.HashSet;
import java.util.Set;

public abstract class TagEditor {
  private boolean clear;
  private final Set<String> add = new HashSet<>();
  private final Set<String> remove = new HashSet<>();

  public TagEditor addTags(Set<String> tags) {
    remove.removeAll(tags);
    add.addAll(tags);
    return this;
  }

  public TagEditor removeTags(Set<String> tags) {
    add.removeAll(tags);
    remove.addAll(tags);
    return this;
  }

  public TagEditor clear() {
    clear = true;
    return this;
  }

  public void apply() {
    onApply(clear, add, remove);
  }

  protected abstract void onApply(boolean clear, Set<String> add, Set<String> remove);
}

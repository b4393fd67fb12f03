/*
 * Fans onStart, onStop and onDestroy out to every registered Target. Targets are held in a set
 * backed by a WeakHashMap, so the set alone does not keep a target reachable and one collected
 * elsewhere drops out. Each event loops over CollectionUtils.snapshot of the set rather than the
 * live set.
 */
package app.lifecycle;

import app.image.target.Target;
import app.image.util.CollectionUtils;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 将生命周期回调分发给所有登记的目标
 */
public final class LifecycleDispatcher implements LifecycleListener {
  /// 使用WeakHashMap
  public final Set<Target<?>> listeners =
          Collections.newSetFromMap(new WeakHashMap<Target<?>, Boolean>());

  @Override
  public void onStart() {
    for (Target<?> target : CollectionUtils.snapshot(listeners)) {
      target.onStart();
    }
  }

  @Override
  public void onStop() {
    for (Target<?> target : CollectionUtils.snapshot(listeners)) {
      target.onStop();
    }
  }

  @Override
  public void onDestroy() {
    for (Target<?> target : CollectionUtils.snapshot(listeners)) {
      target.onDestroy();
    }
  }
}

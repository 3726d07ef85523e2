package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a pool so that acquiring never yields null and releasing always resets the instance first.
 */
public final class Pools {

  private static <T extends Poolable> androidx.core.util.Pools.Pool<T> withDefaultResetter(
      androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
    return createTrackingPool(pool, factory, Pools.<T>defaultResetter());
  }

  private static <T> androidx.core.util.Pools.Pool<T> createTrackingPool(
      androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
    return new Pools.ResetPool<>(pool, factory, resetter);
  }

  /**
   * One shared no-op instance serves every T; the unchecked cast holds because reset never touches
   * its argument.
   */
  private static <T> Resetter<T> defaultResetter() {
    Resetter<T> resetter = (Resetter<T>) Pools.NO_OP_RESETTER;
    return resetter;
  }

  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(int maxPoolSize,
      Factory<T> factory) {
    androidx.core.util.Pools.Pool<T> pool = new androidx.core.util.Pools.SynchronizedPool<>(maxPoolSize);
    return withDefaultResetter(pool, factory);
  }


  /**
   * Returns a pool of lists with a default max size of 20. Lists are cleared when released.
   */
  public static <T> androidx.core.util.Pools.Pool<List<T>> createDefaultListPool() {
    return createListPool(20);
  }

  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int maxPoolSize) {
    androidx.core.util.Pools.Pool<List<T>> pool = new androidx.core.util.Pools.SynchronizedPool<>(maxPoolSize);
    Factory<List<T>> factory = new Factory<List<T>>() {
      @Override
      public List<T> create() {
        return new ArrayList<>();
      }
    };
    // Clearing drops element references, so a pooled list keeps nothing alive and is handed out
    // empty.
    Resetter<List<T>> resetter = new Resetter<List<T>>() {
      @Override
      public void reset(List<T> object) {
        object.clear();
      }
    };
    return createTrackingPool(pool, factory, resetter);
  }

  // Resets an instance before it is returned to the pool.
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * Interface for pooled objects that track whether they have been released to a pool.
   */
  public interface Poolable {
    StateVerifier getStateVerifier();
  }

  private static final class ResetPool<T> implements androidx.core.util.Pools.Pool<T> {
    private final androidx.core.util.Pools.Pool<T> pool;
    private final Factory<T> factory;
    private final Resetter<T> resetter;

    ResetPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory,
        Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    // Creates a new instance when the pool is empty, so this never returns null.
    @Override
    public T acquire() {
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // Cleared on every acquire, fresh or reused, so throwIfReleased passes while the caller
      // holds the instance.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false);
      }

      return result;
    }

    @Override
    public boolean release(T instance) {
      // Flagged and reset before pool.release runs, whatever it then returns.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setReleased(true);
      }
      resetter.reset(instance);

      return pool.release(instance);
    }
  }

  /**
   * 12 characters, within the 23-character tag limit Log.isLoggable enforces on older Android
   * versions.
   */
  private static final String TAG = "FactoryPools";

  private static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * A factory used to instantiate a new instance of an object for a pool.
   *
   * @param <T> The type of object that will be created.
   */
  public interface Factory<T> {
    T create();
  }
}

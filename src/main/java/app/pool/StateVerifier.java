package app.pool;

/**
 * setReleased is package-private here, so only app.pool code can change the flag.
 */
public abstract class StateVerifier {
  // Only the nested implementation can extend this class.
  private StateVerifier() {
  }

  /**
   * Creates a new {@link StateVerifier} that can be used throughout the life of the object to
   * verify state.
   */
  public static StateVerifier newInstance() {
    return new DefaultStateVerifier();
  }

  /**
   * Marks whether the owning object has been released to a pool.
   */
  abstract void setReleased(boolean isReleased);

  /**
   * This will throw an {@link IllegalStateException} if the owning object has already been returned
   * to a pool.
   */
  public abstract void throwIfReleased();

  private static class DefaultStateVerifier extends StateVerifier {
    /**
     * volatile, so a release flagged on one thread is seen by throwIfReleased on another.
     */
    private volatile boolean isReleased;

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}

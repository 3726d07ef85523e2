/*
 * Supplies ServiceRepository objects that need no inputs: create() returns the one shared factory
 * held in Holder, while get() and provide() construct a new ServiceRepository on each call.
 */
package app.repository;

import dagger.internal.Factory;

public final class ServiceRepositoryFactory implements Factory<ServiceRepository> {
  // Lazily created singleton instance of this factory.
  private static final class Holder {
    private static final ServiceRepositoryFactory INSTANCE = new ServiceRepositoryFactory();
  }

  public static ServiceRepositoryFactory create() {
    return ServiceRepositoryFactory.Holder.INSTANCE;
  }

  public static ServiceRepository provide() {
    return new ServiceRepository();
  }

  @Override
  public ServiceRepository get() {
    return provide();
  }
}

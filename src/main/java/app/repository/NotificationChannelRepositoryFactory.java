/*
 * Creates NotificationChannelRepository objects backed by a FavouritesRepository rather than the
 * RemoteDataSource most factories in this package take. get() resolves that dependency from
 * sourceProvider and passes it to provide, which constructs a new repository on each call.
 */
package app.repository;

import app.data.repository.FavouritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationChannelRepositoryFactory implements Factory<NotificationChannelRepository> {
  private final Provider<FavouritesRepository> sourceProvider;

  public NotificationChannelRepositoryFactory(Provider<FavouritesRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static NotificationChannelRepositoryFactory create(Provider<FavouritesRepository> sourceProvider) {
    return new NotificationChannelRepositoryFactory(sourceProvider);
  }

  public static NotificationChannelRepository provide(
      FavouritesRepository messagingRepository) {
    return new NotificationChannelRepository(messagingRepository);
  }

  @Override
  public NotificationChannelRepository get() {
    return provide(sourceProvider.get());
  }
}

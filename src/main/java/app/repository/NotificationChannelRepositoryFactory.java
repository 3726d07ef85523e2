package app.repository;

import app.data.repository.FavouritesRepository;

import g.c.d_2;

import k.a.a;

/**
 * Unlike the other repository factories here, this one depends on FavouritesRepository, not
 * RemoteDataSource. Each get() wraps it in a new NotificationChannelRepository.
 */
public final class NotificationChannelRepositoryFactory implements d_2<NotificationChannelRepository> {
  private final a<FavouritesRepository> sourceProvider;

  public NotificationChannelRepositoryFactory(a<FavouritesRepository> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static NotificationChannelRepositoryFactory create(a<FavouritesRepository> sourceProvider) {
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

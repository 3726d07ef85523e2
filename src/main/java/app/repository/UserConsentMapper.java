package app.repository;

import app.golf.model.User;

import io.reactivex.functions.Function;

public final class UserConsentMapper implements Function {
  public static final UserConsentMapper instance = new UserConsentMapper();

  private UserConsentMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    // Throws ClassCastException for non-User input. The same User object is emitted after
    // UserRepositoryImpl.withConsent.
    User user = (User) obj;
    UserRepositoryImpl.Companion.withConsent(user);
    return user;
  }
}

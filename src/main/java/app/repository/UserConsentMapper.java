package app.repository;

import app.golf.model.User;

import i.a.r.j_2;

public final class UserConsentMapper implements j_2 {
  public static final UserConsentMapper instance = new UserConsentMapper();

  private UserConsentMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    // Throws ClassCastException for non-User input. The same User object is emitted after
    // UserRepositoryImpl.withConsentApplied.
    User user = (User) obj;
    UserRepositoryImpl.withConsentApplied(user);
    return user;
  }
}

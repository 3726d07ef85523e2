package app.repository;

import app.golf.model.OverrideStateEntity;

import io.reactivex.functions.Function;

/**
 * Its side effect comes from OverrideStateRepository.updateOverrideStateAndReturn. The value emitted is
 * always the input state object.
 */
public final class OverrideStateMapper implements Function {
  public final OverrideStateRepository registrar;

  public OverrideStateMapper(OverrideStateRepository overrideStateRepository) {
    this.registrar = overrideStateRepository;
  }

  // Passes the state through after the repository has handled it.
  @Override
  public final Object apply(Object obj) {
    OverrideStateRepository repository = this.registrar;
    // Throws ClassCastException for any input that is not an OverrideStateEntity.
    OverrideStateEntity state = (OverrideStateEntity) obj;
    OverrideStateRepository.Companion.updateOverrideStateAndReturn(repository, state);
    return state;
  }
}

package app.repository;

import app.golf.model.OverrideStateEntity;

import i.a.r.j_2;

/**
 * Its side effect comes from OverrideStateRepository.processOverrideState. The value emitted is
 * always the input state object.
 */
public final class OverrideStateMapper implements j_2 {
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
    OverrideStateRepository.processOverrideState(repository, state);
    return state;
  }
}

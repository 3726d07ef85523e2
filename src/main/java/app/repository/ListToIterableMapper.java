package app.repository;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListToIterableMapper implements Function {
  public static final ListToIterableMapper instance = new ListToIterableMapper();

  private ListToIterableMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    // The same List object is emitted, as the Iterable that concatMapIterable takes.
    List list = (List) obj;
    return list;
  }
}

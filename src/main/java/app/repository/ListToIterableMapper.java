package app.repository;

import i.a.r.j_2;

import java.util.List;

public final class ListToIterableMapper implements j_2 {
  public static final ListToIterableMapper instance = new ListToIterableMapper();

  private ListToIterableMapper() {
  }

  @Override
  public final Object apply(Object obj) {
    // The same List object is emitted after PlayerRepositoryImpl.toIterable sees it.
    List list = (List) obj;
    PlayerRepositoryImpl.toIterable(list);
    return list;
  }
}

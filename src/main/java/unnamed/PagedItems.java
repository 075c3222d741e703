/*
 * One page of results: the items and whether a further page follows.
 */
package unnamed;

public final class PagedItems<T> {
  public final T items;
  public final boolean hasMore;

  public PagedItems(T items, boolean hasMore) {
    this.items = items;
    this.hasMore = hasMore;
  }
}

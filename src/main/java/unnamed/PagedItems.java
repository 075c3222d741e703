/*
 * One page of results: the items and whether a further page follows.
 */
package unnamed;

import java.util.List;

public final class PagedItems {
  public final List items;
  public final boolean hasMore;

  public PagedItems(List items, boolean hasMore) {
    this.items = items;
    this.hasMore = hasMore;
  }
}

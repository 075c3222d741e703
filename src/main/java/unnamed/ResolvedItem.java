/*
 * Pairs the metadata entry at listIndex with a match count and a title; the index field stores
 * matchCount, not listIndex.
 */
package unnamed;

public final class ResolvedItem {
  public final ListItem item;
  public final int index;
  public final String title;

  public ResolvedItem(Metadata metadata, int listIndex, int matchCount, String title) {
    item = (ListItem) metadata.entries.get(listIndex);
    this.index = matchCount;
    this.title = title;
  }
}

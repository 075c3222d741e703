/*
 * Exposes a fixed Item array as an ItemProvider, keeping the array as given without copying.
 */
package unnamed;

public final class ItemArrayHolder implements ItemProvider {
    public final Item[] items;

    public ItemArrayHolder(Item[] items) {
        this.items = items;
    }
}

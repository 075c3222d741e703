/*
 * Holds an ItemList built from a FontFace and answers whether any entry's selected track carries a
 * given id. equals and hashCode both delegate to that list, so two filters with equal lists
 * compare equal. The shared EMPTY instance is built from FontFace.EMPTY when the class is
 * initialised.
 */
package unnamed;

public final class ElementFilter {
    public static final ElementFilter EMPTY;
    public final ItemList items;

    static {
        ItemListFactory itemListFactory = ItemList.factory;
        EMPTY = new ElementFilter(FontFace.EMPTY);
        MediaUtil.warmUp(0);
    }

    public ElementFilter(FontFace source) {
        this.items = ItemList.from(source);
    }

    public final boolean containsId(int id) {
        int index = 0;
        while (true) {
            ItemList itemList = this.items;
            if (index >= itemList.size()) {
                return false;
            }
            // Every list entry is cast to TrackGroupState, so an entry of another type throws.
            TrackGroupState trackGroupState = (TrackGroupState) itemList.get(index);
            for (int flag = 0; flag < trackGroupState.selectedFlags.length; flag++) {
                if (trackGroupState.selectedFlags[flag]) {
                    if (trackGroupState.format.trackId == id) {
                        return true;
                    }
                    // The format belongs to the entry rather than to a flag, so after the first
                    // set flag the rest could not change the answer; an entry with no set flag is
                    // skipped.
                    break;
                }
            }
            index++;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ElementFilter.class != obj.getClass()) {
            return false;
        }
        return this.items.equals(((ElementFilter) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }
}

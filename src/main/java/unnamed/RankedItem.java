/*
 * Item whose flag is 1 when CapabilityFlags.k accepts the flags with filterState.D, else 0, and
 * whose ordering follows the q.b() value captured at construction.
 */
package unnamed;

public final class RankedItem extends RankedItemBase implements Comparable {
    public final int flag;
    public final int creationTime;

    public RankedItem(int i, ItemGroup updatedTime, int zoneId, FilterSettings filterState, int flags) {
        super(i, updatedTime, zoneId);
        this.flag = CapabilityFlags.k(flags, filterState.D) ? 1 : 0;
        this.creationTime = q.b();
    }

    @Override
    public final int a() {
        return this.flag;
    }

    @Override
    public final int compareTo(Object other) {
        RankedItem item = (RankedItem) other;
        // Orders ascending by creationTime; comparing with anything other than a RankedItem throws
        // ClassCastException.
        return Integer.compare(this.creationTime, item.creationTime);
    }
}

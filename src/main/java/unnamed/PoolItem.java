package unnamed;

/**
 * A reusable record with flags and two entries. obtain takes an instance from the shared pool, or
 * allocates a new one when the pool returns null.
 */
public final class PoolItem {
    public int flags;
    public PoolEntry first;
    public PoolEntry second;
    public static final ObjectPool POOL = new ObjectPool(20, (byte) 7);

    public static PoolItem obtain() {
        // A reused instance comes back with whatever flags and entries it held before; nothing
        // here resets them.
        PoolItem poolItem = (PoolItem) POOL.acquire();
        return poolItem == null ? new PoolItem() : poolItem;
    }
}

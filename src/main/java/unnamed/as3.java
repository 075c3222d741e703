/*
 * A waiter on a mutex: the owner it locks with (p), which unlocking hands back (kotlinx.coroutines'
 * MutexImpl waiter; its real class is internal to the library).
 */
package unnamed;

public final class as3 {
    public final Object p;

    public as3(Object p) {
        this.p = p;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof as3)) return false;
        as3 o = (as3) other;
        return java.util.Objects.equals(p, o.p);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(p);
    }

    @Override
    public String toString() {
        return "as3(p=" + p + ")";
    }
}

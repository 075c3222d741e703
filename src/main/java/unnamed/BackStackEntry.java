/*
 * One back-stack entry: the destination it shows (o). a() marks the entry as read by a listener
 * check (its destination is current while it is on top).
 */
package unnamed;

public final class BackStackEntry {
    public final MapEntry o;
    /** How many times a navigation check has read this entry. */
    public int reads;

    public BackStackEntry(MapEntry destination) {
        this.o = destination;
    }

    public void a() {
        this.reads++;
    }
}

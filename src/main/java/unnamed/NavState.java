/*
 * The options of one navigate call as the pop-up-to step fills them: the pop target's counters
 * (a), the destination id to pop up to (c) and whether that pop is inclusive of it (e).
 */
package unnamed;

public final class NavState {
    public final NavStateInfo a = new NavStateInfo();
    public int c = -1;
    public boolean e;
}

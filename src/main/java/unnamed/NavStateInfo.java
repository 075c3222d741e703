/*
 * The enter and exit animation resources of a navigate call (b, c); 0 means none.
 */
package unnamed;

public final class NavStateInfo {
    public int b;
    public int c;
}

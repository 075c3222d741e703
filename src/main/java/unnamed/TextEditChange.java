/*
 * One change of a text edit: where the changed text sits now (a to b) and where the text it
 * replaced sat before (c to d), as AppUtils.emitRouteUpdate reads a change list's ranges.
 */
package unnamed;

public final class TextEditChange {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public TextEditChange(int a, int b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}

/*
 * How a note's media is shown (NoteMediaComposables.computeMediaVisibility): a, covered as
 * sensitive until the reader reveals it; b, held back until tapped (the load-on-tap setting). The
 * two are never both true.
 */
package unnamed;

public final class wd3 {
    public final boolean a;
    public final boolean b;

    public wd3(boolean a, boolean b) {
        this.a = a;
        this.b = b;
    }
}

/* A message request: a holds its conversation's counts (e unread). */
package unnamed;

public final class nu0 {
    public final Counts a;

    public nu0(Counts a) {
        this.a = a;
    }

    /** A conversation's counts: e unread messages. */
    public static final class Counts {
        public final int e;

        public Counts(int e) {
            this.e = e;
        }
    }
}

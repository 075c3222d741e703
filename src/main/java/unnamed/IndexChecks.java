/*
 * Index checks R8 gathered under uk1: o throws the IndexOutOfBoundsException of a range check with
 * its ready message (e.g. "toIndex (9) is greater than size (4)."). It never returns.
 */
package unnamed;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void o(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}

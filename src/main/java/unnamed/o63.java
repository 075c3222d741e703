/*
 * The failure of reading the last element of an empty sequence.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class o63 {
    private o63() {
    }

    public static void r(String message) {
        throw new NoSuchElementException(message);
    }
}

/*
 * The failure an animation spec reports for an argument it cannot take.
 */
package unnamed;

public final class InlineLog {
    private InlineLog() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}

/*
 * Failed-precondition throws shared by several classes (Kotlin's require and check with a built
 * message): i is require (IllegalArgumentException), d and f are check (IllegalStateException).
 * They never return normally; a caller's statement after the call is not reached.
 */
package unnamed;

public final class dv6 {
    private dv6() {
    }

    /** require failure: the message is prefix followed by the offending value. */
    public static void i(String prefix, Object value) {
        throw new IllegalArgumentException(prefix + value);
    }

    /** check failure with a ready message. */
    public static void d(String message) {
        throw new IllegalStateException(message);
    }

    /** check failure whose message is the three parts joined. */
    public static void f(String prefix, Object value, String suffix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}

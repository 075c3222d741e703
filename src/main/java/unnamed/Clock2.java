/*
 * A supplier that produces its value on each call (provide), fresh every time. A supplier of the
 * current time in unix seconds serves as the app's Clock (now()), e.g. for the mute-list sync's
 * created_at stamps.
 */
package unnamed;

public interface Clock2 extends Clock {
    Object provide();

    @Override
    default long now() {
        return ((Number) provide()).longValue();
    }
}

/*
 * A pointer-interop gesture's state: whether the events of the current touch stream go to the
 * wrapped view (o, decided on ACTION_DOWN) and the route the gesture belongs to while its screen
 * is shown (bound by b, cleared by the effect's dispose).
 */
package unnamed;

public final class Gesture {
    public DispatchState o = DispatchState.Unknown;
    public Route route;

    /** Binds the gesture to the route of the screen showing it. */
    public static void b(Gesture gesture, Route route) {
        gesture.route = route;
    }
}

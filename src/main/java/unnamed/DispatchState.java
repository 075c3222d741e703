/*
 * Whether a touch stream's events are being dispatched to the interop view: decided by the view's
 * answer to ACTION_DOWN, Unknown before the first down event.
 */
package unnamed;

public enum DispatchState {
    Unknown,
    Dispatching,
    NotDispatching
}

/*
 * Whether a pointer interop filter is handing the current gesture to its Android view
 * (Compose's DispatchToViewState, internal to the library).
 */
package unnamed;

public enum z25 {
    Unknown,
    Dispatching,
    NotDispatching
}

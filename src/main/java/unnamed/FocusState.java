/*
 * Three focus states for a field: focused, or unfocused with either empty or non-empty content.
 */
package unnamed;

public enum FocusState {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty;

    FocusState() {}
}

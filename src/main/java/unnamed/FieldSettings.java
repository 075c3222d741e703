/*
 * The settings of a text field's input session (CoroutineTask2 kind 14); the first commit shows
 * them only as a value handed to its jobs.
 */
package unnamed;

public final class FieldSettings {
}

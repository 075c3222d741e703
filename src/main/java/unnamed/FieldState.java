/*
 * The state of a text field's selection, shared by the jobs CoroutineTask2 kinds 25 and 26 launch;
 * the first commit shows it only as a value handed to those jobs.
 */
package unnamed;

public final class FieldState {
}

/*
 * A text field's input session, as CoroutineTask2 kinds 14, 25 and 26 launch its jobs over it; the first
 * commit shows it only as a value handed to those jobs.
 */
package unnamed;

public final class InputSession {
}

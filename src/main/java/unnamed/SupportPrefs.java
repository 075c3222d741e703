/*
 * The support hint's preferences (CoroutineTask2 kind 21 marks a hint done); the first commit shows
 * them only as the task's value.
 */
package unnamed;

public final class SupportPrefs {
}

/*
 * Media a MediaResolver resolved (CoroutineTask2 kind 29); the first commit shows it only as the
 * task's result.
 */
package unnamed;

public final class ResolvedMedia {
}

/*
 * A cache of lookups kept in files (CoroutineTask2 kind 11 reads one); the first commit shows it
 * only as the task's receiver.
 */
package unnamed;

public final class LookupCache {
}

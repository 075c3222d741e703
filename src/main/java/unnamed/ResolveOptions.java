/*
 * Options of a media resolve (CoroutineTask2 kind 29); the first commit shows them only as the
 * value its callback is built from.
 */
package unnamed;

public final class ResolveOptions {
}

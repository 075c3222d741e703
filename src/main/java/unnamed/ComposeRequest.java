/*
 * A pending request to compose a note (CoroutineTask2 kind 17 opens the composer for it).
 */
package unnamed;

public final class ComposeRequest {
}

/*
 * BookmarkOutcome (R8's o50): the outcome of a bookmark change as the screen reports it, one of five singletons
 * (j50, k50, l50, m50, BookmarkNip44Unsupported, each held in its field a). SuspendingTask's bookmark step shows no
 * message for k50 and m50, the bookmark_failed message for l50 and j50 and the
 * bookmark_nip44_unsupported message for BookmarkNip44Unsupported; ComposeUtils2.toKeyType makes them from BookmarkStoreResult.
 */
package unnamed;

public interface BookmarkOutcome {
}

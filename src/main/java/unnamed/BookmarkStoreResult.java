/*
 * BookmarkStoreResult, R8's k43: the outcome of a bookmark change at the store level, one of five singletons (f43, g43,
 * h43, i43, j43, each held in its field a). ComposeUtils2.toKeyType maps each one to its screen
 * outcome (BookmarkOutcome): g43 to k50, h43 to l50, j43 to BookmarkNip44Unsupported, i43 to m50, f43 to j50.
 */
package unnamed;

public interface BookmarkStoreResult {
}

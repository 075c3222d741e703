/*
 * ProfileCache's companion object; the cache keeps its shared values (the hex id pattern) as its
 * own static fields, so the companion holds none.
 */
package unnamed;

public final class ProfileCacheCompanion {
}

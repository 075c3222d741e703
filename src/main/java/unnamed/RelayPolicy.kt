/*
 * Which relay urls the app may add: those the running account's engine doesn't exclude. Before a
 * session connects (no engine) every url is allowed.
 */
package unnamed

import com.melneno.nostr.NostrEngine

object RelayPolicy {
    /** The connected session's engine; set and cleared by the engine itself. */
    @Volatile @JvmField var engine: NostrEngine? = null

    fun isAllowed(url: String): Boolean = engine?.isExcluded(url) != true
}

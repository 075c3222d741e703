/*
 * The effect an address card runs for its host row (kind 4): asks the lookup to fetch the host's
 * profile, so the row's observed profile fills in with a name and picture. Without a lookup there
 * is nothing to fetch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class HostProfileLoader(
    @JvmField val lookup: AddressLookup?,
    @JvmField val state: AddressCardState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        require(kind.toInt() == 4) { "HostProfileLoader kind $kind" }
        lookup?.requestProfile(state.host)
    }
}

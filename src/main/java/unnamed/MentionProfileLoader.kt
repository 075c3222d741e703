/*
 * Loads the profiles of people mentioned in notification texts, so the rows can show their names,
 * and publishes what it has loaded in profiles. start runs once.
 */
package unnamed

import com.melneno.nostr.model.Profile
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class MentionProfileLoader(
    private val client: ProfileClient,
    val scope: CoroutineScope,
    private val context: CoroutineContext,
) {
    val started = AtomicBoolean(false)
    val profiles = MutableStateFlow<Map<String, Profile>>(emptyMap())
    private val requested = MutableStateFlow<Set<String>>(emptySet())

    suspend fun start() {
        started.set(true)
    }

    suspend fun fetch(pubkeys: Collection<String>) {
        val fresh = pubkeys.filter { it !in requested.value }
        if (fresh.isEmpty()) return
        requested.update { it + fresh }
        val loaded = withContext(context) { client.fetchProfiles(fresh, 3600L) }
        profiles.update { it + loaded }
    }
}

/*
 * Stores whether the tip amounts are public (the inverse of "monero.amounts_hidden") for the
 * Monero manager that asked.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PublishCoroutine(
    @JvmField val manager: NSEC,
    @JvmField val isPublic: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val publisher = manager as ViewKeyPublisher
        publisher.tipSettings.settings.edit { it[TipRepository.MONERO_AMOUNTS_HIDDEN] = !isPublic }
        publisher.callback.report(KeyStatus.PUBLISHED)
    }
}

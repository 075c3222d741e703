/*
 * Keeps one string per account in the settings store, under a key built from the account's public
 * key. Writes run inside a storage transaction, one-shot reads take the first settings snapshot,
 * and observation re-reads the key on each settings emission.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import unnamed.AccountSettingsApi as DatabaseHolder

internal class HintRepository(
    private val storage: DatabaseHolder,
) {

    suspend fun saveHint(
        accountPubkey: String,
        data: String,
    ) {
        Coroutines2.withTransaction(storage = storage) {
            val firstLoginHint = accountPubkey.toHint()
            write(derive = firstLoginHint, data)
        }
    }

    suspend fun loadHint(
        accountPubkey: String,
    ): String? {
        val settings = storage.settings.first()
        return settings.read(derive = accountPubkey.toHint())
    }

    fun observeHint(
        accountPubkey: String,
        default: String?,
    ): Flow<String?> {
        return storage.settings
            .map { settings ->
                settings.read(derive = accountPubkey.toHint()) ?: default
            }
    }

    /**
     * Example: pubkey "abc" maps to key "hint.first_login.abc", so saveHint, loadHint and
     * observeHint all address the same per-account entry.
     */
    private fun String.toHint(): FirstLoginHint =
        FirstLoginHint(key = "hint.first_login." + this)
}

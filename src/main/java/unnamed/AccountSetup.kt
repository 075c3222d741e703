/*
 * What TranslatorServiceClient's account role asks before and while it adds an account: load
 * reads the saved accounts once (a store that can't be read fails it, and no switch is tried),
 * isFirstRun tells whether the account has no settings of its own yet, and defaults gives what a
 * first account starts with when there is no other account to copy settings from: the relays of
 * the settings in use before any account (read while no account's settings are selected), which
 * AccountSessionControl.applyDefaults adds once the new account's session runs.
 */
package unnamed

import kotlinx.coroutines.flow.first

class AccountSetup(
    private val store: SessionPrefs,
    private val dataStores: AccountSettingsStore,
    private val relays: NostrStorage,
) {
    /** Reads the saved accounts; throws when the store can't be read. */
    suspend fun load() {
        store.accounts.first()
    }

    /** Whether [pubkey]'s settings store holds nothing yet. */
    suspend fun isFirstRun(pubkey: String): Boolean =
        dataStores.accountDataStore(pubkey).data.first().asMap().isEmpty()

    /** The relay urls the first account [pubkey] starts with. */
    suspend fun defaults(pubkey: String): List<String> = relays.relays().first()
}

/*
 * The view models' tip factory (FeedTypes.SessionState3) for the logged-in account, as the app's
 * graph would inject it into a screen's view model (FeedViewModel2 takes it beside the session
 * manager): the account's relay engine, profiles, publisher, signer and settings, the app's
 * pending-tips store and activity counter. Tips are always shown (no setting hides them); a tip may
 * go out while sends are allowed; the tip sheet asks no recipient's watcher relays from here.
 */
package unnamed

import androidx.datastore.preferences.core.emptyPreferences
import kotlin.coroutines.Continuation
import unnamed.FeedTypes.SessionState3

object TipBindings {
    @JvmStatic
    fun forAccount(account: Account, component: AppComponent): SessionState3 {
        val relays = account.relayManager
        val scope = account.runtime.scope
        val settings = account.settingsRepository
        return SessionState3(
            NostrClient3(relays),
            component.tipsPendingStoreProvider.get() as TipsPendingStore,
            account.noteRepository,
            account.eventPublisher,
            account.pubkey,
            TipReadiness(relays),
            TipNetworkGate(account.relayPool, walletStateOf(settings.watcherFlow, scope)),
            ReceiptCheckLog(),
            suspendTrue(),
            relays,
            account.signer as SessionSigner,
            settings,
            ProfileRelaySource(relays, object : CacheStore {
                override suspend fun loadRelays(pubkey: String): List<String> = emptyList()
            }),
            sendAllowed(account.relayPool),
            emptyPreferences(),
            { _: Any? -> null },
            noWatcherRelays(),
            component.activityCounterProvider.get() as ActivityCounter,
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun suspendTrue(): (Continuation<in Boolean>) -> Any? =
        (suspend { true }) as (Continuation<in Boolean>) -> Any?

    @Suppress("UNCHECKED_CAST")
    private fun sendAllowed(network: NetworkState): (Continuation<in Boolean>) -> Any? =
        (suspend { network.sendAllowed.value }) as (Continuation<in Boolean>) -> Any?

    @Suppress("UNCHECKED_CAST")
    private fun noWatcherRelays(): (String, Continuation<in List<String>>) -> Any? {
        val lookup: suspend (String) -> List<String>? = { null }
        return lookup as (String, Continuation<in List<String>>) -> Any?
    }
}

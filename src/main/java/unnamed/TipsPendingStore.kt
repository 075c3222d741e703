/*
 * Wraps an account settings store for pending tips, exposing a derived flow, a count and a
 * transaction runner. Both suspend methods go through PreferencesStore.transact on the same store.
 */
package unnamed

import kotlin.jvm.internal.Ref

class TipsPendingStore(
    private val database: AccountSettingsStore,
) {
    /** Flow built on [AccountSettingsStore.settings]. */
    val tipsPending = PendingTipsFlow(EventPairFlow(database.settings, TipsSettingsStep(3, null, 3), 3), 0)

    /** Returns the count that [CountPendingBlock] stores while it runs on [database]. */
    suspend fun countPending(): Int {
        // The block writes into this holder, so the value is read only after transact returns.
        val count = Ref.IntRef()
        PreferencesStore.transact(database, CountPendingBlock(count, null, 24))
        return count.element
    }

    /** Runs [builder] through [PreferencesStore.transact] on [database]. */
    suspend fun withTransaction(builder: TipPendingListBuilder.() -> Unit) {
        PreferencesStore.transact(database, TransactionBlock(builder, null))
    }

    private companion object {
        val pendingKey = PrefKey<TipPendingList>("tips.pending")
    }
}

/*
 * Wraps an account settings store for pending tips, exposing a derived flow, a count and a
 * transaction runner. Both suspend methods go through invokeInAccount on the same store.
 */
package unnamed

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.melneno.app.data.PendingTip
import com.melneno.app.data.PendingTipCodec
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer

class TipsPendingStore(
    private val database: AccountSettingsStore,
) {
    /** Flow built on [AccountSettingsStore.settings]. */
    val tipsPending = database.settings.catch { emit(emptyPreferences()) }.map { readTips(it) }

    /** Returns the count that the transaction block stores while it runs on [database]. */
    suspend fun countPending(): Int {
        // The block writes into this holder, so the value is read only after the transaction returns.
        val count = Ref.IntRef()
        database.invokeInAccount { transform { count.element = readTips(it).size } }
        return count.element
    }

    /** Runs [builder] through [AccountSettingsStore.invokeInAccount] on [database]. */
    suspend fun withTransaction(builder: TipPendingListBuilder.() -> Unit) {
        database.invokeInAccount {
            transform {
                val edited = TipPendingListBuilder(readTips(it).toMutableList()).apply(builder)
                it[pendingKey] = PendingTipCodec.json.encodeToString(ListSerializer(PendingTip.serializer()), edited.tips)
            }
        }
    }

    private companion object {
        val pendingKey = stringPreferencesKey("tips.pending")

        /** The stored list's key, as the decompiled preference edits read it (CollectRequest kind 24). */
        @JvmField
        val pendingTips = pendingKey

        /** The companion, as the decompiled preference edits fetch it before reading [pendingTips]. */
        @JvmStatic
        fun getInstance(): Any = this

        /** The stored list; PendingTipCodec gives the empty list for a missing or corrupt entry. */
        @Suppress("UNCHECKED_CAST")
        fun readTips(preferences: androidx.datastore.preferences.core.Preferences): List<PendingTip> =
            PendingTipCodec.decodeTips(preferences[pendingKey].orEmpty()) as List<PendingTip>
    }
}

/*
 * The tip receipts an account has received, as NewTipCollector reads them: [refresh] brings them
 * up to date from [since] (seconds) on, and [loadTips] returns what is held.
 */
package unnamed

interface AccountKey {
    suspend fun refresh(since: Long)

    suspend fun loadTips(): List<TipReceipt>
}

/*
 * One step of the background tip check: the account's new tips since the last notified time, as
 * NewTipCollector collects them.
 */
package unnamed

object SyncStep {

    /**
     * The tips [account] received from [since] up to [until] that are not in [seen], newest first,
     * with the next start time and the updated seen ids; none when [since] is 0.
     */
    suspend fun poll(account: AccountKey, since: Long, until: Long, seen: Set<String>): TipBatch =
        NewTipCollector.collectNewTips(account, since, until, seen)
}

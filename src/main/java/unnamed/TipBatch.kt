/*
 * What NewTipCollector hands the tip notifier: the new receipts (newest first), the time to
 * collect from next ([latestAt], seconds) and the receipt ids seen so far ([ids]).
 */
package unnamed

class TipBatch(
    @JvmField val tips: List<TipReceipt>,
    @JvmField val latestAt: Long,
    @JvmField val ids: Set<String>,
)

/*
 * Returns an account's tips created at or after a start time that are not yet seen, newest first,
 * with a cursor and an updated seen-id set.
 */
package unnamed

import java.util.LinkedHashSet
import unnamed.TipType as TipKind

object NewTipCollector {
    suspend fun collectNewTips(
        account: AccountKey,
        since: Long,
        until: Long,
        seen: Set<String>,
    ): TipBatch {
        // A zero start time returns no tips and leaves the seen set unchanged.
        if (since == 0L) return TipBatch(emptyList(), until, seen)
        account.refresh(since - 1)
        val tips = account.loadTips()
        val seenIds = seen
        val newTips = tips.asSequence()
            .filter { it.type === TipKind.TIP && it.createdAt >= since && it.id !in seenIds }
            .sortedByDescending { it.createdAt }
            .toList()
        val updatedSeen = LinkedHashSet(seenIds)
        newTips.forEach { updatedSeen.add(it.id) }
        // Drop the oldest ids so that at most 200 are remembered.
        while (updatedSeen.size > 200) {
            updatedSeen.remove(updatedSeen.first())
        }
        // The cursor is the oldest new tip's time; with no new tips it stays at since.
        return TipBatch(newTips, newTips.lastOrNull()?.createdAt ?: since, updatedSeen)
    }
}

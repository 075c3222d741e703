/*
 * The pending tips made at or after a time, which ForegroundSyncCoordinator counts before a Tor
 * switch is applied.
 */
package com.melneno.app.data

object PendingTipFilter {
    /** The tips of [tips] created at or after [since] (seconds). */
    @JvmStatic
    fun filter(tips: List<PendingTip>, since: Long): List<PendingTip> = tips.filter { it.createdAt >= since }
}

/*
 * Drops drafts untouched for 30 days: a draft is expired once now - updatedAt reaches 2,592,000
 * seconds (the boundary counts as expired). Both times are wall-clock seconds.
 */
package com.melneno.app.data

object DraftPruner {
    private const val MAX_AGE_SECONDS = 2592000L

    /** The drafts still to keep, in their order. */
    @JvmStatic
    fun prune(drafts: List<Draft>, now: Long): List<Draft> = drafts.filter { now - it.updatedAt < MAX_AGE_SECONDS }
}

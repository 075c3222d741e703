/*
 * Which pending tips are sent again (TipSyncRepository.retryPendingTips): those with a part still
 * to do that are old enough for their first send to have finished and young enough to be worth
 * it. PendingTipCodec already drops tips older than a day from the store.
 */
package com.melneno.app.data

object TipRetryPolicy {
    /** A tip younger than this (seconds) may still be in its first send. */
    const val MIN_AGE_SECONDS = 60L

    /** A tip older than this (seconds) is no longer sent again. */
    const val MAX_AGE_SECONDS = 24L * 60L * 60L

    /** The tips of [tips] to send again at [now] (seconds), oldest first. */
    @JvmStatic
    fun retryable(tips: List<PendingTip>, now: Long): List<PendingTip> =
        tips.filter { !it.completed && now - it.createdAt in MIN_AGE_SECONDS..MAX_AGE_SECONDS }
            .sortedBy { it.createdAt }
}

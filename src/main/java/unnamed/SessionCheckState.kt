/*
 * When the session's background work was last refreshed (TranslatorServiceClient's
 * scheduleBackgroundCheck refreshes it before it schedules the background check).
 */
package unnamed

class SessionCheckState(@JvmField val refreshedAt: Long) {
    /** The state refreshed now. */
    fun refreshed(): SessionCheckState = SessionCheckState(System.currentTimeMillis())
}

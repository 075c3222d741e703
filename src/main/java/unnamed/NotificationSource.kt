/*
 * The live side of the notification source: a subscription to new notifications addressed to the
 * user, from now on; NotificationFetcher implements it.
 */
package unnamed

interface NotificationSource {
    suspend fun fetchLatestEventId(): String?
}

/*
 * What the notification rows are built from: NotificationSync's data, the muted public keys (the
 * public and the private part of the mute list) and a settings value FeedHelpers.merge passes by.
 */
package unnamed

data class FeedSnapshot(
    val state: NotificationData,
    val primaryKeys: Set<String>,
    val settings: Any?,
    val secondaryKeys: Set<String>,
)

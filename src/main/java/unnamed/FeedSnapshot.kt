/*
 * What the notification rows are built from: NotificationSync's data and the muted public keys
 * (the public and the private part of the mute list) with the mute settings they came with.
 */
package unnamed

data class FeedSnapshot(
    val state: NotificationData,
    val primaryKeys: Set<String>,
    val settings: Any?,
    val secondaryKeys: Set<String>,
)

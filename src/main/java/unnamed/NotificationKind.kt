/*
 * What an in-app notification is about: someone mentioned, replied to or quoted the user,
 * reposted or reacted to one of the user's notes, or sent a tip. NotificationContent names it
 * NotificationType, the sync and the grouping NotificationKind.
 */
package unnamed

enum class NotificationType { MENTION, REPLY, QUOTE, REPOST, REACTION, TIP }

typealias NotificationKind = NotificationType

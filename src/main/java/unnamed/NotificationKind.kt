/*
 * What an in-app notification is about: someone mentioned, replied to or quoted the user,
 * reposted or reacted to one of the user's notes, or sent a tip.
 */
package unnamed

enum class NotificationKind { MENTION, REPLY, QUOTE, REPOST, REACTION, TIP }

/*
 * The notification kinds that point at one of the user's own notes, so NotificationSync checks
 * who wrote their target: the grouped kinds, reactions and reposts.
 */
package unnamed

object NotificationKinds {
    @JvmField
    val REFERENCING: Set<NotificationKind> = GroupingRules.groupedKinds
}

/*
 * Library calls the Java screens reach under one name: the clickable modifier (its Kotlin form
 * takes a Role value class and defaults, which Java can't call) and the descriptor array of a
 * generated serializer's type parameters; and the notifications count, a flow combine whose transform
 * the Java view model can't write.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import rust.nostr.sdk.Event

object Coroutines {
    /**
     * Modifier.clickable(enabled, onClickLabel, role, onClick); bit 0 of mask leaves enabled at true,
     * bit 1 the label at null and bit 2 the role at null.
     */
    @JvmStatic
    @JvmName("clickable")
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else role,
            onClick = onClick,
        )

    /** The type parameters' descriptors as an array, empty for none (kotlinx's compactArray). */
    @JvmStatic
    fun wrap(descriptors: List<SerialDescriptor>?): Array<SerialDescriptor> =
        if (descriptors.isNullOrEmpty()) emptyArray() else descriptors.toTypedArray()

    /**
     * The notifications screen's count (NotificationsViewModel): how many of [notifications] are by
     * authors not in [muted], each time either changes (kotlinx's combine with that count as its
     * transform, as NotificationRepository.unreadCount counts the badges).
     */
    @JvmStatic
    fun combine(notifications: Flow<List<Event>>, muted: Flow<Set<String>>): Flow<Int> =
        combine(notifications, muted) { events, mutedSet -> events.count { it.author().toHex() !in mutedSet } }
}

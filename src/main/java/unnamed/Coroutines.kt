/*
 * Library calls the Java screens reach under one name: the clickable modifier (its Kotlin form
 * takes a Role value class and defaults, which Java can't call) and the descriptor array of a
 * generated serializer's type parameters.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import kotlinx.serialization.descriptors.SerialDescriptor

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
}

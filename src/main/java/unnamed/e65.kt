/*
 * R8's e65 holder: outlines of a composable's group bookkeeping (a string resource read inside its
 * own replace group; the empty group before a `when` with no matching branch throws), a string
 * concatenation, and a data class's hash step.
 */
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

object e65 {
    /**
     * Opens and closes the replace group [key] and returns the exception a `when` without a
     * matching branch throws (the caller throws it). [isNode] is the group end's node flag, false
     * for a replace group.
     */
    @JvmStatic
    fun f(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /** stringResource([resId]) read inside the replace group [key]. */
    @JvmStatic
    fun h(composer: Composer, key: Int, resId: Int, composer2: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        var text = ""
        runComposable(composer2) { text = stringResource(resId) }
        composer.endReplaceGroup()
        return text
    }

    /** [a] followed by [b]. */
    @JvmStatic
    fun i(a: String, b: String): String = a + b

    /** One step of a data class's hashCode: ([hash] + the hash of [value]) times [multiplier]. */
    @JvmStatic
    fun a(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier
}

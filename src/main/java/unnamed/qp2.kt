/*
 * qp2: R8's merged holder of small Kotlin and Compose helpers for Java callers: null-safe equality
 * (p), rememberComposableLambda (I), the material3 Badge (a), a BorderStroke from a packed colour
 * (c) and the check-mark leading icon of a selected filter chip (u).
 */
// ComposableLambdaImpl is internal to the runtime, but the Java callers hold the chip icon under that class.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object qp2 {
    /** Equality that allows nulls on either side (Intrinsics.areEqual). */
    @JvmStatic
    fun p(first: Any?, second: Any?): Boolean = first == second

    /** rememberComposableLambda(key, true, block) with the composer a Java caller holds. */
    @JvmStatic
    fun I(key: Int, block: Any, composer: Composer): ComposableLambda = ComposableLambdas.composableLambda(key, block, composer)

    /** A solid border of the packed colour and the given width in dp. */
    @JvmStatic
    fun c(color: Long, width: Float): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /** The check mark a selected filter chip leads with. */
    @JvmField
    val u: ComposableLambdaImpl = composableLambdaInstance(-1838492861, true, chipCheck) as ComposableLambdaImpl

    /**
     * material3 Badge(modifier, containerColor, contentColor, content); a colour of 0 stands for the
     * badge's default colours (R8 folded the defaults every caller takes).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, containerColor: Long, contentColor: Long, content: ComposableLambda, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            val container = if (containerColor == 0L) BadgeDefaults.containerColor else Color(containerColor.toULong())
            Badge(
                modifier = modifier,
                containerColor = container,
                contentColor = if (contentColor == 0L) contentColorFor(container) else Color(contentColor.toULong()),
                content = content.asFunction<@Composable RowScope.() -> Unit>(),
            )
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

private val chipCheck: @Composable () -> Unit = {
    Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(FilterChipDefaults.IconSize))
}

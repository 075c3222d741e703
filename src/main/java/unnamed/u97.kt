// ComposableLambdaImpl is internal to the runtime, but SetupScreenLambda holds the back icon under that class.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.animation.animateContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import com.melneno.app.R

// Java-callable forms of the foundation calls the decompiled files reach as u97.x (R8 merged these
// statics of several libraries into one class, and their JVM names carry '-'), with the
// composable labels two screens keep there. An int mask marks the arguments left at their
// default, as foo$default does (bit n for parameter n after the receiver). A role comes as the
// library's Role or as SemanticsArgs.Role, the form Java can construct.

object u97 {
    /** Modifier.clickable(enabled, onClickLabel, role, onClick). */
    @JvmStatic
    fun s(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else SemanticsArgs.role(role),
            onClick = onClick,
        )

    /** Modifier.toggleable(value, enabled, role, onValueChange); value is never left at a default. */
    @JvmStatic
    fun Y(modifier: Modifier, value: Boolean, enabled: Boolean, role: Any?, onValueChange: (Boolean) -> Unit, mask: Int): Modifier =
        modifier.toggleable(
            value = value,
            enabled = if (mask and 2 != 0) true else enabled,
            role = if (mask and 4 != 0) null else SemanticsArgs.role(role),
            onValueChange = onValueChange,
        )

    /** Modifier.animateContentSize() with its default spring. */
    @JvmStatic
    fun c(modifier: Modifier): Modifier = modifier.animateContentSize()

    /** The monero setup bar's back icon (SetupScreenLambda case 1, the "setup-back" button). */
    @JvmField
    val c: ComposableLambdaImpl = composableLambdaInstance(-1240387417, false, setupBackIcon) as ComposableLambdaImpl

    /**
     * Modifier.combinedClickable(enabled, onClickLabel, role, onLongClickLabel, onClick, onLongClick):
     * the first four may be left at their default (mask bits 0 to 3).
     */
    @JvmStatic
    fun v(
        modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onLongClickLabel: String?,
        onClick: () -> Unit, onLongClick: (() -> Unit)?, mask: Int,
    ): Modifier =
        modifier.combinedClickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            role = if (mask and 4 != 0) null else SemanticsArgs.role(role),
            onLongClickLabel = if (mask and 8 != 0) null else onLongClickLabel,
            onLongClick = onLongClick,
            onClick = onClick,
        )

    /** A new graphics Paint (the text field state's highlight paint). */
    @JvmStatic
    fun b(): Paint = Paint()

    /** The monero setup's keep-existing button label (setup_keep_existing). */
    @JvmField
    val e: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.setup_keep_existing)) }

    /** The add icon of a suggested relay's add button. */
    @JvmField
    val M: @Composable () -> Unit = { Icon(Icons.Filled.Add, contentDescription = null) }
}

private val setupBackIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }

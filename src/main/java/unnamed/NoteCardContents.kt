/*
 * Content and effect lambdas CollectionsBuilderKt's composables build under R8's merged class
 * names: only the kinds the tree creates. Each content lambda is invoked by the ComposableLambda
 * that wraps it, with the slot's scope (where it has one), the composer and the changed bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A count's badge content. 0: a bottom-bar tab's badge slot, the unread badge for the count
 * (nothing when there are none); 1: the unread badge's own text, the count.
 */
class vk0(@JvmField val count: Int, @JvmField val kind: Byte) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = when (kind.toInt()) {
        0 -> CollectionsBuilderKt.UnreadBadge(count, null, composer, 0, 2)
        1 -> runComposable(composer) { Text(count.toString()) }
        else -> throw IllegalArgumentException("vk0 kind $kind")
    }
}

/**
 * A bottom-bar tab's icon: the selected or unselected one, in the theme's primary colour when
 * selected and its muted colour otherwise, described by the tab's label.
 */
class wk0(
    @JvmField val selected: Boolean,
    @JvmField val unselectedIcon: ImageVector,
    @JvmField val selectedIcon: ImageVector,
    @JvmField val colors: ColorScheme,
    @JvmField val label: String,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = runComposable(composer) {
        Icon(
            if (selected) selectedIcon else unselectedIcon,
            contentDescription = label,
            tint = if (selected) colors.primary else colors.onSurfaceVariant,
        )
    }
}

/** Kind 0: a note row's avatar button content, the profile's picture (the default avatar size). */
class ok0(@JvmField val profile: Profile?, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind.toInt() != 0) throw IllegalArgumentException("ok0 kind $kind")
        CollectionsBuilderKt.AvatarImage(profile?.picture, null, 0f, null, composer, 0, 14)
    }
}

/** Kind 0: a list row's pin button content, a filled star for a pinned list and an outlined one otherwise. */
class t43(@JvmField val kind: Byte, @JvmField val pinned: Boolean) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind.toInt() != 0) throw IllegalArgumentException("t43 kind $kind")
        runComposable(composer) {
            Icon(
                if (pinned) Icons.Filled.Star else Icons.Outlined.Star,
                contentDescription = stringResource(if (pinned) R.string.list_unpin else R.string.list_pin),
                modifier = Modifier.testTag(if (pinned) "list-pinned" else "list-unpinned"),
            )
        }
    }
}

/**
 * Kind 2: the support section's rows (support text, the donation button that opens the dialog
 * through the flag, contributors and the source link), which ComposeBlockLambda's kind 2 draws from
 * the same four values.
 */
class le1(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Byte) :
    (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (kind.toInt()) {
        2 -> ComposeBlockLambda(a, b, c, d, 2.toByte()).invoke(scope, composer, changed)
        else -> throw IllegalArgumentException("le1 kind $kind")
    }
}

/** Kind 13: the initial value of a remembered flag, false (the support dialog starts closed). */
class ws1(@JvmField val kind: Byte) : () -> Any {
    override fun invoke(): Any = when (kind.toInt()) {
        13 -> mutableStateOf(false)
        else -> throw IllegalArgumentException("ws1 kind $kind")
    }
}

/**
 * Kind 5: the start screen's effect: after 1.5 s (StartScreen's spinnerDelay, a constant at its one
 * call) it raises the flag that shows the spinner.
 */
class lx0(@JvmField val flag: MutableState<Boolean>, @JvmField val continuation: Continuation<*>?, @JvmField val kind: Byte) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (kind.toInt() != 5) throw IllegalArgumentException("lx0 kind $kind")
        val body: suspend () -> Unit = {
            delay(1500L)
            flag.value = true
        }
        return (body as (Continuation<Unit>) -> Any?).invoke(continuation)
    }
}

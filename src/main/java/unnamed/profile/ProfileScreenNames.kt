/*
 * Names the profile screen's decompiled file (ProfileComposablesKt) gives things the tree holds
 * under the same names for other things, so that file imports these from here instead:
 * - Clock: its callbacks without arguments (a Function0; the app's Clock is the unix-seconds clock).
 * - PlatformHelper: the layout node's setters and the vertical centre its npub row lays out with,
 *   also under the names the list screen's member row (ProfileListItem) reads them by (the tree's
 *   PlatformHelper.kt, out of the build, merges library singletons).
 * - ResourceFactory: the values its remembered factories make (kinds 9 and 10, a false flag for
 *   rememberSaveable; kind 13, the disabled follow button's click, which does nothing); the tree's
 *   ResourceFactory.java, out of the build, merges these kinds with others over names held nowhere.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed.profile

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode

interface Clock : Function0<Any?>

object PlatformHelper {
    @JvmField val verticalCenter: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val policySetter = ComposeUiNode.SetMeasurePolicy as Function2<Any?, Any?, Unit>
    @JvmField val localsSetter = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, Any?, Unit>
    @JvmField val keyHashSetter = ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Any?, Unit>
    @JvmField val modifierSetter = ComposeUiNode.SetModifier as Function2<Any?, Any?, Unit>

    // The same under the names the list screen's member row (ProfileListItem) reads.
    @JvmField val z: unnamed.TextColor = unnamed.TextColor.CENTER
    @JvmField val Q = policySetter
    @JvmField val P = localsSetter
    @JvmField val R = keyHashSetter
    @JvmField val O = modifierSetter
}

class ResourceFactory(@JvmField val kind: Byte) : Clock {
    override fun invoke(): Any? = when (kind.toInt()) {
        9, 10 -> mutableStateOf(false)
        13 -> Unit
        else -> throw IllegalArgumentException("ResourceFactory kind $kind")
    }
}

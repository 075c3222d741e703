/*
 * What the list screen's member row (ProfileListItem, from another R8 naming) calls that the tree
 * holds nowhere, each handed to the library member it stands for: the row's vertical alignment
 * (TextColor), the name's weight (TextSize), padding (Modifiers3), the node constructor (UnitValue),
 * the avatar (Avatars), the follow toggle, test tag and divider (Comparisons), the remove button
 * (sp), and its callbacks: ProfileAction (kind 0 opens the member's profile, 1 toggles the follow,
 * 2 removes the member; each gets the member's pubkey) and ProfileContent (kind 0, the remove
 * button's icon).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.melneno.nostr.model.Profile

/** A vertical alignment under the row's name for it. */
fun interface TextColor : Alignment.Vertical {
    companion object {
        @JvmField val CENTER = TextColor { size, space -> Alignment.CenterVertically.align(size, space) }
    }
}

/** RowScope's weight(weight, fill) as a modifier. */
class TextSize(weight: Float, fill: Boolean) : Modifier by LayoutWeightElement(weight, fill)

object Modifiers3 {
    /** padding(horizontal, vertical). */
    @JvmStatic fun U(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
}

object Id {
    @JvmField val c: Any = ComposeUiNode.Companion
}

object UnitValue {
    @JvmField val f0: Function0<Any> = ComposeUiNode.Constructor
}

object Avatars {
    @JvmStatic
    fun a(url: String?, modifier: Modifier?, size: Float, description: String?, composer: Composer, changed: Int, defaults: Int) =
        CollectionsBuilderKt.AvatarImage(url, modifier, size, description, composer, changed, defaults)
}

object Comparisons {
    /** The member's follow toggle ("Follow", or "Following" once followed). */
    @JvmStatic
    fun e(following: Boolean, onClick: Function0<*>, tag: String, composer: Composer, changed: Int) =
        LabeledCardKt.followButton(following, onClick, tag, composer, changed)

    @JvmStatic fun R(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)

    /** HorizontalDivider(modifier, thickness, color); the mask's bits 0 to 2 leave each at its default. */
    @JvmStatic
    fun f(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, mask: Int) = runComposable(composer) {
        if (mask and 6 == 6) HorizontalDivider(modifier ?: Modifier)
        else HorizontalDivider(modifier ?: Modifier, thickness.dp, Color(color.toULong()))
    }
}

object sp {
    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content); bit 2 of the mask leaves enabled on. */
    @JvmStatic
    fun k(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: Any, composer: Composer,
        changed: Int, defaults: Int,
    ) = runComposable(composer) {
        IconButton({ onClick.invoke() }, modifier ?: Modifier, enabled = defaults and 4 != 0 || enabled) {
            (content as (Composer, Int) -> Unit)(currentComposer, 0)
        }
    }
}

class ProfileAction(private val action: Function1<Any?, Any?>, private val profile: Profile, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = action.invoke(profile.pubkey)
}

class ProfileContent(private val profile: Profile, private val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = runComposable(composer) { Icon(Icons.Filled.Close, null) }
}

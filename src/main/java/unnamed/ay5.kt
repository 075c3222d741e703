/*
 * R8's merged ay5 lambdas of CollectionsBuilderKt's bundled text-field code, told apart by a kind
 * byte. Kind 7 is the content ViewHelperScopeContent (foundation's
 * ProvidePlatformTextContextMenuToolbar) provides the toolbar to: a box that keeps min constraints
 * and records its coordinates in the state the toolbar provider reads, around the content. Kind
 * 15 recomposes CollectionsBuilderKt.TextFieldRootBox with the arguments of the pass that ended,
 * the changed flags marked forced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

class ay5 private constructor(
    @JvmField val modifier: Modifier,
    @JvmField val second: Any?,
    @JvmField val content: ComposableLambda,
    @JvmField val changed: Int,
    @JvmField val kind: Byte,
) : Function2<Composer, Int, Unit> {
    /** Kind 15: TextFieldRootBox's restart. */
    constructor(modifier: Modifier, manager: TextFieldSelectionManager, content: ComposableLambda, changed: Int, kind: Byte) :
        this(modifier, manager as Any?, content, changed, kind)

    /** Kind 7: the toolbar area's content over the coordinates state. */
    constructor(modifier: Modifier, coordinates: MutableState<*>, content: ComposableLambda, kind: Byte) :
        this(modifier, coordinates as Any?, content, 0, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        when (kind.toInt()) {
            7 -> {
                val coordinates = second as MutableState<LayoutCoordinates?>
                runComposable(composer) {
                    Box(modifier.onGloballyPositioned { coordinates.value = it }, propagateMinConstraints = true) {
                        content.invoke(androidx.compose.runtime.currentComposer, 0)
                    }
                }
            }
            15 -> CollectionsBuilderKt.TextFieldRootBox(
                modifier, second as TextFieldSelectionManager, content, composer, updateChangedFlags(changed or 1),
            )
            else -> throw IllegalArgumentException("ay5 kind $kind")
        }
    }
}

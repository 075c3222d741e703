/*
 * The non-composable callbacks of the settings screens (SettingsScreensKt) that R8 merged into
 * lambda groups, each with the kind byte its group gave it: a row's content description and the
 * search page's load, and the spaced column arrangement (KeepLogoutLambda and
 * SetMediaServerAction are in Java beside them).
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.coroutines.CoroutineScope

/** A settings row's semantics (kind 3): the row's content description. */
class ContentDescriptionLambda(@JvmField val description: String, @JvmField val kind: Byte) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}

/**
 * The settings search page's load (kind 0), launched once when the page enters composition:
 * starts the settings view model (its start() runs only once however often it is called).
 */
class MediaProbeCoroutine(
    @JvmField val viewModel: DirectMessagesViewModel,
    completion: kotlin.coroutines.Continuation<*>?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.start()
    }
}

/** Arrangement.spacedBy(space) as SettingsScreensKt builds it: the built SpacedAlignedArrangement. */
class SpacedArrangement(
    space: Float,
    rtlMirror: Boolean,
    alignment: Function2<Int, androidx.compose.ui.unit.LayoutDirection, Int>?,
) : androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical by SpacedAlignedArrangement(space, rtlMirror, alignment)

/** The start alignment of Arrangement.spacedBy (kind 8): the built h11. */
@Suppress("UNCHECKED_CAST")
class SpacingAlignment(kind: Byte) :
    Function2<Int, androidx.compose.ui.unit.LayoutDirection, Int> by (h11(kind) as Function2<Int, androidx.compose.ui.unit.LayoutDirection, Int>)

/*
 * material3 ModalBottomSheet(onDismissRequest, modifier, sheetState, content) for Java callers: the
 * poll's first-vote sheet (PollUi.firstVoteButton; its content, ProfileScreenLambda kind 2, is a
 * column). Bit 2 of mask leaves the sheet state at its default.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ActionButton {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        onDismiss: Function0<Unit>, modifier: Modifier?, sheetState: Any?, content: Any,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier ?: Modifier,
            sheetState = (sheetState as SheetState?)?.takeIf { mask and 4 == 0 } ?: rememberModalBottomSheetState(),
            content = content.asFunction<@Composable ColumnScope.() -> Unit>(),
        )
    }
}

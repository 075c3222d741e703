package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Compose calls of TorUiKt that Java can't make as written (their JVM names carry '-').
 */
object TorUiParts {
    /**
     * material3's ModalBottomSheet for TorSheet: the sheet state from rememberModalBottomSheetState
     * and the content the caller built (SheetBody, a composable lambda over the sheet's column
     * scope), then the composer, changed flags and default mask.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun modalBottomSheet(onDismissRequest: () -> Unit, modifier: Modifier = Modifier, sheetState: SheetState, content: Function3<Any?, Composer, Int, *>) {
        ModalBottomSheet(onDismissRequest = onDismissRequest, modifier = modifier, sheetState = sheetState) {
            content.invoke(this, currentComposer, 0)
        }
    }

    /** The details sheet's link style: [style] underlined. */
    @JvmStatic
    fun linkStyle(style: TextStyle): TextStyle = style.copy(textDecoration = TextDecoration.Underline)
}

package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.vector.ImageVector

// Statics R8 merged under k02 in the decompiled files: MaterialTheme's colour scheme, shapes and
// typography read where Java calls them (as ThemeFieldViews, under R8's field letters), the play
// icon, mutableStateOf, rememberUpdatedState's body, and the snackbar message of a UI text.

object k02 {
    /** MaterialTheme.colorScheme at [composer]. */
    @JvmStatic
    fun E(composer: Composer): ThemeFieldViews.ColorScheme = ThemeFieldViews.colorScheme(composer)

    /** MaterialTheme.shapes at [composer]. */
    @JvmStatic
    fun G(composer: Composer): ThemeFieldViews.Shapes = ThemeFieldViews.shapes(composer)

    /** MaterialTheme.typography at [composer]. */
    @JvmStatic
    fun H(composer: Composer): ThemeFieldViews.Typography = ThemeFieldViews.typography(composer)

    /** Icons.Filled.PlayArrow, the video tiles' play mark. */
    @JvmStatic
    fun F(): ImageVector = Icons.Filled.PlayArrow

    /** mutableStateOf(value) with the structural equality policy. */
    @JvmStatic
    fun <T> S(value: T): MutableState<T> = mutableStateOf(value)

    /**
     * rememberUpdatedState(value) as R8 inlined it at its call sites: the state remembered at this
     * point of the composition, set to [value] on every pass.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> V(value: T, composer: Composer): MutableState<T> {
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        return (state as MutableState<T>).also { it.value = value }
    }

    /** The snackbar message showing [text] (a NotificationText) alone, with no undo or retry. */
    @JvmStatic
    fun o(text: Any): SnackbarMessage = SnackbarMessage(text as NotificationText, null, null, null, 14)
}

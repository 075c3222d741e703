package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

// material3's AlertDialog as the decompiled dialogs call it (fc2.a): R8 moved the icon slot after
// title and text, so the arguments are onDismissRequest, confirmButton, modifier, dismissButton,
// title, text, icon, then the composer, changed flags and default mask (bit 2 modifier, bit 3
// dismissButton, bit 4 title, bit 5 text, bit 6 icon). The slots are the composable lambdas the
// Java callers build (ComposableLambda, a Function2 returning Any?).
object fc2 {
    @Composable
    @NonSkippableComposable
    @JvmStatic
    fun a(
        onDismissRequest: () -> Unit,
        confirmButton: Function2<Composer, Int, *>,
        modifier: Modifier? = Modifier,
        dismissButton: Function2<Composer, Int, *>? = null,
        title: Function2<Composer, Int, *>? = null,
        text: Function2<Composer, Int, *>? = null,
        icon: Function2<Composer, Int, *>? = null,
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = { confirmButton.invoke(currentComposer, 0) },
            modifier = modifier ?: Modifier,
            dismissButton = dismissButton?.let { slot -> { slot.invoke(currentComposer, 0) } },
            icon = icon?.let { slot -> { slot.invoke(currentComposer, 0) } },
            title = title?.let { slot -> { slot.invoke(currentComposer, 0) } },
            text = text?.let { slot -> { slot.invoke(currentComposer, 0) } },
        )
    }
}

/*
 * Helpers the decompiled callers reach under this holder name: a one-element list, and material3's
 * AlertDialog with the arguments R8 kept (the seed copy dialog).
 */
package unnamed

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties

object TagUtils {
    @JvmStatic
    fun <T> singletonList(element: T): List<T> = java.util.Collections.singletonList(element)

    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, shape,
     * containerColor, iconContentColor, titleContentColor, textContentColor, properties) with the
     * composer, two changed words and the default mask over AlertDialog's own 14 parameters (bit
     * 2 modifier, 3 dismissButton, 5 title, 6 text, 7 shape, 8-11 the colours, 13 properties);
     * R8 dropped the icon and tonalElevation arguments, which keep their defaults. The dismiss
     * request reads the provider's value, which runs its action.
     */
    @JvmStatic
    fun alertDialog(
        onDismiss: ValueProvider2, confirmButton: Function2<Composer, Int, *>, modifier: Modifier?,
        dismissButton: Function2<Composer, Int, *>?, title: Function2<Composer, Int, *>?, text: Function2<Composer, Int, *>?,
        shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: DialogProperties?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = runWith(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        @Composable
        fun color(value: Long, bit: Int, fallback: Color) = if (on(bit)) Color(value.toULong()) else fallback
        fun slot(f: Function2<Composer, Int, *>?, bit: Int): (@Composable () -> Unit)? =
            if (on(bit) && f != null) ({ f.invoke(currentComposer, 0) }) else null
        AlertDialog(
            onDismissRequest = { onDismiss.getValue() },
            confirmButton = { confirmButton.invoke(currentComposer, 0) },
            modifier = if (on(2) && modifier != null) modifier else Modifier,
            dismissButton = slot(dismissButton, 3),
            title = slot(title, 5),
            text = slot(text, 6),
            shape = if (on(7) && shape != null) shape else AlertDialogDefaults.shape,
            containerColor = color(containerColor, 8, AlertDialogDefaults.containerColor),
            iconContentColor = color(iconContentColor, 9, AlertDialogDefaults.iconContentColor),
            titleContentColor = color(titleContentColor, 10, AlertDialogDefaults.titleContentColor),
            textContentColor = color(textContentColor, 11, AlertDialogDefaults.textContentColor),
            properties = if (on(13) && properties != null) properties else DialogProperties(),
        )
    }

    /**
     * [alertDialog] with one changed word, as SeedCopyUi calls it (its arguments' flags fit in
     * one word); the same default mask.
     */
    @JvmStatic
    fun alertDialog(
        onDismiss: ValueProvider2, confirmButton: Function2<Composer, Int, *>, modifier: Modifier?,
        dismissButton: Function2<Composer, Int, *>?, title: Function2<Composer, Int, *>?, text: Function2<Composer, Int, *>?,
        shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: DialogProperties?, composer: Composer, changed: Int, mask: Int,
    ) = alertDialog(
        onDismiss, confirmButton, modifier, dismissButton, title, text, shape, containerColor, iconContentColor,
        titleContentColor, textContentColor, properties, composer, changed, 0, mask,
    )

    /**
     * [alertDialog] whose dismiss request is a callback without arguments, as the profile
     * screen's unfollow confirmation calls it (one changed word; the same default mask).
     */
    @JvmStatic
    fun confirmDialog(
        onDismiss: Function0<*>, confirmButton: Function2<Composer, Int, *>, modifier: Modifier?,
        dismissButton: Function2<Composer, Int, *>?, title: Function2<Composer, Int, *>?, text: Function2<Composer, Int, *>?,
        shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: DialogProperties?, composer: Composer, changed: Int, mask: Int,
    ) = alertDialog(
        object : ValueProvider2 {
            override fun getValue(): Any? = onDismiss.invoke()
            override fun getState() = kotlinx.coroutines.flow.emptyFlow<Any?>()
        },
        confirmButton, modifier, dismissButton, title, text, shape, containerColor, iconContentColor,
        titleContentColor, textContentColor, properties, composer, changed, 0, mask,
    )

    /** The dialogs a screen's view model asks for ([dialogs]); the profile screen's asks for none. */
    @JvmStatic
    fun overlay(dialogs: Any?, composer: Composer, changed: Int) {
    }
}

// Runs a composable with the composer a Java caller holds (composable lambdas are
// (Composer, Int) -> Unit functions once compiled).
@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

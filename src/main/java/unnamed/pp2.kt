/*
 * pp2: R8's merged static holder. Most of it is foundation-layout's modifier helpers that R8 pulled
 * into one class (padding in its four shapes, PaddingValues, border, the window-insets paddings
 * and a pointer-input modifier); the rest is a few of the app's own small pieces that share the
 * holder: the list divider, the settings section frame, the add-entry row, the segmented-button
 * colours, flow de-duplication and the mapping of a failure to a UI message. Java calls every
 * member statically (R8's `$default` masks and dropped arguments are put right here); the Kotlin
 * callers use the object.
 */
// PaddingValuesImpl is internal to foundation-layout, but the Java callers hold the value under that
// class, as the library's own bytecode types it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButtonColors
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object pp2 {
    /** Window-insets padding for the status bars (the top rows of full-screen pages). */
    @JvmField
    val L: (Modifier) -> Modifier = { it.statusBarsPadding() }

    /** Window-insets padding for the navigation bars (sheet content ending at the screen bottom). */
    @JvmField
    val N: (Modifier) -> Modifier = { it.navigationBarsPadding() }

    /** windowInsetsPadding with the insets picked by one of [L] and [N]. */
    @JvmStatic
    fun P(modifier: Modifier, insets: Function1<Modifier, Modifier>): Modifier = insets(modifier)

    /** padding(all). */
    @JvmStatic
    fun C(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /** padding(horizontal, vertical). */
    @JvmStatic
    fun D(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** padding(horizontal, vertical) where a set bit of mask (1 horizontal, 2 vertical) means 0. */
    @JvmStatic
    fun E(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /** padding(start, top, end, bottom). */
    @JvmStatic
    fun F(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    /** padding(start, top, end, bottom) where a set bit of mask (1, 2, 4, 8 in that order) means 0. */
    @JvmStatic
    fun G(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    /** PaddingValues(horizontal, vertical) where a set bit of mask (1 horizontal, 2 vertical) means 0. */
    @JvmStatic
    fun d(horizontal: Float, mask: Int): PaddingValuesImpl =
        PaddingValues(horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp, vertical = 0.dp) as PaddingValuesImpl

    /** border(width, color, shape), the colour as Compose's packed long. */
    @JvmStatic
    fun j(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)

    /** Modifier.pointerInput(Unit, block): the gesture block restarts only with the node. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun K(block: Function2<PointerInputScope, kotlin.coroutines.Continuation<Unit>, Any?>): Modifier {
        val body = block as suspend PointerInputScope.() -> Unit
        return Modifier.pointerInput(Unit, PointerInputEventHandler { body() })
    }

    /** The material3 segmented-button colours of the current theme (R8 dropped the changed flags). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun J(composer: Composer): SegmentedButtonColors {
        val colors: @Composable () -> SegmentedButtonColors = { SegmentedButtonDefaults.colors() }
        return (colors as Function2<Composer, Int, SegmentedButtonColors>).invoke(composer, 0)
    }

    /**
     * The divider between the rows of a list or settings section; startInset leaves the leading
     * icon column free (56 for rows with an icon, 0 across the whole width).
     */
    @JvmStatic
    @Composable
    fun g(startInset: Float = 0f) {
        HorizontalDivider(modifier = Modifier.padding(start = startInset.dp))
    }

    /**
     * A titled section of a settings or information page: the title, then the rows of content in
     * a column. large shows the title as the page's own heading rather than a section label.
     */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun h(title: String, modifier: Modifier = Modifier, large: Boolean = false, content: Any) {
        // Java callers hand the section's rows over as a ComposableLambda object.
        val rows = content.asFunction<@Composable ColumnScope.() -> Unit>()
        Column(modifier.fillMaxWidth()) {
            Text(
                text = title,
                style = if (large) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleSmall,
                color = if (large) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.primary,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
            rows()
        }
    }

    /**
     * A single-line entry field with an add button: onValueChange gets every edit, onAdd runs on
     * the button or the keyboard's done action while the text isn't blank.
     */
    @JvmStatic
    @Composable
    fun c(value: String, onValueChange: (String) -> Unit, onAdd: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { if (value.isNotBlank()) onAdd() }),
                modifier = Modifier.weight(1f).testTag("entry-input"),
            )
            IconButton(onClick = onAdd, enabled = value.isNotBlank(), modifier = Modifier.testTag("entry-add")) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
    }

    /** distinctUntilChanged. */
    @JvmStatic
    fun <T> r(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** A failure turned into the UI's generic error message. */
    @JvmStatic
    fun O(failure: Throwable): NotificationText = toUiError(failure)
}

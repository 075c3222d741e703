@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

/*
 * The static holders the settings screens (SettingsScreensKt) call under names R8 or the earlier
 * renamers gave them: material3 Text, Icon, TextField, AlertDialog and Scaffold in the shapes the
 * Java callers pass (colours packed in longs, an int mask marking the arguments left at their
 * default where the caller passes one), rememberSaveable, Modifier.background and clickable, and
 * the lazily built settings icons. Each hands its call to the library (or to the built TextViews,
 * u97 and IconFactory), so the Java call lines stay as they are.
 */
package unnamed

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuKeys
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

/** A composable's result with the composer the Java caller holds (runComposable for values). */
private fun <T> composableValue(composer: Composer, content: @Composable () -> T): T =
    (content as (Composer, Int) -> T)(composer, 0)

/** A Java-held (Composer, Int) lambda (a ComposableLambda or a slot class) as a composable slot. */
@Composable
private fun Slot(content: Any?) {
    if (content != null) (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}

private val currentComposer: Composer
    @Composable get() = androidx.compose.runtime.currentComposer

private fun color(packed: Long): Color = Color(packed.toULong())

/** rememberSaveable under the name the settings screens call it. */
object ProfileCard {
    /** rememberSaveable(*inputs) { init() }: the dialog flags and the search query survive recreation. */
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any?>, init: Function0<Any?>, composer: Composer, changed: Int): Any? =
        composableValue(composer) { rememberSaveable(*inputs) { init.invoke()!! } }
}

/** material3 Text as the settings screens call it (TextViews holds the Java-callable form). */
object TextKt {
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, unused3: Any?, fontSize: Long, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: androidx.compose.ui.text.font.FontFamily?, letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int,
        softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?,
        style: androidx.compose.ui.text.TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = TextViews.text(
        text, modifier, color, unused3, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, overflow, softWrap,
        maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask,
    )
}

/** material3 Icon with a painter (the Tor onion drawable of the privacy group). */
object IconKt {
    /** Icon(painter, contentDescription, modifier, tint); mask bit 2 leaves the modifier at its default. */
    @JvmStatic
    fun IconPainter(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        runComposable(composer) {
            Icon(painter, contentDescription, if (mask and 4 == 0 && modifier != null) modifier else Modifier, color(tint))
        }
}

/** Modifier.clickable with a role built in Java (SemanticsArgs.Role); the mask as u97.s reads it. */
object ClickableDefaults {
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Any?, onClick: () -> Unit, mask: Int): Modifier =
        u97.s(modifier, enabled, onClickLabel, role, onClick, mask)
}

/**
 * The settings confirmation dialog (material3 AlertDialog): a title, an optional text, optional
 * extra content (a further action under the text) and an optional body below it, a confirm
 * button tagged [confirmTag] (in the error colour when [destructive]) and a dismiss button.
 */
object AlertDialogs {
    /**
     * Mask bits (of the ten parameters before the composer): 6 dismissLabel, 7 destructive, 8
     * extraContent, 9 body left at their defaults (the cancel label, true, none, none).
     */
    @JvmStatic
    fun ConfirmDialog(
        title: String, text: String?, confirmLabel: String, confirmTag: String, onConfirm: () -> Unit, onDismiss: () -> Unit,
        dismissLabel: String?, destructive: Boolean, extraContent: Any?, body: Any?,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        val isDestructive = if (mask and (1 shl 7) != 0) true else destructive
        val extra = if (mask and (1 shl 8) != 0) null else extraContent
        val below = if (mask and (1 shl 9) != 0) null else body
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onConfirm, modifier = Modifier.testTag(confirmTag)) {
                    if (isDestructive) Text(confirmLabel, color = MaterialTheme.colorScheme.error) else Text(confirmLabel)
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(if (mask and (1 shl 6) == 0 && dismissLabel != null) dismissLabel else stringResource(R.string.action_cancel))
                }
            },
            title = { Text(title) },
            text = if (text == null && extra == null && below == null) null else {
                {
                    androidx.compose.foundation.layout.Column {
                        if (text != null) Text(text)
                        Slot(extra)
                        Slot(below)
                    }
                }
            },
        )
    }
}

/** material3 Scaffold (the settings search page) under the name the screens call it. */
object ObsoletePanel {
    /**
     * Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
     * floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content);
     * bit n of mask leaves parameter n at its default.
     */
    @JvmStatic
    fun render(
        modifier: Modifier?, topBar: Any?, bottomBar: Any?,
        snackbarHost: Any?, floatingActionButton: Any?, fabPosition: Int,
        containerColor: Long, contentColor: Long, contentWindowInsets: androidx.compose.foundation.layout.WindowInsets?,
        content: Any, composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        val container = if (on(6)) color(containerColor) else MaterialTheme.colorScheme.background
        Scaffold(
            modifier = if (on(0) && modifier != null) modifier else Modifier,
            topBar = { Slot(if (on(1)) topBar else null) },
            bottomBar = { Slot(if (on(2)) bottomBar else null) },
            snackbarHost = { Slot(if (on(3)) snackbarHost else null) },
            floatingActionButton = { Slot(if (on(4)) floatingActionButton else null) },
            floatingActionButtonPosition = if (on(5)) FabPosition(fabPosition) else FabPosition.End,
            containerColor = container,
            contentColor = if (on(7)) color(contentColor) else contentColorFor(container),
            contentWindowInsets = if (on(8) && contentWindowInsets != null) contentWindowInsets else ScaffoldDefaults.contentWindowInsets,
        ) { padding -> content.asFunction<Function3<PaddingValues, Composer, Int, Any?>>().invoke(padding, currentComposer, 0) }
    }
}

/**
 * material3 TextField (the settings search field) and its colours. The field's slots come in
 * TextField's order after readOnly: label, placeholder, leadingIcon, trailingIcon, prefix,
 * suffix, supportingText; maxLines and minLines of 0 or less keep their defaults.
 */
object TextField {
    @JvmStatic
    fun field(
        value: String, onValueChange: (String) -> Unit, modifier: Modifier, readOnly: Boolean,
        label: Any?, placeholder: Any?,
        leadingIcon: Any?, trailingIcon: Any?,
        prefix: Any?, suffix: Any?,
        supportingText: Any?, singleLine: Boolean, maxLines: Int, minLines: Int,
        shape: Shape, colors: TextFieldColors, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        fun slot(f: Any?): (@Composable () -> Unit)? = f?.let { { Slot(it) } }
        androidx.compose.material3.TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            readOnly = readOnly,
            label = slot(label),
            placeholder = slot(placeholder),
            leadingIcon = slot(leadingIcon),
            trailingIcon = slot(trailingIcon),
            prefix = slot(prefix),
            suffix = slot(suffix),
            supportingText = slot(supportingText),
            singleLine = singleLine,
            maxLines = if (maxLines > 0) maxLines else if (singleLine) 1 else Int.MAX_VALUE,
            minLines = if (minLines > 0) minLines else 1,
            shape = shape,
            colors = colors,
        )
    }

    /** The theme's default text-field colours, to be copied with a few colours changed. */
    @JvmStatic
    fun colors(scheme: ColorScheme, selectionColors: TextSelectionColors): CopyableColors =
        CopyableColors(with(TextFieldDefaults) { scheme.defaultTextFieldColors(selectionColors) })

    /** TextFieldColors whose copy (JVM name copy-…) Java can call: packed colours, unspecified keeps. */
    class CopyableColors(@JvmField val colors: TextFieldColors) {
        fun copy(
            c0: Long, c1: Long, c2: Long, c3: Long, c4: Long, c5: Long, c6: Long, c7: Long, c8: Long, c9: Long,
            selection: TextSelectionColors?, c11: Long, c12: Long, c13: Long, c14: Long, c15: Long, c16: Long, c17: Long,
            c18: Long, c19: Long, c20: Long, c21: Long, c22: Long, c23: Long, c24: Long, c25: Long, c26: Long, c27: Long,
            c28: Long, c29: Long, c30: Long, c31: Long, c32: Long, c33: Long, c34: Long, c35: Long, c36: Long, c37: Long,
            c38: Long, c39: Long, c40: Long, c41: Long, c42: Long,
        ): TextFieldColors = colors.copy(
            color(c0), color(c1), color(c2), color(c3), color(c4), color(c5), color(c6), color(c7), color(c8), color(c9),
            selection, color(c11), color(c12), color(c13), color(c14), color(c15), color(c16), color(c17), color(c18),
            color(c19), color(c20), color(c21), color(c22), color(c23), color(c24), color(c25), color(c26), color(c27),
            color(c28), color(c29), color(c30), color(c31), color(c32), color(c33), color(c34), color(c35), color(c36),
            color(c37), color(c38), color(c39), color(c40), color(c41), color(c42),
        )
    }
}

/** Modifier.background with a packed colour, under the name the screens call it. */
object ListFactory {
    /** The Media settings page (RouteContentRenderer's settings page 8): [openPage] opens Reactions from its row. */
    @JvmStatic
    fun settingsPageWithAction(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, openPage: Function1<*, *>, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.MEDIA, viewModel, focus, onBack, openPage, null, composer)

    /** The Reactions settings page (RouteContentRenderer's settings page 9): the quick reactions. */
    @JvmStatic
    fun settingsPage(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.REACTIONS, viewModel, focus, onBack, null, null, composer)

    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(color(color), shape)
}

/**
 * The settings icons, each built once on first use from IconFactory's stroke icons (the Monero
 * group's from ResourceSupplier's coin). The tree holds one globe icon, which both the relays and
 * the translation groups show.
 */
object IconSet {
    @JvmField val logoutIcon: kotlin.Lazy<Any?> = lazy { IconFactory(6.toByte()).invoke() }
    @JvmField val trailingIcon: kotlin.Lazy<Any?> = lazy { IconFactory(7.toByte()).invoke() }
    @JvmField val secondGroupIcon: kotlin.Lazy<Any?> = lazy { IconFactory(3.toByte()).invoke() }
    @JvmField val seventhGroupIcon: kotlin.Lazy<Any?> = lazy { IconFactory(2.toByte()).invoke() }
    @JvmField val ninthGroupIcon: kotlin.Lazy<Any?> = lazy { IconFactory(3.toByte()).invoke() }
    @JvmField val tenthGroupIcon: kotlin.Lazy<Any?> = lazy { IconFactory(4.toByte()).invoke() }
    /** The help icon, which the help page and every group without its own icon show. */
    @JvmField val fallbackGroupIcon: kotlin.Lazy<Any?> = lazy { IconFactory(5.toByte()).invoke() }
}

/** The Monero settings group's icon (the tip coin). */
object ExtraIcons {
    @JvmField val fifthGroupIcon: kotlin.Lazy<Any?> = lazy { ResourceSupplier(11.toByte()).invoke() }
}

/** The notifications settings group's icon (the bell of the notifications tab). */
object GroupIcons {
    @JvmField val sixthGroupIcon: kotlin.Lazy<Any?> = lazy { IconFactory(28.toByte()).invoke() }
}

/**
 * Small helpers R8 merged under one name: the account icon of the settings header, a
 * snapshot-observed holder (Lazy), a note's author.
 */
object Assertions {
    /** The account icon (material's AccountCircle). */
    @JvmStatic
    fun accountIcon(): ImageVector = Icons.Filled.AccountCircle

    /** A replaceable, snapshot-observed holder starting at [initial]. */
    @JvmStatic
    fun lazy(initial: Any?): unnamed.Lazy = Lazy(initial)

    /** The note a row shows (the reference the visible-notes report counts by its id). */
    @JvmStatic
    fun toReference(note: NoteUi): com.melneno.nostr.model.Note = note.note

    /** The author of a note as the note's row shows it. */
    @JvmStatic
    fun authorOf(note: NoteUi): com.melneno.nostr.model.Profile = note.author
}

/**
 * Values R8 merged under one name: the settings search field's placeholder and leading icon,
 * colour luminance, Float's animation converter and the text context menu's copy and select-all
 * keys.
 */
object CoroutineUtils {
    // The list editor's dialog buttons' labels (ListActionLambda): ButtonContent's "Make public",
    // "Cancel" and "Delete list".
    @JvmField val confirmPublicLabel: Function3<*, *, *, *> = ButtonContent(17.toByte())
    @JvmField val dismissPublicLabel: Function3<*, *, *, *> = ButtonContent(18.toByte())
    @JvmField val deleteLabel: Function3<*, *, *, *> = ButtonContent(16.toByte())
    @JvmField val dismissDeleteLabel: Function3<*, *, *, *> = ButtonContent(18.toByte())

    /**
     * A send-queue composable (queue, callback) that the first commit doesn't hold; only
     * ComposeLambda2 kind 17, its restart lambda, names it, and no creator selects that kind.
     */
    @JvmStatic
    fun run(queue: Any?, onChange: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int): Unit =
        throw IllegalStateException("CoroutineUtils.run (send-queue composable): not in the first commit; only ComposeLambda2 kind 17, which no creator selects, names it")

    /** The search field's placeholder ("Search settings"); the name is the caller's. */
    @JvmField
    val leadingIcon: @Composable () -> Unit = { Text(stringResource(R.string.search_open_settings)) }

    /** The search field's leading search icon; the name is the caller's. */
    @JvmField
    val trailingIcon: @Composable () -> Unit = { Icon(Icons.Filled.Search, contentDescription = null) }

    /** The relative luminance of a packed colour (0 black to 1 white). */
    @JvmStatic
    fun luminance(color: Long): Float = color(color).luminance()

    /** Float's TwoWayConverter for animations. */
    @JvmField
    val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /** The text context menu's copy item key. */
    @JvmField
    val d0: Any = TextContextMenuKeys.CopyKey

    /** The text context menu's select-all item key. */
    @JvmField
    val f0: Any = TextContextMenuKeys.SelectAllKey
}

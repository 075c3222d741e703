/*
 * R8's static holders CollectionsBuilderKt's note rows, bottom bar, settings rows and about screen
 * call (and, for t81, q22 and c42, members other files call): each member hands its call to the
 * library function it stands for, with R8's dropped or reordered arguments put back, or to the
 * app's composable elsewhere in the tree. Objects with @JvmStatic members, so Java reaches them as
 * statics (top-level functions would clash in package unnamed).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import coil3.compose.AsyncImage
import com.melneno.app.R

/** Modifier and animation helpers. */
object t81 {
    /** Modifier.selectable(selected, interactionSource, indication, enabled, role, onClick) (a bottom-bar tab). */
    @JvmStatic
    fun Z(
        modifier: Modifier, selected: Boolean, interactionSource: MutableInteractionSource?, indication: Indication?,
        enabled: Boolean, role: Any?, onClick: () -> Unit,
    ): Modifier = modifier.selectable(selected, interactionSource, indication, enabled, SemanticsArgs.role(role), onClick)

    /** Modifier.onGloballyPositioned(onPositioned) on an empty chain. */
    @JvmStatic
    fun T(onPositioned: (LayoutCoordinates) -> Unit): Modifier = Modifier.onGloballyPositioned(onPositioned)

    /**
     * Modifier.toggleable(value, role = role) with the default interaction and enabled: a toggle row,
     * whose onToggle flips the setting itself (the new value isn't passed on).
     */
    @JvmStatic
    fun a0(modifier: Modifier, value: Boolean, role: Any?, onToggle: () -> Unit): Modifier =
        modifier.toggleable(value = value, role = SemanticsArgs.role(role)) { onToggle() }

    /** tween(durationMillis, delay, easing); bit 1 of mask leaves the delay at its default (0). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun f0(durationMillis: Int, mask: Int, easing: Easing): TweenSpec<Float> = tween(durationMillis, 0, easing)

    /**
     * infiniteRepeatable(animation, RepeatMode.Reverse): R8 dropped the repeat mode, a constant at
     * the one call (TorUiKt's connecting pulse, which fades to 0.35 and back); bit 2 of mask leaves
     * the start offset at its default.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun L(animation: DurationBasedAnimationSpec<Float>, mask: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, RepeatMode.Reverse)

    /** media3's Log.w(tag, message). */
    @JvmStatic
    fun B(tag: String, message: String) = androidx.media3.common.util.Log.w(tag, message)

    /**
     * AppUtils' composable singletons. g: the follow-all dialog's fixed slot, its "Follow all"
     * heading (the slot after the count's, FollowAllConfirmDialog). h: the label of a long note's
     * "Show more" button (a text button's row content).
     */
    @JvmField
    val g: ComposableLambda = ComposableLambdaImpl(-1470352251, false, { composer: Composer, changed: Int ->
        runComposable(composer) { Text(stringResource(R.string.discover_follow_all)) }
    })

    @JvmField
    val h: Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> =
        ComposableLambdaImpl(1584316357, false, { _: androidx.compose.foundation.layout.RowScope, composer: Composer, changed: Int ->
            runComposable(composer) { Text(stringResource(R.string.note_show_more)) }
        }).asFunction<Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit>>()
}

/** material3's ripple(bounded, radius, color); bit 2 of mask leaves the colour unspecified. */
object nr5 {
    @JvmStatic
    fun a(radius: Float, mask: Int, color: Long, bounded: Boolean): Indication =
        ripple(bounded = bounded, radius = Dp(radius), color = if (mask and 4 != 0) Color.Unspecified else Color(color.toULong()))
}

/**
 * material3's Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
 * content), without the border R8 dropped (the one caller, the about screen's beta pill, has none).
 * Bits of mask (in Surface's parameter order) leave arguments at their defaults.
 */
object el6 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        content: ComposableLambda, composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        fun on(bit: Int) = mask and (1 shl bit) == 0
        val surfaceColor = if (on(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
        Surface(
            modifier = if (on(0) && modifier != null) modifier else Modifier,
            shape = if (on(1) && shape != null) shape else androidx.compose.ui.graphics.RectangleShape,
            color = surfaceColor,
            contentColor = if (on(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
            tonalElevation = if (on(4)) Dp(tonalElevation) else 0.dp,
            shadowElevation = if (on(5)) Dp(shadowElevation) else 0.dp,
            border = null as BorderStroke?,
            content = content as @Composable () -> Unit,
        )
    }
}

/** Images, rich note text, the lock icon and navigation routes. */
object q22 {
    /** A picture loaded by coil's singleton loader, cropped to its bounds (avatars, previews). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(model: Any?, contentDescription: String?, modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        AsyncImage(model = model, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
    }

    /** A note's text with its links and mentions: AppUtils.RichNoteText. */
    @JvmStatic
    fun h(
        text: String, onClick: Function0<*>?, onTag: Function1<*, *>?, onMention: Function1<*, *>?, onNote: Function1<*, *>?,
        modifier: Modifier?, names: Map<*, *>?, maxLines: Int, collapsible: Boolean, collapsedMaxLines: Int, overflowMaxLines: Int,
        stateKey: String?, textStyle: androidx.compose.ui.text.TextStyle?, selectable: Boolean, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = AppUtils.RichNoteText(
        text, onClick, onTag, onMention, onNote, modifier, names, maxLines, collapsible, collapsedMaxLines, overflowMaxLines,
        stateKey, textStyle, selectable, composer, changed, changed1, defaults,
    )

    /** The lock shown beside a private list's title. */
    @JvmStatic
    fun r(): ImageVector = Icons.Filled.Lock

    /**
     * A note's picture loaded by coil's singleton loader: [onSuccess] gets the success state (the
     * decoded size), [onError] the failed one; [placeholder] null draws nothing while loading
     * (coil's AsyncImage with its placeholder, error, fallback, loading callback, alpha, colour
     * filter, filter quality and clipping at their defaults, as the callers' masks say).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(
        model: Any?, contentDescription: String?, modifier: Modifier, placeholder: androidx.compose.ui.graphics.painter.Painter?,
        onSuccess: Function1<Any?, Any?>?, onError: Function1<Any?, Any?>?, alignment: androidx.compose.ui.Alignment,
        contentScale: ContentScale, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = runComposable(composer) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = placeholder,
            onSuccess = onSuccess?.let { callback -> { state -> callback(state) } },
            onError = onError?.let { callback -> { state -> callback(state) } },
            alignment = alignment,
            contentScale = contentScale,
        )
    }

    /**
     * The health of a relay of the relay sheet (AppUtils.relayStatusMessage over the relay's
     * connection phase): its status text, for a disconnected relay the age of its last connection
     * [since] (seconds, null when unknown) at [now], and whether it calls for attention. The
     * sheet's relay carries only its phase, so it reads as neither resting nor retrying; a relay
     * without a phase reads as needing Tor ([torRequired]) or as not connected.
     */
    @JvmStatic
    fun E(relay: jn5, since: Long?, now: Long, torRequired: Boolean): bo5 {
        val state = relay.b?.let { ShellTypes.RelayState(ConnectionState.valueOf(it.name), false, false) }
        val status = AppUtils.relayStatusMessage(state, since, now, torRequired)
        return bo5(status.message, status.since, status.alert)
    }

    /**
     * The text of a relay sheet row under [relay]'s url: [health]'s status text, then the age of
     * the relay's last connection and "Never connected" when the health calls for attention.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun F(relay: jn5, health: bo5): qb7 =
        RelayHealthText(health.a as NotificationText, health.b as NotificationText?, health.c)

    /** The banner a note's media shows instead of itself when it failed or Tor held it back: AppUtils.MediaStatusBanner. */
    @JvmStatic
    fun f(state: MediaState, modifier: Modifier?, composer: Composer, changed: Int) =
        AppUtils.MediaStatusBanner(state, modifier, composer, changed)

    /**
     * NavGraphBuilder.composable(route, arguments, content) with the default deep links and
     * transitions (bits 2 to 7 of mask).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun k(builder: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>, content: Any, mask: Int) =
        builder.composable(route, arguments, content = content.asFunction<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>())
}

/** The repost icon of a reposted note's header line, and a field a settings lambda caches an icon in. */
object c42 {
    /** Cached by ActionContentLambda (it builds the icon on first use and stores it here). */
    @JvmField var w: ImageVector? = null

    private val repost: ImageVector by lazy {
        IconBuilder.strokeIcon(
            "note_repost",
            listOf(
                EventPair("M17 1L21 5L17 9", false), EventPair("M3 11V9a4 4 0 0 1 4-4h14", false),
                EventPair("M7 23L3 19L7 15", false), EventPair("M21 13v2a4 4 0 0 1-4 4H3", false),
            ),
            1.8f,
        )
    }

    /** The app's line icon for a repost: two arrows turning back on each other. */
    @JvmStatic
    fun L(): ImageVector = repost

    /** foundation's TextFieldSelectionHandle(isStartHandle, direction, manager): one selection handle of a text field. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun e(isStartHandle: Boolean, direction: androidx.compose.ui.text.style.ResolvedTextDirection, manager: Any, composer: Composer, changed: Int) =
        runComposable(composer) {
            androidx.compose.foundation.text.selection.TextFieldSelectionHandle(
                isStartHandle, direction, manager as androidx.compose.foundation.text.selection.TextFieldSelectionManager,
            )
        }
}

/**
 * A text field value's packed selection and whether a packed range is collapsed, for the bundled
 * text-field code (TextFieldValue.selection and TextRange.collapsed have value-class JVM names).
 */
object TextFieldReads {
    @JvmStatic
    fun selection(value: androidx.compose.ui.text.input.TextFieldValue): Long = value.selection.packedValue

    @JvmStatic
    fun collapsed(range: Long): Boolean = androidx.compose.ui.text.TextRange(range).collapsed
}

/** The invoice card, and the about screen's beta pill. */
object sr0 {
    /** A Lightning invoice's card: ComposeUtils2.renderInvoiceCard (it reads its own clock). */
    @JvmStatic
    fun g(invoice: com.melneno.nostr.model.LightningInvoice, modifier: Modifier, nowMillisProvider: Function0<*>?, composer: Composer, changed: Int) =
        ComposeUtils2.renderInvoiceCard(invoice, modifier, nowMillisProvider, composer, changed)

    /** The beta pill's label (about_beta), padded inside the pill in the small label style. */
    @JvmField
    val h: ComposableLambda = ComposableLambdaImpl(-1391534203, false, { composer: Composer, changed: Int ->
        runComposable(composer) {
            Text(
                stringResource(R.string.about_beta),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                color = LocalContentColor.current,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    })
}

/** A note's poll: PollUi.pollContent. */
object m35 {
    @JvmStatic
    fun c(note: com.melneno.nostr.model.Note, modifier: Modifier, composer: Composer, changed: Int) =
        PollUi.pollContent(note, modifier, composer, changed)
}

/**
 * A quoted note's card: QuoteComponents.QuoteCard (id, relay hints, names, note and profile
 * callbacks, modifier, link callback, relay hint). The card rows also pass the quote's further list
 * (empty when media display is off); QuoteCard takes no such argument.
 */
object mh5 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(
        noteId: String, relayHints: List<String>, names: Map<*, *>, onNoteClick: Function1<*, *>, onProfileClick: Function1<*, *>,
        modifier: Modifier, onLinkClick: Function1<*, *>, relayHint: String?, extra: List<*>?, composer: Composer, changed: Int, defaults: Int,
    ) = QuoteComponents.QuoteCard(
        noteId, relayHints, names as Map<String, String>, onNoteClick, onProfileClick, modifier, onLinkClick, relayHint, composer, changed, defaults,
    )
}

/**
 * A note's link preview: f remembers the target (the link the note's text starts with and its
 * loaded preview, LinkPreviewKt.rememberLinkPreview), c draws it under the note
 * (LinkPreviewKt.NoteLinkPreview).
 */
object k13 {
    @JvmStatic
    fun f(note: com.melneno.nostr.model.Note, composer: Composer): NotePrefix? = LinkPreviewKt.rememberLinkPreview(note, composer)

    @JvmStatic
    fun c(note: com.melneno.nostr.model.Note, target: NotePrefix?, composer: Composer, changed: Int) =
        LinkPreviewKt.NoteLinkPreview(note, target as LinkPreviewTarget?, composer, changed)
}

/*
 * The composables and layout helpers the decompiled profile, settings, poll and account blocks
 * (ProfileScreenLambda and the screens beside it) call under R8's holder names. Each runs with the
 * composer its Java caller holds; colours and sizes come as the raw values Java holds (packed
 * colours, dp as floats), and a defaults mask marks the arguments the caller left at their default
 * (bit n for argument n), as in the library's own foo$default forms.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.melneno.app.R

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

private fun color(packed: Long): Color = if (packed == 0L) Color.Unspecified else Color(packed.toULong())

private fun on(defaults: Int, bit: Int) = defaults and (1 shl bit) == 0

/** Reads of layout scopes whose library getters are mangled for Java (Dp is a value class). */
object ScopeReads {
    /** The widest the content of a BoxWithConstraints may be, in dp (infinite when unbounded). */
    @JvmStatic fun maxWidth(scope: BoxWithConstraintsScope): Float = scope.maxWidth.value
}

/** Text, as material3's Text, in the decompiled screens' 20-argument form (see TextViews). */
object ActionHelperAlt {
    /** ExternalAppAction kind 5's call: nothing in the tree creates that kind, and what it checks is held nowhere. */
    @JvmStatic
    fun checkStatus(context: android.content.Context): Any? = throw IllegalStateException("ExternalAppAction kind 5 (checkStatus): no creator in the tree")

    /** The Search settings page (RouteContentRenderer's settings page 5): the search relays. */
    @JvmStatic
    fun settingsPage(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.SEARCH, viewModel, focus, onBack, null, null, composer)

    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, unused3: Any?, fontSize: Long, unused5: Any?, fontFamily: Any?,
        letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = TextViews.text(
        text, modifier, color, fontSize, null, fontFamily as FontFamily?, letterSpacing, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, null, style, composer, changed, changed1, mask or (1 shl 6) or (1 shl 16),
    )

    /**
     * Foundation's LazyColumn in its decompiled `$default` form: [content] adds the items; each
     * parameter whose bit is set in [defaults] takes LazyColumn's default (TippersListContent).
     */
    @JvmStatic
    fun render(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, overscrollEffect: OverscrollEffect?, content: Function1<LazyListScope, Unit>,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        val reverse = on(defaults, 3) && reverseLayout
        LazyColumn(
            modifier = if (on(defaults, 0) && modifier != null) modifier else Modifier,
            state = if (on(defaults, 1) && state != null) state else rememberLazyListState(),
            contentPadding = if (on(defaults, 2) && contentPadding != null) contentPadding else PaddingValues(0.dp),
            reverseLayout = reverse,
            verticalArrangement = if (on(defaults, 4) && verticalArrangement != null) verticalArrangement
                else if (reverse) Arrangement.Bottom else Arrangement.Top,
            horizontalAlignment = if (on(defaults, 5) && horizontalAlignment != null) horizontalAlignment else Alignment.Start,
            flingBehavior = if (on(defaults, 6) && flingBehavior != null) flingBehavior else ScrollableDefaults.flingBehavior(),
            userScrollEnabled = !on(defaults, 7) || userScrollEnabled,
            overscrollEffect = if (on(defaults, 8)) overscrollEffect else rememberOverscrollEffect(),
            content = content,
        )
    }

    /** A revealed secret key, selectable in a monospace font, with a button that hides it again. */
    @JvmStatic
    fun passwordField(secret: String, onHide: Function0<*>, composer: Composer, changed: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth()) {
            SelectionContainer {
                Text(secret, fontFamily = FontFamily.Monospace, modifier = Modifier.testTag("settings-secret"))
            }
            TextButton(onClick = { onHide.invoke() }) { Text(stringResource(R.string.action_close)) }
        }
    }
}

/** Modifiers, dividers, sections and the labels the settings blocks share. */
object ErrorMessages {
    /** The Appearance settings page (RouteContentRenderer's settings page 11). */
    @JvmStatic
    fun settingsPage(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.APPEARANCE, viewModel, focus, onBack, null, null, composer)
    /** The composer's message line: the model's notice as text. */
    @JvmStatic fun describe(error: ComposeError, composer: Composer): String =
        (@Composable { resolveText(error.text, androidx.compose.ui.platform.LocalContext.current) } as (Composer, Int) -> String)(composer, 0)

    /** Content padding of [all] dp on every side; bit 1 of [defaults] leaves it at 0. */
    @JvmStatic fun paddingValues(all: Float, defaults: Int): PaddingValues = PaddingValues(all.dp)

    /** Padding per side; bits 0 to 3 of [defaults] leave start, top, end and bottom at 0 (the send button's). */
    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        paddingDefault(modifier, start, top, end, bottom, defaults)

    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** A settings group: the same as a section (ErrorsKt.section). */
    @JvmStatic
    fun group(title: String?, modifier: Modifier?, first: Boolean, content: Any, composer: Composer, changed: Int, mask: Int) =
        ErrorsKt.section(title, modifier, first, content, composer, changed, mask)

    /** Horizontal and vertical padding; bit 1 of [defaults] leaves the horizontal at 0, bit 2 the vertical. */
    @JvmStatic fun paddingDefault(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp, vertical = if (defaults and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic fun padding(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    /** Padding of [all] dp on every side (the link-preview card's). */
    @JvmStatic fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    /**
     * Padding on each side; bits 0 to 3 of [defaults] leave start, top, end and bottom at 0 (the
     * link-preview card's form of padding(start, top, end, bottom)).
     */
    @JvmStatic fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (defaults and 1 != 0) 0.dp else start.dp,
            top = if (defaults and 2 != 0) 0.dp else top.dp,
            end = if (defaults and 4 != 0) 0.dp else end.dp,
            bottom = if (defaults and 8 != 0) 0.dp else bottom.dp,
        )

    /** Horizontal and vertical padding, both given. */
    @JvmStatic fun paddingAxes(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** A border of [width] dp in a packed [color] following [shape]. */
    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, androidx.compose.ui.graphics.Color(color.toULong()), shape)

    /** A horizontal divider; bit 0 of [defaults] leaves its thickness at the default. */
    @JvmStatic
    fun divider(thickness: Float, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        if (defaults and 1 != 0) HorizontalDivider() else HorizontalDivider(thickness = thickness.dp)
    }

    /**
     * A settings section: its [title] (none when null) over a column of [content], which gets the
     * column's ColumnScope.
     */
    @JvmStatic
    fun section(title: String?, content: Any, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth()) {
            if (title != null) Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            content.asFunction<@Composable ColumnScope.() -> Unit>().invoke(this)
        }
    }

    /** A button row's "Cancel" label. */
    @JvmField val cancelLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_cancel)) }

    /**
     * The theme-mode selector: one segmented button per mode, [current] selected, [onSelect] called
     * with the chosen mode (ScreenLambda tag 9 draws the buttons).
     */
    @JvmStatic
    fun c(current: Any?, onSelect: Function1<*, *>, modifier: Modifier, composer: Composer, changed: Int) = compose(composer) {
        SingleChoiceSegmentedButtonRow(modifier) {
            ScreenLambda(current, onSelect, 9.toByte()).invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }
}

/** The progress indicator (material3's CircularProgressIndicator) in its decompiled forms. */
object CircularProgress {
    @JvmStatic
    fun indicator(
        modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        CircularProgressIndicator(
            modifier = if (on(defaults, 0) && modifier != null) modifier else Modifier,
            color = if (on(defaults, 1) && color != 0L) color(color) else MaterialTheme.colorScheme.primary,
            strokeWidth = if (on(defaults, 2) && strokeWidth > 0f) strokeWidth.dp else 4.dp,
            trackColor = if (on(defaults, 3) && trackColor != 0L) color(trackColor) else Color.Transparent,
            strokeCap = if (on(defaults, 4) && strokeCap == 1) StrokeCap.Round else StrokeCap.Square,
        )
    }

    @JvmStatic
    fun draw(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        indicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults)

    @JvmStatic
    fun show(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        indicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults)

    @JvmStatic
    fun render(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, defaults: Int) =
        indicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults)
}

/** The settings rows. */
object SettingsToggleRow {
    /**
     * A settings switch: [title], [hint] under it, the switch showing [checked]; the whole row
     * toggles ([onChange] gets the new value), is tagged [tag] and marked when the settings
     * search opened it; [enabled] false (bit 5 of [defaults]: true) greys it.
     */
    @JvmStatic
    fun toggle(
        title: String, hint: String?, checked: Boolean, onChange: Function1<*, *>, tag: String, enabled: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        val active = !on(defaults, 5) || enabled
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = if (hint.isNullOrEmpty()) null else { { Text(hint) } },
            trailingContent = { Switch(checked = checked, onCheckedChange = null, enabled = active) },
            modifier = HighlightKt.highlightIf(Modifier, tag, androidx.compose.runtime.currentComposer)
                .toggleable(checked, enabled = active, role = Role.Switch) { onChange.asFunction<Function1<Any?, Any?>>().invoke(it) }
                .testTag(tag),
        )
    }

    /** A row with [title] and [hint] that opens and closes [content] (a section body) under it. */
    @JvmStatic
    fun expandable(title: String, hint: String?, content: Any, composer: Composer, changed: Int) = compose(composer) {
        val open = androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf(false) }
        Column(Modifier.fillMaxWidth()) {
            ListItem(
                headlineContent = { Text(title) },
                supportingContent = if (hint.isNullOrEmpty()) null else { { Text(hint) } },
                trailingContent = {
                    Icon(if (open.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown, contentDescription = null)
                },
                modifier = Modifier.clickable { open.value = !open.value },
            )
            if (open.value) Column(Modifier.padding(horizontal = 16.dp)) { SectionBody(content) }
        }
    }

    /**
     * A row opening something: [title], [subtitle] under it, [value] at its end, [tag] on it
     * (marked when the settings search names [focusKey] or the tag); [destructive] shows the
     * title in the error colour.
     */
    @JvmStatic
    fun row(
        title: String, value: String?, tag: String, subtitle: String?, destructive: Boolean, valueColor: Long, focusKey: String?,
        selected: Boolean, trailing: Any?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        ListItem(
            headlineContent = { Text(title, color = if (destructive) MaterialTheme.colorScheme.error else Color.Unspecified) },
            supportingContent = if (subtitle.isNullOrEmpty()) null else { { Text(subtitle) } },
            trailingContent = value?.let { { Text(it, color = if (valueColor != 0L) color(valueColor) else MaterialTheme.colorScheme.onSurfaceVariant) } },
            modifier = HighlightKt.highlightIf(Modifier, focusKey ?: tag, androidx.compose.runtime.currentComposer)
                .clickable { onClick.invoke() }.testTag(tag),
        )
    }

    /** A section's heading [title] (with [hint] under it when given). */
    @JvmStatic
    fun header(title: String, hint: String?, first: Boolean, composer: Composer, changed: Int) = compose(composer) {
        Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(vertical = 8.dp))
        if (!hint.isNullOrEmpty()) Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * The settings search page's status notices: each status message the view model posts (a
     * text, or a string resource with its arguments) is shown once in [hostState]'s snackbar and
     * then cleared, so it isn't shown again on the next pass.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(viewModel: DirectMessagesViewModel, hostState: androidx.compose.material3.SnackbarHostState, composer: Composer, changed: Int) =
        compose(composer) {
            val context = androidx.compose.ui.platform.LocalContext.current
            androidx.compose.runtime.LaunchedEffect(viewModel, hostState) {
                viewModel.status.collect { message ->
                    if (message != null) {
                        val text = if (message is NotificationText) resolveText(message, context) else message.toString()
                        hostState.showSnackbar(text)
                        (viewModel.mutableStatus as kotlinx.coroutines.flow.MutableStateFlow<Any?>).compareAndSet(message, null)
                    }
                }
            }
        }

    /**
     * A row with [title], [hint] under it and a switch; [enabled] false (bit 5 of [defaults]: true)
     * greys it. The whole row toggles the switch (tagged [tag]).
     */
    @JvmStatic
    fun switchRow(
        title: String, hint: String?, checked: Boolean, onCheckedChange: Function1<*, *>, tag: String?, enabled: Boolean,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        val active = !on(defaults, 5) || enabled
        Row(
            Modifier.fillMaxWidth()
                .toggleable(checked, enabled = active, role = Role.Switch) { (onCheckedChange as Function1<Any?, Any?>).invoke(it) }
                .padding(horizontal = 16.dp, vertical = 8.dp).let { if (tag != null) it.testTag(tag) else it },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(title)
                if (!hint.isNullOrEmpty()) Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            Switch(checked = checked, onCheckedChange = null, enabled = active)
        }
    }

    /**
     * A clickable row with [title], [hint] under it and [icon] before it: [enabled] (bit 4 of
     * [defaults]: true), the text in [color] (0: the theme's), [tag] on the row.
     */
    @JvmStatic
    fun actionRow(
        title: String, hint: String?, tag: String?, icon: Any?, enabled: Boolean, color: Long, highlightKey: String?,
        busy: Boolean, trailing: Any?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        val active = !on(defaults, 4) || enabled
        Row(
            Modifier.fillMaxWidth().clickable(enabled = active) { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp)
                .let { if (tag != null) it.testTag(tag) else it },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) (icon as Function2<Composer, Int, Any?>).invoke(androidx.compose.runtime.currentComposer, 0)
            Column(Modifier.weight(1f)) {
                Text(title, color = if (on(defaults, 5) && color != 0L) color(color) else Color.Unspecified)
                if (!hint.isNullOrEmpty()) Text(hint, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        }
    }

    /** A row opening a link; the same row as actionRow. */
    @JvmStatic
    fun linkRow(
        title: String, hint: String?, tag: String?, icon: Any?, enabled: Boolean, color: Long, highlightKey: String?,
        busy: Boolean, trailing: Any?, onClick: Function0<*>, composer: Composer, changed: Int, defaults: Int,
    ) = actionRow(title, hint, tag, icon, enabled, color, highlightKey, busy, trailing, onClick, composer, changed, defaults)
}

/** Buttons and scrolling. */
object ButtonsKt {
    /** A filled button with a row [content]; [enabled] false (bit 2 of [defaults]: true) disables it. */
    @JvmStatic
    fun filledButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: Shape?, colors: Any?, elevation: Any?, border: Any?,
        padding: Any?, content: Any, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        Button(
            onClick = { onClick.invoke() }, modifier = modifier, enabled = !on(defaults, 2) || enabled,
            shape = shape ?: androidx.compose.material3.ButtonDefaults.shape,
            content = content.asFunction<@Composable RowScope.() -> Unit>(),
        )
    }

    @JvmStatic
    fun textButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: Shape?, colors: Any?, padding: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        TextButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = !on(defaults, 2) || enabled, content = content.asFunction<@Composable RowScope.() -> Unit>())
    }

    @JvmStatic fun verticalScroll(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)

    @JvmStatic
    fun rememberScroll(composer: Composer): ScrollState {
        var state: ScrollState? = null
        compose(composer) { state = rememberScrollState() }
        return state!!
    }

    /** A "Close" label. */
    @JvmField val closeLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
}

/** Icon buttons. */
object IconButtonsKt {
    /** A remove (×) icon. */
    @JvmField val removeIcon: ComposeSlots.ComposableContent = CoreHelpers.slot(removeContent as androidx.compose.runtime.internal.ComposableLambda)

    private val removeContent: @Composable () -> Unit
        get() = { Icon(Icons.Filled.Close, stringResource(R.string.action_close)) }

    @JvmStatic
    fun menuButton(
        onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: Any?, interaction: Any?, content: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        IconButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = !on(defaults, 2) || enabled, content = content as @Composable () -> Unit)
    }
}

object DialogsKt {
    /** An icon button showing [icon]. */
    @JvmStatic
    fun iconButton(
        icon: Any, onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: Any?, interaction: Any?,
        composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        IconButton(onClick = { onClick.invoke() }, modifier = modifier, enabled = !on(defaults, 3) || enabled) {
            (icon as Function2<Composer, Int, Any?>).invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }
}

object MenuDefaults {
    /** The overflow menu's icon (⋮). */
    @JvmField val moreIcon: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, null) }
}

object DropdownKt {
    /** A dropdown menu of [content] items, shown while [expanded]. */
    @JvmStatic
    fun dropdownMenu(expanded: Boolean, onDismiss: Function0<*>, modifier: Modifier?, content: Any, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            DropdownMenu(expanded = expanded, onDismissRequest = { onDismiss.invoke() }, modifier = modifier ?: Modifier,
                content = content.asFunction<@Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit>())
        }
}

object TextOverflowKt {
    @JvmField val Ellipsis: Any = TextOverflow.Ellipsis
}

object LocalsKt2 {
    @JvmField val density: ProvidableCompositionLocal<Density> = LocalDensity
}

object Concat {
    @JvmStatic fun join(prefix: String, value: String): String = prefix + value
}

/** The discover rows' follow button: filled to follow, outlined while following. */
object LabeledCardKt {
    @JvmStatic
    fun followButton(following: Boolean, onClick: Function0<*>, tag: String, composer: Composer, changed: Int) = compose(composer) {
        if (following) {
            OutlinedButton(onClick = { onClick.invoke() }, modifier = Modifier.testTag(tag)) { Text(stringResource(R.string.discover_following)) }
        } else {
            Button(onClick = { onClick.invoke() }, modifier = Modifier.testTag(tag)) { Text(stringResource(R.string.discover_follow)) }
        }
    }
}

object NodeUpdates {
    @JvmStatic fun setKeyHash(hash: Int, composer: Composer, setter: Function2<Any?, Int, Unit>, target: Composer) =
        ComposeHelpers.setKeyHash(hash, composer, setter, target)
}

/** Avatars and the modifier helpers the address card and settings call. */
object ComposeUiHelpers {
    /**
     * The search list's fixed items as DiscoverContent adds them: the loading row and the section
     * titles (SheetActionHandler kinds 6, 9, 10 and 11) and "Nothing found" under a search that
     * found nothing (emptyResults) or a hashtag without notes (emptyNotes).
     */
    @JvmField val loadingItem = lazyItem(SheetActionHandler(6))
    @JvmField val discoverTitle = lazyItem(SheetActionHandler(9))
    @JvmField val peopleTitle = lazyItem(SheetActionHandler(10))
    @JvmField val notesTitle = lazyItem(SheetActionHandler(11))
    @JvmField val emptyResults: Function3<androidx.compose.foundation.lazy.LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> DiscoverLabels.nothingFound(composer) }
    @JvmField val emptyNotes: Function3<androidx.compose.foundation.lazy.LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> DiscoverLabels.nothingFound(composer) }

    private fun lazyItem(block: Any): Function3<androidx.compose.foundation.lazy.LazyItemScope, Composer, Int, Unit> {
        @Suppress("UNCHECKED_CAST")
        val content = block as Function3<Any?, Composer, Int, Any?>
        return { scope, composer, _ -> content.invoke(scope, composer, 0) }
    }
    /** The Help settings page (RouteContentRenderer's settings page 12): [openProfile] opens a profile its about section names. */
    @JvmStatic
    fun settingsPageWithAction(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, openProfile: Function1<*, *>, modifier: Any?, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.HELP, viewModel, focus, onBack, openProfile, null, composer)
    /** The composer's author picture; the same as avatarImage. */
    @JvmStatic
    fun avatar(url: String?, modifier: Modifier?, size: Float, contentDescription: String?, composer: Composer, changed: Int, defaults: Int) =
        avatarImage(url, modifier, size, contentDescription, composer, changed, defaults)

    /** A round avatar of the picture at [url] (none: an empty circle), [size] dp (bit 2 of [defaults]: 40). */
    @JvmStatic
    fun avatarImage(url: String?, modifier: Modifier?, size: Float, contentDescription: String?, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            val side = if (on(defaults, 2) && size > 0f) size.dp else 40.dp
            val base = (if (on(defaults, 1) && modifier != null) modifier else Modifier).size(side).clip(CircleShape)
            if (url.isNullOrBlank()) {
                Box(base)
            } else {
                AsyncImage(model = url, contentDescription = contentDescription, modifier = base, contentScale = ContentScale.Crop)
            }
        }

    /** The settings header's avatar; the same as avatarImage. */
    @JvmStatic
    fun StatusLabel(url: String?, modifier: Modifier?, size: Float, contentDescription: String?, composer: Composer, changed: Int, defaults: Int) =
        avatarImage(url, modifier, size, contentDescription, composer, changed, defaults)

    /** Padding on four sides; bit n of [defaults] leaves side n (start, top, end, bottom) at 0. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(
            start = if (on(defaults, 0)) start.dp else 0.dp, top = if (on(defaults, 1)) top.dp else 0.dp,
            end = if (on(defaults, 2)) end.dp else 0.dp, bottom = if (on(defaults, 3)) bottom.dp else 0.dp,
        )

    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    @JvmStatic fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(BorderStroke(width.dp, color(color)), shape)

    @JvmStatic fun chain(modifier: Modifier, other: Modifier): Modifier = modifier.then(other)

    /** A list of [value]: the list itself, empty for null, else a list of the one value. */
    @JvmStatic fun listOrEmpty(value: Any?): List<Any?> = when (value) {
        null -> emptyList()
        is List<*> -> value as List<Any?>
        else -> listOf(value)
    }
}

/** Arrangements with a gap, for Java callers (the gap's Dp is a value class). */
object ArrangementsKt {
    @JvmStatic fun spacedBy(space: Float): Arrangement.Horizontal = Arrangement.spacedBy(space.dp, Alignment.Start)
}

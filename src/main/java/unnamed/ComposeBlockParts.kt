/*
 * The composables and slot lambdas ComposeBlockLambda's blocks call under the names R8 or the
 * earlier renamers gave them: the accent picker of the appearance settings (kind 7), the follows
 * screen's tabs, lists and their slots (kind 1), the relay-list block's error and actions (kind 5),
 * the relay-mode menu's labels (kind 12), the indexed menu's labels (kind 10), the new-message
 * search's result list (kind 4) and the titled row's content (kind 0).
 */
@file:OptIn(InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Slider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import com.melneno.nostr.model.RelayMode

@Suppress("UNCHECKED_CAST")
private fun slot(f: Any?): @Composable () -> Unit = { (f as Function2<Composer, Int, Any?>).invoke(currentComposer, 0) }

/** The appearance settings' accent picker (ComposeBlockLambda kind 7). */
object AccentPicker {
    /**
     * "Accent colour" over two swatches, the plain grey palette (MONO) and the chosen hue (CUSTOM);
     * the selected one is ringed. With CUSTOM a slider over the hue circle follows. onAccent gets
     * the tapped AccentStyle, onHue each hue the slider moves to (both store the choice).
     */
    @JvmStatic
    fun show(
        accent: AccentStyle, theme: ThemeMode, hue: Float, onAccent: Function1<Any?, Any?>, onHue: Function1<Any?, Any?>,
        padding: Float, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        Column(Modifier.fillMaxWidth().padding(horizontal = padding.dp, vertical = 8.dp)) {
            Text(stringResource(R.string.settings_accent), style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The grey swatch is the one the theme's mode shows: light grey on a dark theme.
                val grey = if (theme == ThemeMode.DARK) Color(0xFFBDBDBD) else Color(0xFF616161)
                Swatch(grey, accent == AccentStyle.MONO, "settings-accent-mono") { onAccent.invoke(AccentStyle.MONO) }
                Swatch(Color.hsv(hue.coerceIn(0f, 359f), 0.6f, 0.8f), accent == AccentStyle.CUSTOM, "settings-accent-custom") {
                    onAccent.invoke(AccentStyle.CUSTOM)
                }
            }
            if (accent == AccentStyle.CUSTOM) {
                Slider(
                    value = hue.coerceIn(0f, 359f),
                    onValueChange = { onHue.invoke(it) },
                    valueRange = 0f..359f,
                    modifier = Modifier.fillMaxWidth().testTag("settings-accent-hue"),
                )
            }
        }
    }

    @Composable
    private fun Swatch(color: Color, selected: Boolean, tag: String, onClick: () -> Unit) {
        val ring = if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.onSurface, CircleShape) else Modifier
        Box(
            Modifier.size(36.dp).then(ring).padding(4.dp).background(color, CircleShape).clickable(onClick = onClick).testTag(tag)
        )
    }
}

/** A material3 tab row in the argument shape of the follows screen (ComposeBlockLambda kind 1). */
object Tabs {
    /**
     * PrimaryTabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider,
     * tabs); a 0 colour or a null slot keeps the default.
     */
    @JvmStatic
    fun row(
        selected: Int, modifier: Modifier?, containerColor: Long, contentColor: Long, indicator: Any?, divider: Any?,
        tabs: Any, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        PrimaryTabRow(
            selectedTabIndex = selected,
            modifier = modifier ?: Modifier,
            containerColor = if (containerColor == 0L) TabRowDefaults.primaryContainerColor else Color(containerColor.toULong()),
            contentColor = if (contentColor == 0L) TabRowDefaults.primaryContentColor else Color(contentColor.toULong()),
            indicator = if (indicator == null) {
                { TabRowDefaults.PrimaryIndicator(Modifier.tabIndicatorOffset(selected, matchContentSize = true), width = Dp.Unspecified) }
            } else {
                { (indicator as Function3<Any?, Composer, Int, Any?>).invoke(this, currentComposer, 0) }
            },
            divider = if (divider == null) { { HorizontalDivider() } } else slot(divider),
            tabs = slot(tabs),
        )
    }
}

/**
 * The follows screen's tabs (kind 17, the only one created): "Following" and "Followers", each
 * selecting its page of the pager.
 */
class FollowsLambda(@JvmField val pager: FollowPager, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        runComposable(composer) {
            Tab(
                selected = pager.currentPage() == FollowPager.FOLLOWING,
                onClick = { pager.select(FollowPager.FOLLOWING) },
                text = { Text(stringResource(R.string.profile_following)) },
                modifier = Modifier.testTag("follows-tab-following"),
            )
            Tab(
                selected = pager.currentPage() == FollowPager.FOLLOWERS,
                onClick = { pager.select(FollowPager.FOLLOWERS) },
                text = { Text(stringResource(R.string.follows_tab_followers)) },
                modifier = Modifier.testTag("follows-tab-followers"),
            )
        }
    }
}

/** The follows screen's lists and the relay-list block's banners. */
object Banners {
    /**
     * One page of the follows screen: the pubkeys of [page] in a lazy column, each drawn by
     * [itemContent] (a composable taking the pubkey); the empty text when the page is exhausted
     * with none, otherwise [loadMore] runs when the end is shown and more may come, and [endText]
     * (when given) closes an exhausted list.
     */
    @JvmStatic
    fun showEmpty(
        page: FollowPage, emptyText: Int, endText: Int?, loadMore: Function0<Any?>, itemContent: Any, tag: String,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        if (page.pubkeys.isEmpty() && page.exhausted) {
            Text(
                stringResource(emptyText),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(16.dp).testTag("follows-$tag-empty"),
            )
            return@runComposable
        }
        @Suppress("UNCHECKED_CAST")
        val row = itemContent.asFunction<Function3<Any?, Composer, Int, Any?>>()
        LazyColumn(Modifier.fillMaxWidth().testTag("follows-$tag")) {
            items(page.pubkeys, key = { it }) { pubkey -> row.invoke(pubkey, currentComposer, 0) }
            item(key = "end") {
                if (!page.exhausted) {
                    // Reaching the end asks for the next page; the cursor keys the effect, so each
                    // new page asks once.
                    LaunchedEffect(page.cursor, page.pubkeys.size) { loadMore.invoke() }
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(Modifier.size(24.dp))
                    }
                } else if (endText != null) {
                    Text(
                        stringResource(endText),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(16.dp).testTag("follows-$tag-end"),
                    )
                }
            }
        }
    }

    /** The relay connection error of the relay-list block, in the error colour. */
    @JvmStatic
    fun showError(error: ConnectionValue, composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            UiTexts.resolve(error.message, currentComposer),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(vertical = 4.dp).testTag("settings-relay-list-error"),
        )
    }

    /**
     * The relay-list block's buttons: while the account uses the app's default relays, taking its
     * published relay list ([onAdopt]); otherwise publishing the relays as its list ([onPublish])
     * and going back to the defaults ([onReset]). All wait while a sync or a settings write runs,
     * which a small progress indicator shows.
     */
    @JvmStatic
    fun showSyncAction(
        usingDefaults: Boolean, busy: Boolean, onReset: Function0<Any?>, onAdopt: Function0<Any?>, onPublish: Function0<Any?>,
        composer: Composer, changed: Int,
    ) = runComposable(composer) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (usingDefaults) {
                OutlinedButton(onClick = { onAdopt.invoke() }, enabled = !busy, modifier = Modifier.testTag("settings-relay-list-adopt")) {
                    Text(stringResource(R.string.settings_relay_list_adopt))
                }
            } else {
                OutlinedButton(onClick = { onPublish.invoke() }, enabled = !busy, modifier = Modifier.testTag("settings-relay-list-publish")) {
                    Text(stringResource(R.string.settings_relay_list_publish))
                }
                TextButton(onClick = { onReset.invoke() }, enabled = !busy, modifier = Modifier.testTag("settings-relay-list-reset")) {
                    Text(stringResource(R.string.settings_reset_relays))
                }
            }
            if (busy) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        }
    }
}

/**
 * The label of one item of a relay's mode menu (ComposeBlockLambda kind 12, kind 3 here): the
 * mode's name, ticked when it is the relay's current mode.
 */
class RelayModeLabel(@JvmField val mode: RelayMode, @JvmField val current: RelayMode, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        runComposable(composer) {
            val label = stringResource(
                when (mode) {
                    RelayMode.READ -> R.string.relay_mode_read
                    RelayMode.WRITE -> R.string.relay_mode_write
                    RelayMode.BOTH -> R.string.relay_mode_both
                }
            )
            Text(if (mode == current) "✓ $label" else label)
        }
    }
}

/**
 * The label of one item of an indexed menu (ComposeBlockLambda kind 10, kind 6 here): the item's
 * number. The tree holds no creator of the menu, so nothing tells more of what the index stands for.
 */
class IndexedContent(@JvmField val index: Int, @JvmField val kind: Byte) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        runComposable(composer) { Text(index.toString()) }
    }
}

/**
 * The new-message search's results (ComposeBlockLambda kind 4, kind 16 here): one row per matching
 * profile, its name over its pubkey's start; a tap hands the profile to onSelect. A null list
 * adds no rows.
 */
class NewMessageAction(@JvmField val matches: List<*>?, @JvmField val onSelect: Function1<Any?, Any?>, @JvmField val kind: Byte) :
    Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val profiles = matches ?: return
        scope.items(profiles, key = { (it as Profile).pubkey }) { item ->
            val profile = item as Profile
            Column(
                Modifier.fillMaxWidth().clickable { onSelect.invoke(profile) }.padding(vertical = 8.dp)
                    .testTag("new-message-result-" + profile.pubkey)
            ) {
                Text(profile.displayLabel(), style = MaterialTheme.typography.bodyLarge)
                Text(
                    profile.pubkey.take(16),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** Slot lambdas of ComposeBlockLambda's blocks whose names mean other classes elsewhere. */
object ComposeBlockTypes {
    /**
     * The titled row's flow-row content (ComposeBlockLambda kind 0, kind 6 here): the row's own
     * content, then, when a subtitle is given, a text button with it running onClick.
     */
    class ContentLambda(
        @JvmField val content: Any, @JvmField val onClick: Function0<Any?>, @JvmField val subtitle: String?, @JvmField val kind: Byte,
    ) : Function3<FlowRowScope, Composer, Int, Unit> {
        override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {
            if (!composer.shouldExecute(changed and 17 != 16, changed and 1)) {
                composer.skipToGroupEnd()
                return
            }
            runComposable(composer) {
                slot(content)()
                if (subtitle != null) {
                    TextButton(onClick = { onClick.invoke() }) { Text(subtitle) }
                }
            }
        }
    }
}

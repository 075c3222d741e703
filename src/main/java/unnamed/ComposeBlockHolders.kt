/*
 * The static holders ComposeBlockLambda (and LoginContent) call under names R8 or the earlier
 * renamers gave them: Compose effects and collectAsState in the shapes the Java callers pass,
 * padding and divider helpers, the arrangements of the settings columns and rows, the show-key
 * screen's theme reads, and small slot contents (copy, password visibility, donate, edit).
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNCHECKED_CAST")
private fun <T> composed(composer: Composer, content: @Composable () -> T): T = (content as (Composer, Int) -> T)(composer, 0)

/** Compose's effects in the shapes the Java callers pass. */
object Effects {
    /** DisposableEffect(*keys) { effect() }: the effect returns its DisposableEffectResult. */
    @JvmStatic
    fun disposableEffect(keys: Array<Any?>, effect: Function1<Any?, Any?>, composer: Composer) = runComposable(composer) {
        DisposableEffect(*keys) { effect.invoke(this) as androidx.compose.runtime.DisposableEffectResult }
    }

    /** LaunchedEffect(key) { block() }, block first (ComposeBlockLambda). */
    @JvmStatic
    fun launchedEffect(block: Function2<Any?, Any?, Any?>, composer: Composer, key: Any?) = launchedEffect(key, block, composer)

    /** LaunchedEffect(key) { block() }, key first (LoginContent). */
    @JvmStatic
    fun launchedEffect(key: Any?, block: Function2<Any?, Any?, Any?>, composer: Composer) = runComposable(composer) {
        LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit)
    }

    /**
     * LaunchedEffect(key) { block() } for a block LoginContent holds as a Block (its remembered
     * function type): the block is the effect's suspending body.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launchedEffect(key: Any?, block: Block, composer: Composer) = launchedEffect(key, block as Function2<Any?, Any?, Any?>, composer)

    /** LaunchedEffect(key1, key2) { block() }. */
    @JvmStatic
    fun launchedEffectTwoKeys(key1: Any?, key2: Any?, block: Function2<Any?, Any?, Any?>, composer: Composer) = runComposable(composer) {
        LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
    }
}

/** StateFlow.collectAsState() in the shape the Java callers pass. */
object Selectors {
    @JvmStatic
    fun collectAsState(flow: StateFlow<*>, composer: Composer): State<*> = composed(composer) { flow.collectAsState() }
}

/** Padding, insets and divider helpers; a mask bit n leaves parameter n at its default (0). */
object ErrorsKt {
    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier {
        fun v(x: Float, bit: Int) = if (mask and (1 shl bit) != 0) 0f else x
        return modifier.padding(v(start, 0).dp, v(top, 1).dp, v(end, 2).dp, v(bottom, 3).dp)
    }

    /** Modifier.padding(horizontal, vertical). */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)

    /** Modifier.padding(horizontal, vertical) with mask bits 0 and 1 leaving either at 0. */
    @JvmStatic
    fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    /** Modifier.padding(paddingValues): a scaffold's content padding. */
    @JvmStatic
    fun paddingValues(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    /** The modifier with an insets padding applied ([systemBars]). */
    @JvmStatic
    fun insetsPadding(modifier: Modifier, insets: Function1<Modifier, Modifier>): Modifier = insets.invoke(modifier)

    /** Padding for the system bars (status and navigation bars). */
    @JvmField
    val systemBars: Function1<Modifier, Modifier> = { it.systemBarsPadding() }

    /** HorizontalDivider(thickness); mask bit 0 keeps the default thickness. */
    @JvmStatic
    fun divider(thickness: Float, composer: Composer, changed: Int, mask: Int) = runComposable(composer) {
        if (mask and 1 != 0) HorizontalDivider() else HorizontalDivider(thickness = thickness.dp)
    }

    /** Modifier.padding(start, top, end, bottom), all given. */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding with mask bits 0 to 3 leaving start, top, end or bottom at 0. */
    @JvmStatic
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        padding(modifier, start, top, end, bottom, mask)

    /**
     * A settings section: its [title] (none when null) over a column (in [modifier], mask bit 1:
     * none) running [content] with the column's ComposeScope; a section that isn't the page's
     * [first] (mask bit 2: not first) stands apart from the one above.
     */
    @JvmStatic
    fun section(title: String?, modifier: Modifier?, first: Boolean, content: Any, composer: Composer, changed: Int, mask: Int) =
        runComposable(composer) {
            val isFirst = mask and 4 == 0 && first
            androidx.compose.foundation.layout.Column(
                (if (mask and 2 == 0 && modifier != null) modifier else Modifier)
                    .fillMaxWidth().padding(top = if (isFirst) 0.dp else 16.dp),
            ) {
                if (title != null) {
                    Text(title, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(vertical = 8.dp))
                }
                SectionBody(content)
            }
        }

    /** A card (in [modifier], mask bit 0: none) holding [content]'s column. */
    @JvmStatic
    fun card(modifier: Modifier?, content: Any, composer: Composer, changed: Int, mask: Int) = runComposable(composer) {
        androidx.compose.material3.Card((if (mask and 1 == 0 && modifier != null) modifier else Modifier).fillMaxWidth()) {
            androidx.compose.foundation.layout.Column(Modifier.padding(16.dp)) { SectionBody(content) }
        }
    }

    /** A page's header: [content]'s column (in [modifier], mask bit 0: none) above the sections. */
    @JvmStatic
    fun header(modifier: Modifier?, content: Any, composer: Composer, changed: Int, mask: Int) = runComposable(composer) {
        androidx.compose.foundation.layout.Column((if (mask and 1 == 0 && modifier != null) modifier else Modifier).fillMaxWidth()) {
            SectionBody(content)
        }
    }

    /**
     * The media server (the uploads' server): the stored address [value] in a field, each entry
     * handed to [onChange] (it answers whether it took the entry; a refused one shows its
     * message), the hint, and [onReset] back to the default server.
     */
    @JvmStatic
    fun mediaServerField(value: String, onChange: Function1<*, *>, onReset: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer) {
            val input = androidx.compose.runtime.remember(value) { androidx.compose.runtime.mutableStateOf(value) }
            val invalid = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
            androidx.compose.material3.OutlinedTextField(
                input.value,
                { input.value = it; invalid.value = onChange.asFunction<Function1<Any?, Any?>>().invoke(it) != true },
                label = { Text(stringResource(R.string.settings_media_server)) },
                isError = invalid.value,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("settings-media-server"),
            )
            if (invalid.value) {
                Text(
                    stringResource(R.string.settings_media_server_invalid),
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.testTag("settings-media-server-invalid"),
                )
            }
            Text(
                stringResource(R.string.settings_media_server_hint),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            androidx.compose.material3.TextButton({ onReset.invoke() }, Modifier.testTag("settings-media-server-reset")) {
                Text(stringResource(R.string.settings_media_server_reset))
            }
        }
}

/** The arrangements of the settings screens' columns and rows. */
object Layouts {
    /** Children of a settings column placed from the top. */
    @JvmField
    val columnArrangement: Arrangement.Vertical = Arrangement.Top

    /** The chips of a settings flow row, 8 dp apart. */
    @JvmField
    val rowArrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)

    /**
     * The relay-list page's column (ComposeBlockLambda kind 13): the relays' addresses, then the
     * support button ([onSupport]) and the source-code link ([onSource]).
     */
    @JvmStatic
    fun relayListColumn(
        relays: List<*>, onSupport: Function0<Any?>, onSource: Function0<Any?>, modifier: Modifier, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        androidx.compose.foundation.layout.Column(modifier.padding(16.dp)) {
            for (relay in relays) {
                Text(relay.toString(), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(vertical = 4.dp))
            }
            androidx.compose.material3.Button(onClick = { onSupport.invoke() }, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.support_button))
            }
            androidx.compose.material3.TextButton(onClick = { onSource.invoke() }) { Text(stringResource(R.string.support_repo)) }
        }
    }

    /** Arrangement.spacedBy(space dp): children the given space apart (the show-key column, 16). */
    @JvmStatic
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

/** The show-key screen's theme reads: text styles, colours and the button shape. */
object ButtonDefaults {
    class Typography(@JvmField val bodyStyle: TextStyle, @JvmField val smallStyle: TextStyle, @JvmField val labelStyle: TextStyle)
    class Colors(@JvmField val value: Long, @JvmField val warning: Long)
    class Shapes(@JvmField val shape: CornerBasedShape)

    /** bodyMedium, bodySmall and labelMedium of the theme. */
    @JvmStatic
    fun typography(composer: Composer): Typography = composed(composer) {
        val t = MaterialTheme.typography
        Typography(t.bodyMedium, t.bodySmall, t.labelMedium)
    }

    /** The muted text colour (onSurfaceVariant) and the warning colour (error), packed. */
    @JvmStatic
    fun colors(composer: Composer): Colors = composed(composer) {
        val c = MaterialTheme.colorScheme
        Colors(c.onSurfaceVariant.value.toLong(), c.error.value.toLong())
    }

    /** The theme's medium shape. */
    @JvmStatic
    fun shapes(composer: Composer): Shapes = composed(composer) { Shapes(MaterialTheme.shapes.medium) }
}

/** The show-key screen's button and icon-button contents. */
object Sentinels2 {
    /** The copy button's label. */
    @JvmField
    val copyLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.create_copy)) }

    /** The secret's show/hide button's icon. */
    @JvmField
    val passwordIcon: @Composable () -> Unit = { Icon(Icons.Filled.Lock, contentDescription = null) }
}

/** The support page's donate button label. */
object SupportContent {
    @JvmField
    val donateLabel: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.support_button)) }
}

/** The list screen's edit button icon. */
object LazyListsKt {
    @JvmField
    val editIcon: @Composable () -> Unit = { Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.list_edit)) }
}

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import kotlin.math.pow
import kotlin.math.roundToInt

// Statics R8 merged under xv in the decompiled files: Arrangement's constants under R8's letters
// (f Start, g End, h Top, i Bottom, j Center, k SpaceEvenly, l SpaceBetween, m SpaceAround, as
// README's list reads f and h), the blurhash decoder's colour-space steps, the shell's
// create-account overlay (c, in LoginHost.kt), the support dialog and hint card of the settings
// and feed (o, p), a titled section (k), onGloballyPositioned (N) and the header of the pinned
// lists' content (the method g beside the field g).

object xv {
    @JvmField val f: Arrangement.Horizontal = Arrangement.Start
    @JvmField val g: Arrangement.Horizontal = Arrangement.End
    @JvmField val h: Arrangement.Vertical = Arrangement.Top
    @JvmField val i: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val j: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val k: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val l: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val m: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** An sRGB channel (0 to 255) as linear light (0 to 1). */
    @JvmStatic
    fun Z(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    /** Linear light as an sRGB channel, clamped to 0 to 255. */
    @JvmStatic
    fun I(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
        else ((1.055f * v.pow(1f / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
    }

    /**
     * The create-account steps over the login (AppUtils shows them while its overlay flag is set):
     * [CreateAccountOverlay] in LoginHost.kt. Bit 1 of [defaults] leaves [modifier] out.
     */
    @JvmStatic
    fun c(onClose: Function0<*>, modifier: Modifier?, unused: Boolean, composer: Composer, changed: Int, defaults: Int) =
        CreateAccountOverlay.c(onClose, modifier, unused, composer, changed, defaults)

    /**
     * The support dialog the settings' support section opens (CollectionsBuilderKt.SupportSection
     * while its flag is set): the support title and text, closed by its button or by dismissing,
     * both through [onDismiss].
     */
    @JvmStatic
    fun o(onDismiss: Function0<*>, composer: Composer, changed: Int) = compose(composer) {
        AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            confirmButton = {
                TextButton(onClick = { onDismiss.invoke() }, modifier = Modifier.testTag("support-dialog-close")) {
                    Text(stringResource(R.string.action_close))
                }
            },
            title = { Text(stringResource(R.string.support_title)) },
            text = { Text(stringResource(R.string.support_text)) },
            modifier = Modifier.testTag("support-dialog"),
        )
    }

    /**
     * The support hint card (ScreenLambda tag 13): a card holding the hint's title with "Not now"
     * ([onDismiss]) and "Support" ([onSupport]) buttons, which ScreenLambda tag 3 draws.
     */
    @JvmStatic
    fun p(onSupport: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) = compose(composer) {
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("support-hint")) {
            @Suppress("UNCHECKED_CAST")
            ScreenLambda(onDismiss, onSupport, 3.toByte()).asFunction<Function3<Any?, Composer, Int, Any?>>()
                .invoke(this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    /**
     * A section under [title] over its [content] (a composable of no parameters). Only its own
     * restart lambda (ComposeLambda2 kind 19) calls it; nothing in the tree creates that lambda.
     */
    @JvmStatic
    fun k(title: String, content: ComposableLambda, composer: Composer, changed: Int) = compose(composer) {
        Column(Modifier.fillMaxWidth()) {
            Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            content.invoke(androidx.compose.runtime.currentComposer, 0)
        }
    }

    /**
     * The header PinnedListContent draws over the Tor banner and the pinned lists: the account's
     * name (none while its profile has none; a tap hands the account on through [onAccount], if0 kind 15), the relays' status dot
     * (CollectionsBuilderKt.RelayStatusIndicator over [relayStates], the jn5 entries' RelayConnectionState states;
     * a tap runs [onToggleRelays], o5 kind 24), a "Feed" button back to the feed itself ([onFeed],
     * which x6 kind 18 also runs after opening a pinned list's tab) and the feed settings gear
     * ([onSettings], enabled by [settingsEnabled]). While [relaysShown], the relay sheet
     * (ScreenLambda tag 6 over [relays], managed through [onManageRelays]) is open; dismissing it
     * runs [onToggleRelays].
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun g(
        relayStates: List<*>, name: String?, onFeed: Function0<*>, onSettings: Function0<*>, onAccount: Function0<*>,
        relays: List<*>, onManageRelays: Function0<*>, settingsEnabled: Boolean, relaysShown: Boolean,
        onToggleRelays: Function0<*>, composer: Composer, changed: Int,
    ) = compose(composer) {
        // The status dot reads RelayState, the relay sheet's enum under another name.
        val states = ArrayList(relayStates.map { RelayState.valueOf((it as Enum<*>).name) })
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp).testTag("pinned-header"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                name.orEmpty(),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).clickable { onAccount.invoke() }.padding(8.dp).testTag("pinned-header-account"),
            )
            CollectionsBuilderKt.RelayStatusIndicator(states, { onToggleRelays.invoke() }, currentComposer, 0)
            TextButton(onClick = { onFeed.invoke() }, modifier = Modifier.testTag("pinned-header-feed")) {
                Text(stringResource(R.string.tab_feed))
            }
            IconButton(onClick = { onSettings.invoke() }, enabled = settingsEnabled, modifier = Modifier.testTag("pinned-header-settings")) {
                ContentSlotRenderer(23.toByte()).asFunction<(Composer, Int) -> Any?>().invoke(currentComposer, 0)
            }
        }
        if (relaysShown) {
            ModalBottomSheet(onDismissRequest = { onToggleRelays.invoke() }, modifier = Modifier.testTag("relay-sheet")) {
                ScreenLambda(relays, onManageRelays, 6.toByte()).asFunction<(ColumnScope, Composer, Int) -> Any?>()
                    .invoke(this, currentComposer, 0)
            }
        }
    }

    /** [modifier] calling [onPositioned] with its layout coordinates once placed (onGloballyPositioned). */
    @JvmStatic
    fun N(modifier: Modifier, onPositioned: Function1<LayoutCoordinates, Unit>): Modifier =
        modifier.onGloballyPositioned { onPositioned.invoke(it) }

    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
}

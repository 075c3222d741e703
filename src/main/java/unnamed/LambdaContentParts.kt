/*
 * What LambdaContent (one merged body for several screens) names under R8 holder names or names the
 * build already uses for other classes: LambdaContent imports these nested holders, so each name
 * here means what its bodies call and the same-named built classes keep their own meaning. Each
 * member hands the call to the app's code or the library function that does the job. Kinds 2 (the
 * muted accounts) and 5 (a notification group's avatars) have creators in the build; the types the
 * other kinds read are written from LambdaContent alone, with only the members it reads.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import com.melneno.nostr.model.Profile
import kotlinx.coroutines.CoroutineScope

object LambdaContentParts {
    /** An action the bodies hand to a click (a no-argument function). */
    interface ValueProvider2 : Function0<Unit>

    /** A column's arrangement with a gap between its children (the gap's Dp is a value class for Java). */
    object Arrangements {
        @JvmStatic fun spacedColumn(space: Float): androidx.compose.foundation.layout.Arrangement.Vertical =
            androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
    }

    /** The typography the bodies read their text styles from. */
    object ThemeLocals {
        @JvmField
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        val local: ProvidableCompositionLocal<androidx.compose.material3.Typography> = androidx.compose.material3.LocalTypography
    }

    object Paddings {
        @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
            modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

        /** The content padding a Scaffold hands its body. */
        @JvmStatic fun paddingValues(modifier: Modifier, padding: Any): Modifier = modifier.padding(padding as PaddingValues)
    }

    /** The new layout node's set-up after its updaters ran. */
    object ProviderRegistry {
        @JvmStatic fun ensureNode(composer: Composer) = ComposeHelpers.initNode(composer)
    }

    object NodeUpdates {
        @JvmStatic fun updateKeyHash(hash: Int, composer: Composer, setter: Function2<Any?, Int, Unit>, target: Composer) =
            ComposeHelpers.setKeyHash(hash, composer, setter, target)
    }

    /** The indeterminate spinner, in its defaults-mask form. */
    object ProgressIndicators {
        @JvmStatic fun indicator(
            modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float,
            composer: Composer, changed: Int, mask: Int,
        ) = ThemeReads.spinner(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, mask)
    }

    /** Foundation's LazyColumn over [content] in [modifier], the rest at its defaults. */
    object DataSourceBase {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun lazyList(
            changed: Int, defaults: Int, state: Any?, contentPadding: Any?, arrangement: Any?, alignment: Any?,
            content: Function1<LazyListScope, Unit>, composer: Composer, fling: Any?, modifier: Modifier, overscroll: Any?,
            reverseLayout: Boolean, userScrollEnabled: Boolean,
        ) = runComposable(composer) { LazyColumn(modifier, content = content) }
    }

    /** clickable with its defaults mask: bit 0 leaves it enabled, bits 1 and 2 leave the label and the role out. */
    object Defaults {
        @JvmStatic fun clickable(modifier: Modifier, enabled: Boolean, label: String?, role: Any?, onClick: Function0<*>, mask: Int): Modifier =
            modifier.clickable(
                enabled = mask and 1 != 0 || enabled,
                onClickLabel = if (mask and 2 != 0) null else label,
                role = if (mask and 4 != 0) null else role as Role?,
            ) { onClick.invoke() }
    }

    /** A string resource with its format arguments. */
    object Refresher {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String =
            composeValue(composer) { stringResource(id, *(args as Array<Any>)) }
    }

    /** The discover rows' follow button (LabeledCardKt's). */
    object Objects2 {
        @JvmStatic fun followButton(following: Boolean, onClick: Function0<*>, tag: String, composer: Composer, changed: Int) =
            LabeledCardKt.followButton(following, onClick, tag, composer, changed)
    }

    /** Scrolling and effects for the key screen. */
    object EmptySerializers {
        @JvmStatic fun rememberScroll(composer: Composer): ScrollState = composeValue(composer) { rememberScrollState() }

        @JvmStatic fun scrollable(modifier: Modifier, state: ScrollState, enabled: Boolean): Modifier = modifier.verticalScroll(state, enabled)

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun effect(block: Function2<*, *, *>, composer: Composer, key: Any?) =
            runComposable(composer) { LaunchedEffect(key) { (block as suspend CoroutineScope.() -> Unit).invoke(this) } }
    }

    object FontFamilies {
        @JvmField val monospace: FontFamily = FontFamily.Monospace
    }

    /** The copy button's label. */
    object IconSet {
        @JvmField val COPY: Int = R.string.create_copy
    }

    object CoroutineUtils {
        /** The profile menu's icon: three dots. */
        @JvmField val DEFAULT_ICON: ImageVector = Icons.Filled.MoreVert
    }

    /** The buttons of the key screen and the merged card body. */
    object MediaViews {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun button(onClick: Function0<*>, modifier: Modifier, enabled: Boolean, a: Any?, b: Any?, c: Any?, d: Any?, label: Int,
            composer: Composer, changed: Int, defaults: Int) =
            runComposable(composer) { Button({ onClick.invoke() }, modifier) { Text(stringResource(label)) } }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun compactButton(onClick: Function0<*>, modifier: Modifier, enabled: Boolean, a: Any?, b: Any?, c: Any?,
            label: Function2<Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int) =
            runComposable(composer) { TextButton({ onClick.invoke() }, modifier) { label.invoke(currentComposer, 0) } }
    }

    /** The merged card body's button label. */
    object ObjectMessages {
        @JvmField val label: Function2<Composer, Int, Unit> = { composer: Composer, _: Int -> runComposable(composer) { Text(stringResource(R.string.support_button)) } }
    }

    /** The profile menu's button and the support screen's body. */
    object MenuItems {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun menuItem(onClick: Function0<*>, modifier: Modifier, enabled: Boolean, a: Any?, b: Any?, icon: ImageVector,
            composer: Composer, changed: Int, defaults: Int) =
            runComposable(composer) { IconButton({ onClick.invoke() }, modifier) { Icon(icon, null) } }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun infoContent(supportHex: String?, currentPubkey: String, onBack: Function1<*, *>, onMention: Function0<*>, mediaHost: String,
            modifier: Modifier, composer: Composer, changed: Int): Unit =
            throw IllegalStateException("the support screen's body (LambdaContent kind 4) has no creator in the build")
    }

    /** A dropdown menu: [content] while [expanded]; [onDismiss] closes it. */
    object SwitchWidgets {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun popup(expanded: Boolean, onDismiss: Function0<*>, modifier: Modifier?, offset: Long, a: Any?, b: Any?, c: Any?, d: Long, e: Float,
            content: Any, composer: Composer, changed: Int, defaults: Int) =
            runComposable(composer) {
                @Suppress("UNCHECKED_CAST")
                DropdownMenu(expanded, { onDismiss.invoke() }) { (content as Function3<ColumnScope, Composer, Int, Unit>).invoke(this, currentComposer, 0) }
            }
    }

    object LambdaFactory {
        @JvmStatic fun lambda(key: Int, block: Any, composer: Composer): ComposableLambda = composeValue(composer) { rememberComposableLambda(key, true, block) }
    }

    /** The profile's lists as the lists tab shows them: none yet while loading. */
    class ListResult(@JvmField val items: List<*>?)

    /** What a list row of the lists tab does. */
    interface ListActions

    /** The scope of a discover row. */
    interface CardHost

    /** The scope of the merged card body. */
    interface ClickHost

    /** The merged card body's content. */
    interface AvatarData : Function2<Composer, Int, Unit>

    /** A discover row: the profile and whether the account follows it. */
    class ProfileEntry(@JvmField val profile: Profile, @JvmField val following: Boolean)

    /** Whether the profile screen is still loading. */
    class ProfileState(@JvmField val loading: Boolean)

    /** A discover row's clicks on its profile's key: kind 0 opens the profile, kind 1 follows or unfollows it. */
    class ProfileActions(@JvmField val action: Function1<Any?, Any?>, @JvmField val entry: ProfileEntry, @JvmField val kind: Byte) : ValueProvider2 {
        override fun invoke() {
            action.invoke(entry.profile.pubkey)
        }
    }

    /** The key screen's state: the account's keys once read. */
    interface KeyValue

    class KeyHolder(@JvmField val keys: KeyPair) : KeyValue

    class KeyPair(@JvmField val nsec: String, @JvmField val npub: String)

    /** Where the support screen's mention goes. */
    interface MentionSource

    /** A failed result (a caught throwable). */
    class Failure(@JvmField val exception: Throwable)
}

private fun <T> composeValue(composer: Composer, block: @Composable () -> T): T =
    @Suppress("UNCHECKED_CAST") (block as (Composer, Int) -> T)(composer, 0)

/*
 * The holders ContentSlotRenderer (R8's merged composable-slot lambda class) reads, nested here
 * and imported one by one into that file, because several of their simple names mean other
 * classes in other files (Closer, Paddings, ContextOps, Provider2, NodeUpdater, AnimationHelper,
 * Durations, CoroutineUtils, Coroutines2, Renderer2, ColorPalette).
 *
 * Only kind 6 (the compose screen's attachment-tile remove button, created through e92.a) is
 * selected by a creator in the first commit (and kind 24, the new-note icon, which the feed's
 * new-note button draws); its holders (ContextOps, Provider2, RoundShapes,
 * NodeUpdater) are written for real. The other kinds are read by no creator: what their names
 * or the library show (the back, search and settings icons, the top bar, the padding, the icon
 * caches) is written for real, and what nothing in the first commit holds (the no-argument
 * composable of kind 0, the typography and palette locals of kind 3, the top-bar titles of kinds
 * 8 and 19, the bookmark and attach icons of kinds 9 and 16) throws where it would
 * run, naming the kind.
 */
@file:Suppress("ClassName", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Create
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

object ContentSlotHolders {

    private fun notHeld(what: String, kind: Int): Nothing = throw IllegalStateException(
        "$what: not in the first commit; only ContentSlotRenderer kind $kind, which no creator selects, names it"
    )

    /** Kind 6's box background: Modifier.background(color, shape), the colour packed (e92.k). */
    object ContextOps {
        @JvmStatic
        fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = e92.k(modifier, color, shape)
    }

    /** Compose Color statics, packed in longs (bj0's): Black, White and copy(alpha). */
    object Provider2 {
        @JvmField
        val BLACK: Long = bj0.b

        @JvmField
        val WHITE: Long = bj0.c

        /** The colour at another alpha. */
        @JvmStatic
        fun withAlpha(color: Long, alpha: Float): Long = bj0.b(color, alpha)
    }

    /** Foundation's CircleShape. */
    object RoundShapes {
        @JvmField
        val CIRCLE: Shape = CircleShape
    }

    /**
     * Updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion), which the inlined Layout
     * runs between the key hash and the modifier (ComposeHelpers.initNode).
     */
    object NodeUpdater {
        @JvmStatic
        fun commit(composer: Composer) = ComposeHelpers.initNode(composer)
    }

    /** Kind 0's restart target: a no-argument composable no file holds. */
    object EmptySlot {
        @JvmStatic
        fun content(changed: Int, composer: Composer): Unit = notHeld("EmptySlot.content (a no-argument composable)", 0)
    }

    /** The auto-mirrored back arrow (kinds 2 and 10). */
    object ArrowBackIcon {
        @JvmStatic
        fun getArrowBack(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    }

    /** Kind 3's typography: an app typography set whose label style the beta badge uses. */
    class TypographySet(@JvmField val labelStyle: TextStyle)

    /** The local kind 3 reads its [TypographySet] from; nothing in the first commit provides one. */
    object TypographyLocal {
        @JvmField
        val key: ProvidableCompositionLocal<TypographySet> =
            staticCompositionLocalOf { notHeld("TypographyLocal (the app typography set)", 3) }
    }

    /** Kind 3's palette: an app palette whose highlight colours the beta badge. */
    class ColorPalette(@JvmField val highlight: Long)

    /** The local kind 3 reads its [ColorPalette] from; nothing in the first commit provides one. */
    object Durations {
        @JvmField
        val key: ProvidableCompositionLocal<ColorPalette> =
            staticCompositionLocalOf { notHeld("Durations.key (the app colour palette)", 3) }
    }

    /** Modifier.padding(horizontal, vertical) in dp; and kind 19's top-bar title. */
    object Paddings {
        @JvmStatic
        fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
            modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

        /** Kind 19's top-bar title; no file holds it. */
        @JvmField
        val slotContent: Function2<Composer, Int, Unit> = { _: Composer, _: Int -> notHeld("Paddings.slotContent (a top-bar title)", 19) }
    }

    /** Kind 8's top-bar title; no file holds it. */
    object Closer {
        @JvmField
        val content: Function2<Composer, Int, Unit> = { _: Composer, _: Int -> notHeld("Closer.content (a top-bar title)", 8) }
    }

    /**
     * material3 TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets,
     * colors) as R8 left its call (no scroll behaviour), with its default mask (bit n = parameter n
     * left at its default): the tree's wn.b, where null stands for a default.
     */
    object ContentHost {
        @JvmStatic
        fun show(
            title: Function2<Composer, Int, Unit>, modifier: Modifier?, navigationIcon: Function2<Composer, Int, Unit>?,
            actions: Function3<*, Composer, Int, Unit>?, expandedHeight: Float, windowInsets: WindowInsets?,
            colors: TopAppBarColors?, composer: Composer, changed: Int, mask: Int,
        ) = runComposable(composer) {
            wn.b(
                title,
                if (mask and 2 == 0) modifier else null,
                if (mask and 4 == 0) navigationIcon else null,
                if (mask and 8 == 0) actions else null,
                if (mask and 16 == 0) expandedHeight else TopAppBarDefaults.TopAppBarExpandedHeight.value,
                if (mask and 32 == 0) windowInsets else null,
                if (mask and 64 == 0) colors else null,
            )
        }
    }

    /** Kind 9's bookmark icon: neither the tree nor the core icon set holds it. */
    object CoroutineUtils {
        @JvmStatic
        fun getBookmark(): ImageVector = notHeld("the bookmark icon", 9)
    }

    /** Kind 12's cache of the auto-mirrored send icon, built on first use. */
    object Coroutines2 {
        @JvmField
        var sendIcon: ImageVector? = null
    }

    /** Filled search icon (kind 13). */
    object Renderer2 {
        @JvmStatic
        fun getSearch(): ImageVector = Icons.Filled.Search
    }

    /** Kind 16's attach icon: neither the tree nor the core icon set holds it. */
    object AttachIcons {
        @JvmStatic
        fun getAttach(): ImageVector = notHeld("the attach icon", 16)
    }

    /** Kind 17's cache of the outlined video-library icon, built on first use. */
    object VideoLibraryIcon {
        @JvmField
        var cached: ImageVector? = null
    }

    /** Kind 23's cache of the filled settings icon, built on first use. */
    object AnimationHelper {
        @JvmField
        var settingsIcon: ImageVector? = null
    }

    /**
     * Kind 24's new-note icon (the feed's new-note button), held lazily; no file holds the icon
     * itself, so it is material's pencil.
     */
    object NewNoteIcon {
        @JvmField
        val lazyIcon: kotlin.Lazy<ImageVector> = lazy { Icons.Filled.Create }
    }

    /** The vector path's default fill type, PathFillType.NonZero (0). */
    object VectorDefaults {
        @JvmField
        val defaultFillType: Int = 0
    }

    /**
     * Compose's PathBuilder as the icon builders call it: R8's constructor takes a flag byte
     * (ignored) and the nodes are read as a field; each call goes to the real builder.
     */
    class PathBuilder(@Suppress("UNUSED_PARAMETER") flag: Byte) {
        private val path = androidx.compose.ui.graphics.vector.PathBuilder()

        /** The real builder's live node list. */
        @JvmField
        val nodes: List<PathNode> = path.nodes

        fun moveTo(x: Float, y: Float) { path.moveTo(x, y) }
        fun lineTo(x: Float, y: Float) { path.lineTo(x, y) }
        fun lineToRelative(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
        fun horizontalLineToRelative(dx: Float) { path.horizontalLineToRelative(dx) }
        fun verticalLineToRelative(dy: Float) { path.verticalLineToRelative(dy) }
        fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
        fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
            path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
        }
        fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
        fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
        fun close() { path.close() }
    }
}

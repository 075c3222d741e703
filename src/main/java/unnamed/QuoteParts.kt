/*
 * What QuoteComponents (the quoted-note card) names under R8 holder names that the build already
 * uses for other classes: QuoteComponents imports these nested holders, so each name here means
 * what the quote card calls and the same-named built classes keep their own meaning. Each member
 * hands the call to the app's composable or the library function that does the job.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.melneno.nostr.model.Note

object QuoteParts {
    /** The quote card's media helpers. */
    object MediaViews {
        /** The modifier clipped to [shape]. */
        @JvmStatic
        fun m(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

        /** Whether the note's media is covered as sensitive (a) or held back until tapped (b). */
        @JvmStatic
        fun rememberMediaGate(note: Note, allowLoadPrompt: Boolean, composer: Composer): wd3 =
            NoteMediaComposables.computeMediaVisibility(note, allowLoadPrompt, composer)

        /** The blurhash decoded into a small placeholder bitmap; null when absent or malformed. */
        @JvmStatic
        fun rememberBlurhash(blurhash: String?, composer: Composer): ImageBitmap? =
            NoteMediaComposables.decodeBlurHash(blurhash, composer)

        /** The icon and text on a covered image: the note cards' media caption. */
        @JvmStatic
        fun MediaOverlay(icon: ImageVector, title: String, subtitle: String?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
            NoteMediaComposables.renderMediaCaption(icon, title, subtitle, modifier, composer, changed, defaults)
    }

    /** The quote card's text and placeholder drawing. */
    object BitFlags {
        /** The quoted note's text, drawn as every note's text is (AppUtils.RichNoteText). */
        @JvmStatic
        fun RichNoteText(
            text: String, onClick: Function0<*>?, onTag: Function1<*, *>?, onMention: Function1<*, *>?, onNote: Function1<*, *>?,
            modifier: Modifier?, names: Map<*, *>?, maxLines: Int, collapsible: Boolean, collapsedMaxLines: Int, overflowMaxLines: Int,
            stateKey: String?, textStyle: androidx.compose.ui.text.TextStyle?, selectable: Boolean, composer: Composer, changed: Int, changed1: Int,
            defaults: Int,
        ) = AppUtils.RichNoteText(
            text, onClick, onTag, onMention, onNote, modifier, names, maxLines, collapsible, collapsedMaxLines, overflowMaxLines,
            stateKey, textStyle, selectable, composer, changed, changed1, defaults,
        )

        /** The blurhash placeholder filling its frame (cropped, as the image it stands for). */
        @Composable
        @JvmStatic
        fun c(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier = Modifier) {
            Image(bitmap, contentDescription, modifier, contentScale = ContentScale.Crop)
        }
    }

    /** The quoted image and the icon of media held back until tapped. */
    object c91 {
        @JvmStatic
        fun u(): ImageVector = CoroutineBuilders.placeholderIcon()

        /**
         * The image at [url], loaded by coil. The flags are those of the image call R8 inlined;
         * the content here recomposes as a whole, so they are not needed.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun b(url: String?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale, composer: Composer, changed: Int, defaults: Int) =
            runComposable(composer) {
                AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
            }
    }

    /** Kotlin's text functions under R8's holder name. */
    object mh5 {
        /** The last [n] characters of [text] (all of it when shorter). */
        @JvmStatic
        fun O0(n: Int, text: String): String = text.takeLast(n)

        /** Whether [text] is empty or only whitespace. */
        @JvmStatic
        fun s0(text: CharSequence): Boolean = text.isBlank()
    }

    /** The quote card's modifiers, avatar and age label. */
    object ModifierFactory {
        /** The rectangle a quoted image's frame is filled behind. */
        @JvmField
        val y: Shape = RectangleShape

        /** The modifier held to [ratio] (width / height). */
        @JvmStatic
        fun q(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

        /** The age of [createdAt] (seconds) as the note cards show it. */
        @JvmStatic
        fun formatAge(createdAt: Long): UiText = CollectionsBuilderKt.relativeTimeFromNow(createdAt)

        /** The author's round avatar (CollectionsBuilderKt.AvatarImage). */
        @JvmStatic
        fun Avatar(pictureUrl: String?, modifier: Modifier?, size: Float, contentDescription: String?, composer: Composer, changed: Int, defaults: Int) =
            CollectionsBuilderKt.AvatarImage(pictureUrl, modifier, size, contentDescription, composer, changed, defaults)
    }

    /** A UiText resolved to its string in composition. */
    object TextResolver {
        @JvmStatic
        fun resolve(text: UiText, composer: Composer): String = UiTexts.resolve(text, composer)
    }

    /** The failure of a `when` over a sealed type that met none of its cases. */
    object o63 {
        @JvmStatic
        fun v(): Nothing = throw NoWhenBranchMatchedException()
    }
}

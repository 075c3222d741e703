/*
 * The library calls and small app pieces the link-preview card (LinkPreviewKt) reaches under R8's
 * holder names: the card's icon and image composables, its shapes and content scale, the
 * sensitive/tap-to-load decision for its image, and the effect that loads a preview. Each
 * composable runs with the composer its Java caller holds; colours come packed in longs and dp as
 * floats, as Java holds them.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import com.melneno.nostr.model.Note

private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/**
 * Names that mean something else in the files that hold them (see README's nested-holder rule):
 * in LinkPreviewKt, NoteMediaComposables.Text is material3's Text and ProgressLambda kind 7 the
 * image loader's failure callback.
 */
object LinkPreviewTypes {
    object NoteMediaComposables {
        /** material3's Text in its decompiled 20-argument form (as ActionHelperAlt.text). */
        @JvmStatic
        fun Text(
            text: String, modifier: Modifier?, color: Long, unused3: Any?, fontSize: Long, unused5: Any?, fontFamily: Any?,
            letterSpacing: Long, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
            onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int,
        ) = ActionHelperAlt.text(
            text, modifier, color, unused3, fontSize, unused5, fontFamily, letterSpacing, textAlign, lineHeight, overflow,
            softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, mask,
        )
    }

    /**
     * The image loader's failure callback of a preview image (kind 7, the one its creator
     * passes): a failed load is handed on to [onFailure], which records why the card shows no
     * image (TorBlockedCallback).
     */
    class ProgressLambda(private val onFailure: Function1<Any?, Any?>, private val kind: Byte) :
        (AsyncImagePainter.State.Error) -> Unit {
        override fun invoke(error: AsyncImagePainter.State.Error) {
            onFailure.invoke(error)
        }
    }
}

/** The preview card's image loading (Coil). */
object LinkPreviewImages {
    /** The loader the card was given, else the app's singleton loader. */
    @JvmStatic
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun loader(provided: ImageLoader?, composer: Composer): ImageLoader =
        provided ?: SingletonImageLoader.get(composer.consume(LocalContext))

    /**
     * Coil's AsyncImage of [model] with [loader], cropped to [contentScale]; [onError] gets the
     * failed state. The other slots are the decompiled call's unused defaults.
     */
    @JvmStatic
    fun AsyncImage(
        model: String?, contentDescription: String?, loader: ImageLoader, modifier: Modifier, unused4: Any?, unused5: Any?,
        onError: Function1<*, *>?, unused7: Any?, contentScale: ContentScale, composer: Composer, changed: Int, changed1: Int,
        mask: Int,
    ) = compose(composer) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            imageLoader = loader,
            modifier = modifier,
            onError = onError as ((AsyncImagePainter.State.Error) -> Unit)?,
            contentScale = contentScale,
        )
    }
}

/** material3's Icon with a packed tint; bit 3 of [defaults] leaves the tint at its default. */
object IconHelper {
    @JvmStatic
    fun Icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        compose(composer) {
            if (defaults and 8 != 0) Icon(icon, contentDescription, modifier) else Icon(icon, contentDescription, modifier, Color(tint.toULong()))
        }
}

/** The cover icon of a sensitive preview image. */
object ErrorReturn {
    @JvmStatic
    fun sensitiveIcon(): ImageVector = Icons.Filled.Warning
}

/** How a preview image fills its box. */
object ImageDefaults {
    @JvmField val Default: ContentScale = ContentScale.Crop
}

/** The preview card's shape. */
object PreviewShapes {
    @JvmField val Card: RoundedCornerShape = RoundedCornerShape(12.dp)
}

/**
 * Whether a note's preview image shows behind a cover: [showPreview] when the note carries a
 * content warning (the sensitive cover), until the note's media is revealed
 * (AddressCardTypes.MutedKeys.reveal); [blurPreview] is the tap-to-load cover, which stays off:
 * no setting the tree holds keeps media back until a tap.
 */
class MediaVisibility(@JvmField val showPreview: Boolean, @JvmField val blurPreview: Boolean)

object MediaVisibilityKt {
    @JvmStatic
    fun rememberMediaVisibility(note: Note, hasImage: Boolean, composer: Composer): MediaVisibility {
        var result = MediaVisibility(false, false)
        compose(composer) {
            val revealed by AddressCardTypes.MutedKeys.revealed.collectAsState()
            val shown = note.id in (revealed as Set<*>)
            result = MediaVisibility(hasImage && !shown && note.contentWarning != null, false)
        }
        return result
    }
}

/** TextUnit.pack and TextStyle.copy as the card's decompiled host label calls them. */
object LinkPreviewText {
    /**
     * A TextUnit of [type] (TextUnitType's raw bits: 0x1_0000_0000 sp, 0x2_0000_0000 em) and
     * [value], boxed for Java.
     */
    @JvmStatic
    fun textUnit(type: Long, value: Float): Any = when (type) {
        0x1_0000_0000L -> TextUnit(value, TextUnitType.Sp)
        0x2_0000_0000L -> TextUnit(value, TextUnitType.Em)
        else -> TextUnit.Unspecified
    }

    /** [style] with [fontWeight] and [letterSpacing] (a boxed TextUnit); the other slots stay unused. */
    @JvmStatic
    fun copy(
        style: TextStyle, unused0: Long, unused1: Long, fontWeight: FontWeight?, unused3: Any?, unused4: Any?,
        letterSpacing: Any?, unused6: Long, unused7: Any?, mask: Int,
    ): TextStyle = style.copy(fontWeight = fontWeight, letterSpacing = letterSpacing as TextUnit)
}

/**
 * The effect rememberLinkPreview starts for a note's link (kind 6, the one its creator passes):
 * unless the state already holds a preview, loads the preview of [url] through the account's
 * [services] (from their cache, else fetched once) and stores it in [state]. Notes of muted
 * authors get none; a page that gives no preview leaves the state null.
 */
class PreviewLoadAction(
    private val services: LinkPreviews,
    private val note: Note,
    private val url: String,
    private val state: androidx.compose.runtime.MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (state.value != null || !services.allowedFor(note.pubkey)) return
        val preview = services.load(url) ?: return
        state.value = preview
    }
}

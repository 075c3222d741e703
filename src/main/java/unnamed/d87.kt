/*
 * R8's d87 holder as the start's loop calls it: a note's animated GIF, the cached icon of the
 * compose screen's video tile, and the relay sheet's manage-button label (`n`, read by
 * ScreenLambda's tag 6).
 */
@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package unnamed

import android.os.Build
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import coil3.request.ImageRequest

object d87 {
    /**
     * The relay sheet's "Manage" TextButton label (the short relay_sheet_manage_short string):
     * SheetActionHandler kind 1 as the button's RowScope content, one instance for every sheet.
     */
    @JvmField
    val n: Function3<RowScope, Composer, Int, Unit> =
        ComposableLambdaImpl(-1460433395, false, SheetActionHandler(1.toByte())).asFunction<Function3<RowScope, Composer, Int, Unit>>()

    /** The compose screen's video-tile icon, built on first use by its caller. */
    @JvmField
    var A: ImageVector? = null

    /**
     * A note's animated GIF from [url], kept in the memory cache under [cacheKey] (the note id and
     * the media's index), decoded frame by frame (the platform's animated decoder from API 28,
     * coil's GIF decoder before). [onSize] gets the decoded width and height, [onError] the failed
     * state; [modifier] null means Modifier.
     */
    @JvmStatic
    fun m(
        url: String, cacheKey: String, contentDescription: String?, contentScale: ContentScale, alignment: Alignment,
        onSize: Function2<Any?, Any?, Any?>, onError: Function1<Any?, Any?>, modifier: Modifier?, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        val context = LocalContext.current
        val request = ImageRequest.Builder(context)
            .data(url)
            .memoryCacheKey(cacheKey)
            .decoderFactory(if (Build.VERSION.SDK_INT >= 28) AnimatedImageDecoder.Factory() else GifDecoder.Factory())
            .build()
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = modifier ?: Modifier,
            onSuccess = { state -> onSize(state.result.image.width, state.result.image.height) },
            onError = { state -> onError(state) },
            alignment = alignment,
            contentScale = contentScale,
        )
    }
}

/*
 * The pieces CollectionsBuilderKt.LabeledCard (coil's AsyncImage body, bundled) and RemoteImage
 * build their image from, under the names the decompiled file uses. The bundled body is coil 3.1's,
 * whose content element loads the painter itself; with the coil the build has (3.0.4) the painter
 * is made in composition (rememberAsyncImagePainter, which also reads the model-equality and preview
 * locals and validates the request) and drawn by coil's public ContentPainterElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import coil3.ImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.internal.ContentPainterElement
import coil3.compose.internal.contentDescription
import coil3.compose.internal.onStateOf
import coil3.compose.internal.transformOf
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest

/**
 * LabeledCard's content modifier: the request's painter (made when the modifier is materialized in
 * the card's layout node) drawn scaled, aligned, faded and tinted, with the content description and,
 * when asked, clipped to the node's bounds. equality and previewHandler are the locals LabeledCard
 * read; rememberAsyncImagePainter reads the same locals itself.
 */
class mt0(
    @JvmField val request: ImageRequest,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val equality: AsyncImageModelEqualityDelegate,
    @JvmField val transform: ((AsyncImagePainter.State) -> AsyncImagePainter.State)?,
    @JvmField val onState: ((AsyncImagePainter.State) -> Unit)?,
    @JvmField val filterQuality: Int,
    @JvmField val alignment: Alignment,
    @JvmField val contentScale: ContentScale,
    @JvmField val alpha: Float,
    @JvmField val colorFilter: ColorFilter?,
    @JvmField val clipToBounds: Boolean,
    @JvmField val previewHandler: AsyncImagePreviewHandler,
    @JvmField val contentDescription: String?,
) : Modifier by Modifier.composed(factory = {
    val painter: Painter = rememberAsyncImagePainter(
        model = request,
        imageLoader = imageLoader,
        transform = transform ?: AsyncImagePainter.DefaultTransform,
        onState = onState,
        contentScale = contentScale,
        filterQuality = FilterQuality(filterQuality),
    )
    val described = Modifier.contentDescription(contentDescription)
    (if (clipToBounds) described.clipToBounds() else described)
        .then(ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter))
})

/**
 * The image node's measure policy: it takes the smallest size its constraints allow (the content
 * element above sizes the node from the painter) and places nothing.
 */
class uf private constructor() : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        layout(constraints.minWidth, constraints.minHeight) {}

    companion object {
        @JvmField val l = uf()
    }
}

/**
 * R8's merged one-argument lambdas of the image and text-field code. 17: RemoteImage's transform
 * with a placeholder (coil's transformOf over placeholder a, error b, fallback c); 18: its state
 * callback (coil's onStateOf over onLoading b, onSuccess c, onError a).
 */
class qi4(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind.toInt()) {
        17 -> transformOf(a as Painter?, b as Painter?, c as Painter?).invoke(arg as AsyncImagePainter.State)
        18 -> onStateOf(
            b as ((AsyncImagePainter.State.Loading) -> Unit)?,
            c as ((AsyncImagePainter.State.Success) -> Unit)?,
            a as ((AsyncImagePainter.State.Error) -> Unit)?,
        )?.invoke(arg as AsyncImagePainter.State)
        else -> throw IllegalArgumentException("qi4 kind $kind")
    }
}

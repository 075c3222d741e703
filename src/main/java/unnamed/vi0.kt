/*
 * Members of R8's vi0 holder the shell's screens call: coil's AsyncImage in the two forms the
 * decompiled avatars call it, the loading indicator, the relay-status texts and colours, and the
 * search field's placeholder and icon.
 */
@file:Suppress("ClassName", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.AsyncImageState
import com.melneno.app.R

object vi0 {
    /** The article screen's loading state: a spinner in the middle. */
    @JvmStatic
    fun n(changed: Int, composer: Composer) = (@Composable {
        Box(Modifier.fillMaxSize().testTag("article-loading"), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * A list panel composable (panel, change callback) that the first commit doesn't hold; only
     * ComposeLambda2 kind 12, its restart lambda, names it, and no creator selects that kind.
     */
    @JvmStatic
    fun A(panel: Any?, onChange: Function1<*, *>, composer: Composer, changed: Int): Unit =
        throw IllegalStateException("vi0.A (list panel composable): not in the first commit; only ComposeLambda2 kind 12, which no creator selects, names it")

    @Suppress("UNCHECKED_CAST")
    private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

    /** AsyncImage of a model already paired with its loader (the avatar's image state). */
    @JvmStatic
    fun b(
        state: AsyncImageState, contentDescription: String?, modifier: Modifier,
        transform: (AsyncImagePainter.State) -> AsyncImagePainter.State, onState: ((AsyncImagePainter.State) -> Unit)?,
        alignment: Alignment, contentScale: ContentScale, alpha: Float, colorFilter: ColorFilter?, filterQuality: Int,
        clipToBounds: Boolean, composer: Composer, changed: Int, defaults: Int,
    ) = compose(composer) {
        AsyncImage(
            model = state.model,
            contentDescription = contentDescription,
            imageLoader = state.imageLoader,
            modifier = modifier,
            transform = transform,
            onState = onState,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = FilterQuality(filterQuality),
            clipToBounds = clipToBounds,
        )
    }

    /** AsyncImage with a placeholder and loading and success callbacks; the rest at its defaults. */
    @JvmStatic
    fun c(
        model: Any?, contentDescription: String?, imageLoader: ImageLoader, modifier: Modifier, placeholder: Painter?,
        onLoading: ((AsyncImagePainter.State.Loading) -> Unit)?, onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
        alignment: Alignment, contentScale: ContentScale, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = compose(composer) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            imageLoader = imageLoader,
            modifier = modifier,
            placeholder = placeholder,
            onLoading = onLoading,
            onSuccess = onSuccess,
            alignment = alignment,
            contentScale = contentScale,
        )
    }

    /** A centred loading indicator; [color] 0 (unspecified) takes the theme's. */
    @JvmStatic
    fun w(color: Long, composer: Composer, changed: Int) = compose(composer) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val packed = Color(color.toULong())
            // Callers pass 0 for the theme's colour (Color.Unspecified packs as 16, 0 is transparent black).
            CircularProgressIndicator(color = if (color == 0L || packed == Color.Unspecified) MaterialTheme.colorScheme.primary else packed)
        }
    }

    /** The chip text of a relay's connection phase. */
    @JvmStatic
    fun b0(connection: ConnectionState): StringResource = StringResource(
        when (connection) {
            ConnectionState.CONNECTED -> R.string.relay_connected
            ConnectionState.CONNECTING -> R.string.relay_connecting
            ConnectionState.DISCONNECTED -> R.string.relay_disconnected
        },
        emptyList<Any>(),
    )

    /** How long ago [since] was at [now] (both in seconds), in the app's short time units. */
    @JvmStatic
    fun l0(since: Long, now: Long): StringResource {
        val age = (now - since).coerceAtLeast(0L)
        return when {
            age < 60L -> StringResource(R.string.time_now, emptyList<Any>())
            age < 3600L -> StringResource(R.string.time_minutes, listOf((age / 60L).toInt()))
            age < 86400L -> StringResource(R.string.time_hours, listOf((age / 3600L).toInt()))
            else -> StringResource(R.string.time_days, listOf((age / 86400L).toInt()))
        }
    }

    /**
     * The colour of a relay connection phase (an enum named CONNECTED, CONNECTING or
     * DISCONNECTED): the theme's primary, tertiary and error colours.
     */
    @JvmStatic
    fun relayStatusColor(status: Enum<*>, composer: Composer): Long {
        var color = Color.Unspecified
        compose(composer) {
            val scheme = MaterialTheme.colorScheme
            color = when (status.name) {
                "CONNECTED" -> scheme.primary
                "CONNECTING" -> scheme.tertiary
                else -> scheme.error
            }
        }
        return color.value.toLong()
    }

    /**
     * A count badge (the unread requests beside the message requests row): the [count] in a
     * material3 Badge on [modifier] (bit 1 of [defaults]: none); nothing for a count of 0.
     */
    @JvmStatic
    fun h(count: Int, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        if (count > 0) {
            androidx.compose.material3.Badge(if (defaults and 2 != 0 || modifier == null) Modifier else modifier) {
                androidx.compose.material3.Text(if (count > 99) "99+" else count.toString())
            }
        }
    }

    /** The search field's placeholder (the search screen's query row, ScreenContentLambda case 0). */
    @JvmField
    val q: @Composable () -> Unit = { androidx.compose.material3.Text(androidx.compose.ui.res.stringResource(R.string.tab_search)) }

    /** The search field's leading icon (the same query row). */
    @JvmField
    val r: @Composable () -> Unit = {
        androidx.compose.material3.Icon(Icons.Filled.Search, contentDescription = null)
    }
}

/*
 * MainNavGraph's media routes, the plainest viewer over what the tree holds: "media-urls?u=&i="
 * (the urls a note or a link shows, one a line) and "media/{id}/{index}" (the media of the note
 * [id]) page through the pictures from the start position NoteMediaMapper clamps, each loaded by
 * Coil; a video among a note's media opens "video?url=", which plays it in Media3's player. The
 * tree's own viewer screen is held nowhere (NoteMediaMapper's state is the only part of it).
 */
package unnamed

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import coil3.compose.AsyncImage
import com.melneno.app.R
import com.melneno.nostr.model.NoteMedia
import java.util.function.Supplier

/** The viewer's pages: the [media] shown, the page it opens on ([position]) and whether there is nothing to show. */
class MediaViewerState(@JvmField val media: List<NoteMedia>, @JvmField val position: Int, @JvmField val isEmpty: Boolean)

/** [urls] as the viewer's pictures, opened at [position] (NoteMediaMapper clamps it). */
@Suppress("UNCHECKED_CAST")
suspend fun mediaViewerState(urls: List<String>, position: Int): MediaViewerState =
    (NoteMediaMapper(ArrayList(urls), position, null) as suspend () -> Any?)() as MediaViewerState

/** "media-urls?u=&i=": the urls (one a line) from the [index]th. */
@Composable
fun MediaViewerRoute(urls: String, index: Int, navController: NavController) {
    val state by produceState<MediaViewerState?>(null, urls, index) { value = mediaViewerState(urls.lines().filter { it.isNotBlank() }, index) }
    MediaPages(state, navController)
}

/** "media/{id}/{index}": the media of the note [id], found on the account's relays, from the [index]th. */
@Composable
fun NoteMediaRoute(id: String, index: Int, navController: NavController) {
    val account = (LocalContext.current.applicationContext as com.melneno.app.MelnenoApp).let {
        (it.generatedComponent() as AppComponent).stateHolder().currentAccount()
    }
    val state by produceState<MediaViewerState?>(null, id, index) {
        val notes = NostrRepository(account.relayManager, Supplier { account.mutes.muted.value }, account.syncMarks)
        val media = notes.fetchNote(id)?.media.orEmpty()
        value = mediaViewerState(media.map { it.url }, index).let { MediaViewerState(media.ifEmpty { it.media }, it.position, it.isEmpty) }
    }
    MediaPages(state, navController)
}

/** One page a picture (a video: a button that plays it), from the state's position; a spinner until the state is there. */
@Composable
private fun MediaPages(state: MediaViewerState?, navController: NavController) {
    if (state == null || state.isEmpty) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (state == null) CircularProgressIndicator() else Text(stringResource(R.string.media_failed))
        }
        return
    }
    val pager = rememberPagerState(state.position) { state.media.size }
    HorizontalPager(pager, Modifier.fillMaxSize().testTag("media-viewer")) { page ->
        val item = state.media[page]
        Box(Modifier.fillMaxSize().testTag("media-page-$page"), contentAlignment = Alignment.Center) {
            if (item.type == NoteMedia.Kind.VIDEO) {
                TextButton({ navController.navigate("video?url=" + Uri.encode(item.url)) }) { Text(stringResource(R.string.media_video)) }
            } else {
                AsyncImage(item.url, item.alt, Modifier.fillMaxSize())
            }
        }
    }
}

/** "video?url=": the video played in Media3's player, released when the route goes. */
@Composable
fun VideoRoute(url: String) {
    val context = LocalContext.current
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    AndroidView({ PlayerView(it).apply { this.player = player } }, Modifier.fillMaxSize().testTag("video-player"))
}

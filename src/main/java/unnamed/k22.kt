/*
 * k22: R8's merged holder of composition helpers: q resolves a UI text (qb7) to its string in the
 * current configuration, s gives the Hilt view-model factory a screen's view models are built with,
 * O and l are animation-core's rememberInfiniteTransition and animateFloat for Java callers (R8
 * dropped their labels), c and d the header of a note in a feed: with its author's avatar (card
 * layout) or without it (row layout, which draws the avatar itself).
 */
package unnamed

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.runtime.Composable
import com.melneno.nostr.model.Profile
import com.melneno.app.R
import coil3.compose.AsyncImage
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.melneno.app.MelnenoApp

@OptIn(InternalComposeApi::class)
object k22 {
    /** The string a UI text shows, read again when the configuration (locale) changes. */
    @JvmStatic
    fun q(text: qb7, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return resolveText(text as NotificationText, composer.consume(LocalContext))
    }

    /**
     * The factory hiltViewModel() uses for the owner: the app component's view-model factory over
     * the owner's own default factory, or null (the owner's default) when the owner has none or the
     * app isn't MelnenoApp.
     */
    @JvmStatic
    fun s(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? {
        val app = composer.consume(LocalContext).applicationContext as? MelnenoApp ?: return null
        val fallback = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: return null
        return (app.generatedComponent() as AppComponent).viewModelFactory(fallback)
    }

    /** rememberInfiniteTransition() (the changed bits come first, as R8 left them). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun O(changed: Int, composer: Composer): InfiniteTransition {
        val body: @Composable () -> InfiniteTransition = { rememberInfiniteTransition() }
        return (body as (Composer, Int) -> InfiniteTransition)(composer, 0)
    }

    /** transition.animateFloat(initial, target, spec), as the transition's animation state. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun l(
        transition: InfiniteTransition, initialValue: Float, targetValue: Float, spec: InfiniteRepeatableSpec<Float>,
        composer: Composer, changed: Int, mask: Int,
    ): InfiniteTransition.TransitionAnimationState<*, *> {
        val body: @Composable () -> Any = { transition.animateFloat(initialValue, targetValue, spec) }
        return (body as (Composer, Int) -> Any)(composer, 0) as InfiniteTransition.TransitionAnimationState<*, *>
    }

    /**
     * A note card's header: the author's avatar (avatarModifier places it, the thread line reads
     * its position; a tap opens the profile), the author's name and how long ago the note was
     * written. headerState, the feed's shared header state, isn't read here.
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun c(item: NoteItem, onOpenProfile: (String) -> Unit, headerState: Any?, avatarModifier: Modifier) {
        val note = shown(item)
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            AsyncImage(
                model = author(item)?.picture,
                contentDescription = null,
                modifier = avatarModifier.size(40.dp).clip(CircleShape).clickable { onOpenProfile(note.pubkey) }
                    .testTag("note-avatar-" + note.id.take(8)),
            )
            Spacer(Modifier.width(12.dp))
            NoteHeaderText(item, Modifier.weight(1f).clickable { onOpenProfile(note.pubkey) })
        }
    }

    /**
     * A note row's header line next to the avatar the row draws: the author's name (a tap opens the
     * profile) and how long ago the note was written (a tap opens the note). headerState, the
     * feed's shared header state, isn't read here.
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun d(item: NoteItem, onClick: () -> Unit, onOpenProfile: (String) -> Unit, headerState: Any?) {
        val note = shown(item)
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Text(
                authorName(item),
                style = MaterialTheme.typography.titleSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).clickable { onOpenProfile(note.pubkey) }.testTag("note-author-" + note.id.take(8)),
            )
            Text(
                age(note.createdAt),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(start = 8.dp).clickable(onClick = onClick).testTag("note-time-" + note.id.take(8)),
            )
        }
    }

    @Composable
    private fun NoteHeaderText(item: NoteItem, modifier: Modifier) {
        Column(modifier) {
            Text(authorName(item), style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(age(shown(item).createdAt), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }

    private fun authorName(item: NoteItem): String =
        author(item)?.displayLabel() ?: Profile.Companion.abbreviate(shown(item).pubkey)

    /**
     * The note a header names: for a repost the reposted note (its author and time; the card's
     * "Reposted by" line names the reposter, as the row's avatar shows the reposted author), else
     * the note itself.
     */
    private fun shown(item: NoteItem): com.melneno.nostr.model.Note = item.note.repostedNote ?: item.note

    /** The profile of [shown]'s author: the reposted author's for a repost whose note is there. */
    private fun author(item: NoteItem): Profile? = if (item.note.repostedNote != null) item.repostedProfile else item.profile

    /** How long ago a time in Unix seconds was: now, minutes, hours or days, as the feed shows it. */
    @Composable
    private fun age(createdAt: Long): String {
        val elapsed = (System.currentTimeMillis() / 1000L - createdAt).coerceAtLeast(0L)
        return when {
            elapsed < 60L -> stringResource(R.string.time_now)
            elapsed < 3600L -> stringResource(R.string.time_minutes, (elapsed / 60L).toInt())
            elapsed < 86400L -> stringResource(R.string.time_hours, (elapsed / 3600L).toInt())
            else -> stringResource(R.string.time_days, (elapsed / 86400L).toInt())
        }
    }
}

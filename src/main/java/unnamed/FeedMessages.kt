/*
 * The messages FeedContent shows in place of a pinned list's notes: the list can't be had
 * (showUnavailable), it is private (showLocked), each with the action FeedContent hands in on tap
 * (the list's screen), or it has no members (showEmpty). Java-callable with the composer.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melneno.app.R

object FeedMessages {
    @JvmStatic
    fun showUnavailable(action: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Message(stringResource(R.string.list_unavailable), Modifier.testTag("feed-tab-unavailable").clickable(onClick = action))
    }

    @JvmStatic
    fun showLocked(action: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Message(stringResource(R.string.list_locked), Modifier.testTag("feed-tab-locked").clickable(onClick = action))
    }

    @JvmStatic
    fun showEmpty(text: String, modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) {
        Message(text, modifier)
    }

    /** The text centred in the tab, 32 dp from its edges. */
    @Composable
    private fun Message(text: String, modifier: Modifier) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text, modifier.padding(32.dp), textAlign = TextAlign.Center)
        }
    }
}

/*
 * The discover hint FeedContent puts at the top of the home feed (a list feed has none): while
 * [hintVisible] is true, a card of suggested accounts ([suggestions]) is added to the feed's list
 * under the key "discover-hint". A suggestion's name opens its profile (the view model's
 * requests), Follow follows it ([onFollow]), Follow all follows every suggestion ([onFollowAll]);
 * three are shown until Show all ([showAll]); Dismiss hides the card and tells [onDismissed].
 * FeedList runs it on its LazyListScope.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.melneno.app.R
import unnamed.FeedScreenTypes.FeedEvent
import unnamed.FeedScreenTypes.FeedViewModel

class FeedItemHandler(
    @JvmField val listSource: ListFeedSource?,
    @JvmField val model: FeedViewModel,
    @JvmField val onFollow: (String) -> Unit,
    @JvmField val onFollowAll: (List<String>) -> Unit,
    @JvmField val hintVisible: MutableState<Boolean>,
    @JvmField val showAll: MutableState<Boolean>,
    @JvmField val suggestions: State<List<SuggestedFollow>?>,
    @JvmField val onDismissed: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (listSource != null || !hintVisible.value) return
        scope.item(key = "discover-hint") {
            val all = suggestions.value.orEmpty()
            val shown = if (showAll.value) all else all.take(COLLAPSED)
            Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(R.string.discover_title), style = MaterialTheme.typography.titleMedium)
                    if (suggestions.value?.isEmpty() == true) Text(stringResource(R.string.discover_all_followed))
                    for (suggestion in shown) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                suggestion.name ?: KeyEncoder.encode(suggestion.pubkey).take(16),
                                Modifier.weight(1f).clickable { model.actionEvents.send(FeedEvent.OpenProfile(suggestion.pubkey)) },
                                maxLines = 1, overflow = TextOverflow.Ellipsis,
                            )
                            TextButton({ onFollow(suggestion.pubkey) }) { Text(stringResource(R.string.discover_follow)) }
                        }
                    }
                    Row {
                        if (all.size > COLLAPSED && !showAll.value) {
                            TextButton({ showAll.value = true }) { Text(stringResource(R.string.discover_show_all)) }
                        }
                        if (all.isNotEmpty()) {
                            TextButton({ onFollowAll(all.map { it.pubkey }) }) { Text(stringResource(R.string.discover_follow_all)) }
                        }
                        TextButton({
                            hintVisible.value = false
                            onDismissed()
                        }) { Text(stringResource(R.string.discover_dismiss)) }
                    }
                }
            }
        }
    }

    private companion object {
        /** Suggestions shown before Show all. */
        const val COLLAPSED = 3
    }
}

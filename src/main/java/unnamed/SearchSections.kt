/*
 * The two plain rows the search screen's result list puts between its sections, as the merged
 * composable lambdas of SheetActionHandler (kinds 5-6 and 9-11, run as a LazyItemScope's item
 * content) call them from Java: the loading row while a section is still being fetched, and a
 * section's title ("Suggested accounts", "People", "Notes").
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchSections {
    /**
     * The loading row: a spinner centred across the list's width, as the feed's own loading row
     * draws it. [changed] is the caller's change flags (always 0: the row takes no arguments).
     */
    @JvmStatic
    fun loading(changed: Int, composer: Composer) = runComposable(composer) {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }

    /** A section's [title] in the theme's title style, inset like the list's rows. */
    @JvmStatic
    fun header(title: String, composer: Composer, changed: Int) = runComposable(composer) {
        Text(
            title,
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

/*
 * Lazy-list contents R8 merged into one class, told apart by the kind byte. The tree creates kind 3
 * only: the tippers sheet's list (TippersListContent), one row per ZapRow of a note
 * (TipSyncRepository.buildNoteAuthors). A row reads like a tip notification's headline: the
 * sender's name (tip_anonymous when the tip is anonymous) and "tipped <amount> XMR" (notif_tipped,
 * or notif_tipped_plain without an amount), with the comment the tip carried under it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melneno.app.R

class ListCallback(@JvmField val list: List<*>, @JvmField val kind: Byte) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind.toInt()) {
            3 -> scope.items(list) { row -> TipperRow(row as ZapRow) }
            else -> throw IllegalStateException("ListCallback kind $kind")
        }
    }
}

/** One tipper: who tipped and how much, then the comment, if any. */
@Composable
private fun TipperRow(row: ZapRow) {
    val name = row.name ?: stringResource(R.string.tip_anonymous)
    val amount = row.amount
    // The sheet has no unit setting at hand, so amounts are written in whole XMR.
    val tipped = if (amount != null) {
        stringResource(R.string.notif_tipped, SyncManager.format(amount, TipDetails.XMR), TipDetails.XMR.label)
    } else {
        stringResource(R.string.notif_tipped_plain)
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text("$name $tipped", style = MaterialTheme.typography.bodyMedium)
        val comment = row.comment
        if (!comment.isNullOrBlank()) {
            Text(comment, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

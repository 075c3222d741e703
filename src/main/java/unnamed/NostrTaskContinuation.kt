/*
 * Groups suspending extension helpers, each adapting one receiver type to a single coroutine step:
 * fetching and parsing profiles, loading editable profile metadata into view-model state,
 * forwarding flow emissions to callbacks, and editing a text field's selection. The object holds
 * no fields, so the helpers share no state with each other. Any state they read or change lives on
 * their receivers, such as the view model's state flow. The helpers that collect flows suspend
 * until the flow completes or the calling coroutine is cancelled.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import com.melneno.nostr.model.Profile
import com.melneno.tips.event.EventParser
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import rust.nostr.sdk.Filter
import okhttp3.ResponseBody as nq5
import androidx.compose.foundation.text.HandleState as iw1
import androidx.compose.ui.text.AnnotatedString as uh
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ds5
import androidx.compose.ui.text.input.PasswordVisualTransformation as d24
import androidx.compose.ui.geometry.Offset as wu3
import androidx.compose.ui.platform.Clipboard as i9
import androidx.compose.ui.text.TextRange as ru5
import kotlinx.coroutines.Job as qf5

object NostrTaskContinuation {

    suspend fun qf5.awaitJoin() {
        X()
    }

    // Keeps the newest metadata event (kind 0) of every author
    suspend fun ProfileRepository.fetchProfiles(): List<Profile> =
        client.queryEvents(KindFilters.withKind(0u, null, Filter()))
            .map { event -> EventParser.parse(event.asJson()) }
            .groupBy { it.pubkey }
            .mapNotNull { (pubKey, events) ->
                ProfileParser.parseProfile(pubKey, events.maxBy { it.createdAt }.content)
            }

    suspend fun EditProfileViewModel.loadProfile() {
        // A null json still goes through parseMetadata. Every missing field falls back to an empty
        // string, so the resulting metadata never holds nulls.
        val json: String? = runLoading { fetchMetadataJson() }
        val fields = ProfileParser.parseMetadata(json)
        val metadata = ProfileMetadata(
            fields["banner"] ?: "",
            fields["picture"] ?: "",
            fields["display_name"] ?: "",
            fields["name"] ?: "",
            fields["about"] ?: "",
            fields["nip05"] ?: "",
            fields["website"] ?: "",
        )
        // savedMetadata and metadata start as the same value, so the form opens with no edits
        // pending. isNewProfile is true only when no metadata json came back.
        state.update {
            it.copy(
                savedMetadata = metadata,
                metadata = metadata,
                isLoading = false,
                isNewProfile = json == null,
            )
        }
    }

    /**
     * Each update is handled in emission order. The call returns only once the flow completes.
     */
    suspend fun UpdatesCollector.collectUpdates() {
        (source as UpdatesSource).updates().collect { onUpdate(it) }
    }

    suspend fun xa0.awaitResult(): Any? = t()

    suspend fun TaskRunner.runPendingTask() {
        runTask()
    }

    suspend fun y25.handleTap(offset: wu3) {
        val selection = g() ?: return
        val text = selection.n as uh
        val range = selection.o as ru5
        val handler = H ?: return
        (handler as m64).d(text, range)
    }

    /**
     * Events are forwarded one by one in emission order, and this suspends for as long as the
     * repository's flow stays open.
     */
    suspend fun EventObserver.observeEvents() {
        repository.events().collect { onEvent(it) }
    }

    suspend fun MediaSettings.applyMediaServer() {
        // The media server is selected on the receiver's io dispatcher rather than on the caller's
        // dispatcher.
        withContext(dispatchers.io) {
            MediaServers.select("https://media.example")
        }
    }

    suspend fun LoaderOwner.runLoader() {
        (loader as Loader).load()
    }

    /**
     * previous starts at 1 and is overwritten by each value read inside the snapshot block, so
     * every read sees the prior result. collectLatest cancels a still-running onChanged when a
     * newer value arrives.
     */
    suspend fun SnapshotWatcher.watchSnapshots() {
        var previous = 1
        snapshotFlow { read(previous).also { previous = it } }
            .collectLatest { onChanged(it) }
    }

    suspend fun ScopedWork.runScoped() {
        // coroutineScope returns only after every child that launchWork starts in this scope has
        // finished, and a failing child cancels the rest.
        coroutineScope { launchWork(this) }
    }

    suspend fun mr5.resetOffset() {
        // Offset.Unspecified
        I.e(wu3(9205357640488583168L))
    }

    suspend fun ds5.cutSelection() {
        var selectedText: uh? = null
        // Nothing is cut while the field uses PasswordVisualTransformation.
        if (!ru5.d(l().b) && h() && f !is d24) {
            selectedText = nt5.c(l())
            val before = nt5.e(l(), l().a.o.length)
            val after = nt5.d(l(), l().a.o.length)
            val builder = sh(before)
            builder.a(after)
            val newText = builder.f()
            val cursor = ru5.g(l().b)
            val newValue = ds5.b(newText, nq5.a(cursor, cursor))
            c.invoke(newValue)
            r(iw1.None)
            a.e = true
        }
        // The clipboard is written only after the field's value has been replaced, and only when
        // text was actually cut.
        if (selectedText != null) {
            val clipboard = h
            if (clipboard != null) {
                (clipboard as i9).b(ow3.z(selectedText))
            }
        }
    }

    suspend fun ChangeWatcher.watchChanges() {
        // previous is null for the first emission and afterwards holds the prior value, so
        // onChange receives each consecutive pair.
        var previous: Any? = null
        source.changes().collect {
            onChange(previous, it)
            previous = it
        }
    }

    suspend fun ItemCounter.countItems() {
        // count is incremented before onItem runs, so the first item is reported as 1, the second
        // as 2, and so on.
        var count = 0
        source.items().collect {
            count++
            onItem(it, count)
        }
    }

    suspend fun TimeoutGuard.failAfterDelay() {
        // Waits 3000 ms before calling fail. Cancelling this coroutine during the delay skips the
        // failure entirely.
        delay(3000L)
        fail("timeout")
    }

    suspend fun SuspendAction.runAction() {
        invoke()
    }

    suspend fun Synchronizer.runSync() {
        synchronize()
    }

    suspend fun Context.setRescheduleReceiverEnabled(enabled: Boolean) {
        wz3.a(this, RescheduleReceiver::class.java, enabled)
    }
}

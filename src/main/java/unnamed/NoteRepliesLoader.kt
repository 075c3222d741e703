/*
 * Streams a note's replies into a producer scope. It resolves the note's event, derives a
 * lowercased filter id from its root id or its own id, and builds a FilterState with the valid
 * distinct ids and any linked names. It sends the locally loaded page first. It then launches
 * watch, sync, fetch, link and refresh tasks, which share the filter, the ReplyTracker,
 * currentRootRef, the page holder and one cached request. Two conflated channels connect the link
 * and refresh tasks to the channel task.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

class NoteRepliesLoader(
    private val relayGateway: ThreadLoader,
    private val noteId: String
) {

    suspend fun run(scope: ProducerScope<Any?>) {
        // If the note is unknown, the method returns without sending anything.
        val event = relayGateway.findEvent(noteId) ?: return
        val eventId = event.id
        // When rootId is null, the event's own id is lowercased and used instead.
        val filterId = (event.rootId ?: eventId).lowercase()
        val idCandidates = arrayOf(filterId, eventId)
        // If the event's own id already equals filterId, distinct leaves a single tag.
        val rootAndEventTags = idCandidates.asList().filter { IdValidator.isValid(it) }.distinct()

        val filter = FilterState(event, filterId, rootAndEventTags)
        val linked = try {
            relayGateway.resolver.collectLinkedNames(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LinkedNames(null, emptyList<Any?>())
        }
        val linkedNames = linked.names
        if (linkedNames != null) {
            filter.linkedNames = linkedNames
        }

        val tracker = ReplyTracker(4)
        // Both channels keep only the latest element.
        val batchChannel = Channel<Unit>(Channel.CONFLATED)
        val commandChannel = Channel<Unit>(Channel.CONFLATED)
        // UNDISPATCHED runs this task in the caller up to its first suspension before launch
        // returns.
        scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = ThreadChannelTask(relayGateway, batchChannel, commandChannel, null, 7)
        )

        val currentRootRef = AtomicReference<Any?>(emptyList<Any?>())
        val page = Ref.ObjectRef<Any?>()
        page.element = relayGateway.loadLocal(filter)
        val pending = relayGateway.requestCache.getOrLaunch(
            "replies:" + filterId + ":" + event.id,
            false,
            ReplyQueryTask(relayGateway, rootAndEventTags, filterId, event, null)
        )
        // The cast assumes loadLocal returned a ReplyPage, and the shared reference then starts
        // from that page's replies.
        currentRootRef.set(ThreadLoader.toReplies(page.element as ReplyPage))
        // The local page is sent before the watch, sync, fetch, link and refresh tasks are
        // launched.
        scope.send(page.element)

        scope.launch(block = ThreadWatchTask(relayGateway, filter, currentRootRef, tracker, null, 0))
        // The two watch tasks take the same arguments and differ only in the trailing kind value,
        // 0 or 1.
        scope.launch(block = ThreadWatchTask(relayGateway, filter, currentRootRef, tracker, null, 1))
        scope.launch(
            block = ThreadSyncTask(tracker, relayGateway, filter, page, currentRootRef, scope, null, 5)
        )
        scope.launch(
            block = ThreadFetchTask(pending, filter, tracker, relayGateway, filterId, event, rootAndEventTags, null)
        )
        scope.launch(
            block = ThreadLinkTask(relayGateway, filter, linked, pending, tracker, batchChannel, null)
        )
        scope.launch(
            block = ThreadRefreshTask(
                pending,
                relayGateway,
                filterId,
                commandChannel,
                filter,
                relayGateway.settings,
                tracker,
                null
            )
        )
    }
}

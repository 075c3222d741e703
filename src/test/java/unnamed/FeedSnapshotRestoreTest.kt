package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Job 10: the home feed's offline snapshot. The notes a loaded feed keeps show at the next start
 * until the relays answer (with their authors' names), stay while the relays give nothing, and go
 * once the relays give notes.
 */
class FeedSnapshotRestoreTest {
    private fun note(id: String, createdAt: Long) = Note(id, "p1", "note $id", createdAt, 1, null, null, null, emptyList())

    /** A repository whose home page is what [page] gives, once asked. */
    private fun repository(page: suspend () -> List<Note>): NoteRepository =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NoteRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "syncFeed" -> Unit
                "fetchNotesFor" -> runBlocking { page() }
                else -> error("not asked: ${method.name}")
            }
        } as NoteRepository

    private fun controller(scope: CoroutineScope, store: FileBackedStore, page: suspend () -> List<Note>) = NoteController(
        FeedScope.ALL, "me", scope, { repository(page) }, { error("no sends") }, { error("no sends") }, MutableStateFlow(emptySet()),
        { null }, store,
    )

    @Test
    fun theLastNotesShowUntilTheRelaysGiveNotes() = runBlocking {
        val dir = Files.createTempDirectory("feed").toFile()
        val store = FileBackedStore(File(dir, "feed-snapshot.json"), Dispatchers.IO)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val first = controller(scope, store) { listOf(note("n1", 1000)) }
            first.refresh()
            withTimeout(5_000) { first.notes.first { it.loaded } }
            first.saveSnapshot(mapOf("p1" to Profile("p1", "alice", null, null, null, null, null, null)))

            // The next start: the relays answer nothing at first, then nothing, then a new note.
            val answer = CompletableDeferred<List<Note>>()
            val next = controller(scope, store) { answer.await() }
            next.refresh()
            val restored = withTimeout(5_000) { next.notes.first { it.restored != null } }
            assertEquals(listOf("n1"), restored.notes.map { it.id })
            assertEquals("alice", restored.restored!!["p1"]!!.name)
            answer.complete(emptyList())
            withTimeout(5_000) { next.notes.first { !it.loading } }.let { assertEquals(listOf("n1"), it.notes.map { n -> n.id }) }

            val live = controller(scope, store) { listOf(note("n2", 2000)) }
            live.refresh()
            withTimeout(5_000) { live.notes.first { it.loaded } }.let {
                assertEquals(listOf("n2"), it.notes.map { n -> n.id })
                assertEquals(null, it.restored)
            }
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}

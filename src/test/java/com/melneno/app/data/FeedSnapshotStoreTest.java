/*
 * Writes one feed item (a note with its two profiles) through a FileBackedStore on the IO
 * dispatcher and reads it back as an equal list. It then deletes the store, checks that the file
 * is gone and that reading again yields an empty list. The writer and the reader each run as the
 * block of a blocking coroutine call, so each finishes before the next assertion.
 */
package com.melneno.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.Profile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;

import unnamed.FileBackedStore;

/** Job 10: the home feed's offline snapshot is written to a file and read back on the next start. */
public class FeedSnapshotStoreTest {
    @Test
    public void snapshotRoundTripsAndIsGoneOnceDeleted() throws Exception {
        File dir = Files.createTempDirectory("snapshot").toFile();
        // All writes and reads go through this one file, so deleting it is what clears the
        // snapshot.
        FileBackedStore store = new FileBackedStore(new File(dir, "feed-snapshot.json"), Dispatchers.getIO());
        // Most optional note fields are null or empty, so this round trip covers only a simple
        // note.
        Note note = new Note("n1", "p1", "hi", 1700000000L, 1, null, null, null, Collections.emptyList(),
                Collections.emptyList(), null, Collections.emptyList(), "hi", null, Collections.emptyList(), false, null,
                null, null, null, null, null, null, null, null, 0, null, null);
        ArrayList items = new ArrayList();
        // The item's two profile slots hold equal profiles here.
        items.add(new FeedSnapshot$Item(note, new Profile("p1", "alice", null, null, null, null, null, null), new Profile("p1", "alice", null, null, null, null, null, null)));

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SnapshotWriter(store, items, null));
        // The list that is read back must equal the list that was written, item by item.
        assertEquals(items, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SnapshotReader(store, null)));

        store.delete2();
        assertFalse(store.file.exists());
        // A missing file reads as an empty list, not as an error.
        assertEquals(Collections.emptyList(), (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SnapshotReader(store, null)));
        // File.delete removes a directory only when it is empty, which holds once the snapshot
        // file is gone.
        dir.delete();
    }
}

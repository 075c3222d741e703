/*
 * Builds a repost note that nests an original note, and that original fills most optional fields:
 * a video attachment, a poll, relay hints and an address reference. It wraps the repost with its
 * author's and the original author's profiles in a Stored snapshot. The snapshot is encoded with
 * the strict default Json and must decode to an equal value. A last check shows that the item list
 * is required.
 */
package com.melneno.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.Note;
import com.melneno.nostr.model.NoteMedia;
import com.melneno.nostr.model.Poll;
import com.melneno.nostr.model.PollOption;
import com.melneno.nostr.model.Profile;
import com.melneno.nostr.model.RefHint;

import java.util.Arrays;
import java.util.Collections;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class FeedSnapshotTest {
    @Test
    public void storedFeedRoundTripsWithNestedNotes() {
        // A kotlin Pair is among the media fields, so the serializer has to handle Pair as well.
        NoteMedia video = new NoteMedia("https://media.test/v.mp4", NoteMedia.Kind.VIDEO, "https://media.test/v.jpg", null,
                "a clip", new kotlin.Pair<>(640, 480), "video/mp4", 12);
        Poll poll = new Poll(Arrays.asList(new PollOption("a", "Yes"), new PollOption("b", "No")), true, 1700000600L,
                Collections.emptyList());
        // Nearly every optional field is set, so the round trip covers each nested model type at
        // least once.
        Note original = new Note("n1", "p1", "hi", 1700000000L, 1068, "r1", "r2", null, Arrays.asList("p2"),
                Arrays.asList(video), null, Arrays.asList("t"), "hi", "q1", Arrays.asList("wss://relay.test"), false, "app",
                new RefHint("wss://relay.test", null), null, null, new AddressRef(30023, "p3", "post"), null, null, null, "en",
                8, poll, null);
        // The original note sits in the repost's nested-note slot, and its id "n1" appears again
        // further on, so the decoded nested note must keep every field.
        Note repost = new Note("n2", "p4", "", 1700000100L, 6, null, null, original, Collections.emptyList(),
                Collections.emptyList(), null, Collections.emptyList(), "", null, Collections.emptyList(), false, null, null,
                null, null, null, null, null, "n1", null, 0, null, null);
        Profile author = new Profile("p4", "bob", null, null, null, null, null, null);
        Profile reposted = new Profile("p1", "alice", null, null, null, null, null, null);
        // The two profiles differ: bob wrote the repost and alice wrote the original note.
        FeedSnapshot$Stored stored = new FeedSnapshot$Stored(Arrays.asList(new FeedSnapshot$Item(repost, author, reposted)));

        KSerializer ser = FeedSnapshot$Stored.Companion.serializer();
        String text = Json.Default.encodeToString(ser, stored);
        // Equality compares the whole tree, from the item to the nested note to its media and
        // poll.
        assertEquals(stored, Json.Default.decodeFromString(ser, text));
        // Json.Default rejects unknown keys, so getting MissingFieldException instead shows that
        // "version" is a known Stored property and that the item list has no default.
        assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(ser, "{\"version\":1}"));
    }
}

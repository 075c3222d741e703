/*
 * Signs real nostr events with a fresh key and checks what NoteParser.fromNostrEvent reads from
 * them. For a reply, that is its threading, mentions, hashtags, labels, quote, article reference
 * and media, taken from its tags and text. For a kind-6 repost, the reply it carries is embedded
 * only when that event's id and signature hold.
 */
package com.melneno.nostr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

import rust.nostr.sdk.Event;
import rust.nostr.sdk.EventBuilder;
import rust.nostr.sdk.EventId;
import rust.nostr.sdk.Keys;
import rust.nostr.sdk.Kind;
import rust.nostr.sdk.Nip19Event;
import rust.nostr.sdk.NostrSigner;
import rust.nostr.sdk.RelayUrl;
import rust.nostr.sdk.Tag;

public class NoteParserTest {
    private static final String ROOT = "aa".repeat(32);
    private static final String PARENT = "bb".repeat(32);
    private final Keys keys = Keys.Companion.generate();

    private Event sign(int kind, String content, List<String>... tags) throws InterruptedException {
        ArrayList<Tag> parsed = new ArrayList<>();
        for (List<String> tag : tags) parsed.add(Tag.Companion.parse(tag));
        EventBuilder builder = new EventBuilder(new Kind((short) kind, null), content).tags(parsed);
        // The SDK's sign is a suspend function, so Java calls it through runBlocking with the
        // continuation passed in.
        return (Event) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> builder.sign(NostrSigner.Companion.keys(keys), cont));
    }

    @Test
    public void signedReplyIsParsedAndTamperedRepostIsRejected() throws Exception {
        String author = keys.publicKey().toHex();
        String quote = new Nip19Event(EventId.Companion.parse(ROOT), null, null,
                Arrays.asList(RelayUrl.Companion.parse("wss://quote.test"))).toNostrUri();
        AddressRef article = new AddressRef(30023, author, "post", Arrays.asList("wss://article.test"));
        // The content mixes a media URL, a nevent quote URI and an naddr URI; the tags repeat a
        // hashtag in two cases and pad the client name with spaces.
        Event reply = sign(1, "Look https://media.test/cat.jpg\n\nwhat a cat " + quote + "\nnostr:" + article.toBech32(),
                Arrays.asList("q", ROOT, "wss://hint.test", author),
                Arrays.asList("e", ROOT, "wss://relay.test", "root"), Arrays.asList("e", PARENT, "", "reply"),
                Arrays.asList("p", author), Arrays.asList("t", "Cats"), Arrays.asList("t", "cats"),
                Arrays.asList("content-warning"), Arrays.asList("client", "  Melneno  "), Arrays.asList("l", "EN", "ISO-639-1"),
                Arrays.asList("imeta", "url https://media.test/cat.jpg", "m image/jpeg", "dim 4x3", "blurhash LKO2"));
        Note note = NoteParser.fromNostrEvent(reply, 2);
        assertEquals(reply.id().toHex(), note.id);
        assertEquals(ROOT, note.rootId);
        assertEquals(PARENT, note.replyToId);
        assertEquals("wss://relay.test", note.rootHint.relay);
        assertEquals(Arrays.asList(author), note.mentions);
        // Hashtags are lowercased and deduplicated, so Cats and cats give one entry.
        assertEquals(Arrays.asList("cats"), note.hashtags);
        // A content-warning tag with no reason gives an empty string, not null.
        assertEquals("", note.contentWarning);
        assertEquals("Melneno", note.clientName);
        assertEquals("en", note.language);
        // The media URL, the quote URI and the naddr URI are taken out of the text, leaving only
        // the words.
        assertEquals("Look\n\nwhat a cat", note.text);
        assertEquals(ROOT, note.quotedId);
        assertEquals(Arrays.asList("wss://quote.test"), note.quoteRelays);
        // The quote relays come from the nevent, while the relay hint comes from the q tag.
        assertEquals("wss://hint.test", note.quoteRelayHint);
        assertEquals(article, note.addressRef);
        NoteMedia media = note.media.get(0);
        assertEquals(NoteMedia.Kind.IMAGE, media.type);
        assertEquals(new kotlin.Pair<>(4, 3), media.dimensions);
        assertEquals("LKO2", media.blurhash);

        String id = reply.id().toHex();
        Note repost = NoteParser.fromNostrEvent(sign(6, reply.asJson(), Arrays.asList("e", id)), 2);
        assertEquals(id, repost.repostedNote.id);

        // Changed content breaks the id; a changed signature fails verification.
        String changed = reply.asJson().replace("what a cat", "what a dog");
        // Editing the carried JSON keeps the old id, which no longer matches its content, so the
        // repost loses the embedded note but keeps the id from its e tag.
        Note tampered = NoteParser.fromNostrEvent(sign(6, changed, Arrays.asList("e", id)), 2);
        assertNull(tampered.repostedNote);
        assertEquals(id, tampered.repostedId);
        String sig = reply.asJson().replaceAll(".*\"sig\":\"([0-9a-f]+)\".*", "$1");
        // Flips the last of the signature's 128 hex characters while leaving id and content
        // intact, so only signature verification can reject it.
        String forged = reply.asJson().replace(sig, sig.substring(0, 127) + (sig.charAt(127) == '0' ? '1' : '0'));
        assertNotNull(NoteParser.parseVerifiedEvent(reply.asJson(), id));
        assertNull(NoteParser.parseVerifiedEvent(forged, id));
    }
}

/*
 * Turns decoded event objects into Note values, reading everything from the event's content and
 * its tag lists. Both entry points lead to fromTipsEvent: an SDK Event is turned into JSON and
 * decoded again, while the other entry points pass a decoded event straight in. Kind 6 reposts
 * become an empty-content note that wraps the reposted note, which is taken from the content or
 * fetched through a loader the caller supplies. Kinds 1, 1068 and 1111 are parsed in full, and any
 * other kind yields null. The methods keep no state between calls.
 */
package com.melneno.nostr.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.melneno.tips.event.EventParser;

import rust.nostr.sdk.Event;
import rust.nostr.sdk.EventId;

import unnamed.EventDifficulty;
import unnamed.HexIds;
import unnamed.MediaExtraction;
import unnamed.MediaPreview;
import unnamed.ReplyInfo;
import unnamed.ReplyTags;
import unnamed.TagSummaries;

public final class NoteParser {

    /** Returns the value of the first "client" tag, trimmed and cut to 32 characters, or null. */
    public static String findClientName(List tags) {
        // Only the first tag whose first element is "client" counts, so a later client tag is
        // ignored even when this one has no value. Every tag must be a List or the cast throws
        // ClassCastException.
        List clientTag = null;
        for (Object item : tags) {
            if (Intrinsics.areEqual(CollectionsKt.firstOrNull((List) item), "client")) {
                clientTag = (List) item;
                break;
            }
        }
        if (clientTag != null) {
            String value = (String) CollectionsKt.getOrNull(clientTag, 1);
            if (value != null) {
                // Example: a value of "  Foo  " trims to "Foo" and is returned. A whitespace-only
                // value trims to empty, so the method returns null rather than a blank name.
                String trimmed = StringsKt.trim((CharSequence) value).toString();
                if (trimmed.length() > 0) {
                    return StringsKt.take(trimmed, 32);
                }
            }
        }
        return null;
    }

    public static Note fromNostrEvent(Event event, int flags) {
        // Bit 2 of flags switches media visibility on. For example, the recursive call with flags
        // 6 has 6 & 2 = 2, so reposted notes are always parsed with media visible.
        boolean hasMediaVisible = (flags & 2) != 0;
        Function1 fallbackEventLoader = eventId -> null;
        return fromTipsEvent(EventParser.parse(event.asJson()), hasMediaVisible, fallbackEventLoader);
    }

    public static Note fromTipsEvent(com.melneno.tips.event.Event event, boolean hasMediaVisible,
            Function1 fallbackEventLoader) {
        // Fields are read once into locals, and the event itself is only read after this point.
        String id = event.id;
        String content = event.content;
        List tags = event.tags;
        int kind = event.kind;
        EmptyList emptyList = EmptyList.INSTANCE;
        if (kind != 1) {
            if (kind == 6) {
                // Repost: the reposted event is embedded as JSON in the content, or loaded by its "e" tag id
                List eventTag = null;
                for (Object item : tags) {
                    List tag = (List) item;
                    // The size check comes before get(1), so a bare ["e"] tag is skipped instead
                    // of throwing IndexOutOfBoundsException.
                    if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "e")) {
                        eventTag = tag;
                        break;
                    }
                }
                String taggedId;
                // A tag id that is not valid hex is treated as absent. It is then used neither to
                // check the embedded event nor to load one.
                if (eventTag == null || (taggedId = (String) eventTag.get(1)) == null || !HexIds.isValid(taggedId)) {
                    taggedId = null;
                }
                // When an id was tagged, an embedded event whose id differs is rejected here. In
                // that case the loader fetches the event by the tagged id instead.
                Event repostedEvent = parseVerifiedEvent(content, taggedId);
                if (repostedEvent == null) {
                    if (taggedId != null) {
                        repostedEvent = (Event) fallbackEventLoader.invoke(taggedId);
                    } else {
                        repostedEvent = null;
                    }
                }
                String pubkey = event.pubkey;
                int difficulty = EventDifficulty.compute(id, tags);
                long createdAt = event.createdAt;
                // The reposted event is parsed recursively with a fresh default loader. Its own
                // reposts are therefore resolved independently of the fallbackEventLoader passed
                // in here.
                Note repostedNote = repostedEvent != null ? fromNostrEvent(repostedEvent, 6) : null;
                String clientName = findClientName(tags);
                // The tagged id wins. The embedded event's own id is used only when no valid "e"
                // tag exists, so the id stays null when neither source is present.
                String repostedId = null;
                if (taggedId == null) {
                    if (repostedEvent != null) {
                        EventId eventId = repostedEvent.id();
                        if (eventId != null) {
                            repostedId = eventId.toHex();
                        }
                    }
                } else {
                    repostedId = taggedId;
                }
                return new Note(id, pubkey, "", createdAt, 6, null, null, repostedNote, emptyList, emptyList, null, emptyList,
                        "", null, emptyList, false, clientName, null, null, null, null, null, null, repostedId, null,
                        difficulty, null, null);
            }
            // Only kinds 1, 1068 and 1111 reach the full parse below. Every other non-repost kind
            // returns null.
            if (kind != 1068 && kind != 1111) {
                return null;
            }
        }

        ReplyInfo replyInfo = ReplyTags.parse(tags);
        // Media extraction also yields the content with media stripped out, the quoted note, an
        // address reference and an invoice, and all of these are read further down.
        MediaExtraction media = NoteMedia.Companion.parse(content, tags, hasMediaVisible);
        MediaPreview quote = media.preview;
        String pubkey = event.pubkey;
        String noteContent = event.content;
        long createdAt = event.createdAt;
        int noteKind = event.kind;
        int difficulty = EventDifficulty.compute(id, tags);
        String rootId = replyInfo.rootId;
        String replyId = replyInfo.replyId;

        ArrayList pubkeyTags = new ArrayList<>();
        for (Object item : tags) {
            List tag = (List) item;
            // Only "p" tags whose value is valid hex become mentions, in tag order. Duplicates are
            // kept.
            if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "p")) {
                if (HexIds.isValid((String) tag.get(1))) {
                    pubkeyTags.add(item);
                }
            }
        }
        ArrayList mentions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pubkeyTags, 10));
        for (int i = 0; i < pubkeyTags.size(); i++) {
            mentions.add((String) ((List) pubkeyTags.get(i)).get(1));
        }

        List mediaItems = media.media;

        boolean previewOff = false;
        for (Object item : tags) {
            List tag = (List) item;
            if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "preview") && Intrinsics.areEqual(tag.get(1), "off")) {
                previewOff = true;
                break;
            }
        }

        List warningTag = null;
        for (Object item : tags) {
            List tag = (List) item;
            // Only a non-empty tag is needed here, because getOrNull tolerates a missing value. A
            // bare ["content-warning"] therefore gives "", which still marks the note as warned,
            // while no tag at all gives null.
            if (!tag.isEmpty() && Intrinsics.areEqual(tag.get(0), "content-warning")) {
                warningTag = tag;
                break;
            }
        }
        String contentWarning;
        if (warningTag != null) {
            contentWarning = (String) CollectionsKt.getOrNull(warningTag, 1);
            if (contentWarning == null) {
                contentWarning = "";
            }
        } else {
            contentWarning = null;
        }

        ArrayList hashtagTags = new ArrayList<>();
        for (Object item : tags) {
            List tag = (List) item;
            if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "t")) {
                hashtagTags.add(item);
            }
        }
        ArrayList loweredHashtags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hashtagTags, 10));
        for (int i = 0; i < hashtagTags.size(); i++) {
            // Lowercasing with Locale.ROOT keeps the result independent of the device locale.
            // Combined with the set conversion below, "Nostr" and "nostr" collapse into one
            // hashtag.
            String hashtag = ((String) ((List) hashtagTags.get(i)).get(1)).toLowerCase(Locale.ROOT);
            loweredHashtags.add(hashtag);
        }
        List hashtags = CollectionsKt.toList(CollectionsKt.toSet(loweredHashtags));

        String strippedContent = media.text;
        String quotedId = quote != null ? quote.id : null;
        List quoteRelays = quote != null ? quote.relays : null;
        // Without a quote, quoteRelays becomes the shared empty list, so it is never null.
        if (quoteRelays == null) {
            quoteRelays = emptyList;
        }
        String clientName = findClientName(tags);
        RefHint rootHint = replyInfo.rootHint;
        RefHint replyHint = replyInfo.replyHint;
        String quoteRelayHint = quote != null ? quote.relayHint : null;
        AddressRef addressRef = media.addressRef;
        LightningInvoice invoice = media.invoice;

        // Comment on a long-form article (kind 30023) addressed by the root "A" tag
        AddressRef commentTarget = null;
        if (kind == 1111) {
            List rootAddressTag = null;
            for (Object item : tags) {
                List tag = (List) item;
                if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "A")) {
                    rootAddressTag = tag;
                    break;
                }
            }
            if (rootAddressTag != null) {
                String address = (String) rootAddressTag.get(1);
                if (address != null) {
                    // The target is accepted only when the split gives exactly three parts, the
                    // first is "30023" and the second matches the hex public-key pattern. The
                    // third part becomes the identifier.
                    List parts = StringsKt.split(address, new char[]{':'}, false, 0);
                    if (parts.size() == 3 && Intrinsics.areEqual(parts.get(0), "30023")
                            && HexIds.isValid((String) parts.get(1))) {
                        commentTarget = new AddressRef(30023, (String) parts.get(1), (String) parts.get(2));
                    }
                    if (commentTarget != null) {
                        List parentAddressTag = null;
                        for (Object item : tags) {
                            List tag = (List) item;
                            if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "a")) {
                                parentAddressTag = tag;
                                break;
                            }
                        }
                        String parentAddress = parentAddressTag != null ? (String) parentAddressTag.get(1) : null;
                        List parentKindTag = null;
                        for (Object item : tags) {
                            List tag = (List) item;
                            if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "k")) {
                                parentKindTag = tag;
                                break;
                            }
                        }
                        String parentKind = parentKindTag != null ? (String) parentKindTag.get(1) : null;
                        // The target is kept if the parent "a" tag equals the root address, or if
                        // there is no "a" tag and the "k" tag is "30023". Example: root "A" equals
                        // "30023:<hex>:x" with no "a" tag but k = "30023", so it is kept. With an
                        // "a" tag holding a different address, it is cleared.
                        if (!Intrinsics.areEqual(parentAddress, address)
                                && (parentAddress != null || !Intrinsics.areEqual(parentKind, "30023"))) {
                            commentTarget = null;
                        }
                    }
                }
            }
        }

        String tagSummary = TagSummaries.of(tags);

        Poll poll = null;
        if (kind == 1068) {
            LinkedHashMap options = new LinkedHashMap<>();
            for (Object item : tags) {
                List tag = (List) item;
                // Options need at least three elements: an id and a label. Tags with a blank id or
                // a blank trimmed label are skipped.
                if (tag.size() >= 3 && Intrinsics.areEqual(tag.get(0), "option")) {
                    String label = StringsKt.trim((CharSequence) tag.get(2)).toString();
                    if (label.length() == 0 || StringsKt.isBlank((CharSequence) tag.get(1))) {
                        continue;
                    }
                    // When ids repeat, the first option wins. The LinkedHashMap keeps the options
                    // in tag order.
                    if (options.containsKey(tag.get(1))) {
                        continue;
                    }
                    options.put(tag.get(1), new PollOption((String) tag.get(1), label));
                }
            }
            // Fewer than two distinct valid options leaves poll null. More than ten are cut to the
            // first ten in tag order.
            if (options.size() >= 2) {
                Collection values = options.values();
                List pollOptions = CollectionsKt.take((Iterable) values, 10);

                List pollTypeTag = null;
                for (Object item : tags) {
                    List tag = (List) item;
                    if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "polltype")) {
                        pollTypeTag = tag;
                        break;
                    }
                }
                // Anything other than an exact "multiplechoice" value, including a missing tag,
                // means single choice.
                boolean multipleChoice = Intrinsics.areEqual(
                        pollTypeTag != null ? (String) pollTypeTag.get(1) : null, "multiplechoice");

                List endsAtTag = null;
                for (Object item : tags) {
                    List tag = (List) item;
                    if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "endsAt")) {
                        endsAtTag = tag;
                        break;
                    }
                }
                String rawEndsAt;
                Long endsAt;
                if (endsAtTag != null && (rawEndsAt = (String) endsAtTag.get(1)) != null) {
                    // The value is trimmed and then parsed in base 10. Parsing is left to
                    // StringsKt.toLongOrNull, so a non-numeric endsAt does not throw here.
                    endsAt = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) rawEndsAt).toString(), 10);
                } else {
                    endsAt = null;
                }

                ArrayList relayTags = new ArrayList<>();
                for (Object item : tags) {
                    List tag = (List) item;
                    if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "relay")) {
                        relayTags.add(item);
                    }
                }
                ArrayList relayUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(relayTags, 10));
                for (int i = 0; i < relayTags.size(); i++) {
                    relayUrls.add((String) ((List) relayTags.get(i)).get(1));
                }
                // Relay URLs are deduplicated through a set, so repeated relay tags add nothing.
                List relays = CollectionsKt.toList(CollectionsKt.toSet(relayUrls));
                poll = new Poll(pollOptions, multipleChoice, endsAt, relays);
            }
        }

        // Comment on a poll (kind 1068): the "E" tag must hold a 64-character lowercase hex id
        String pollEventId = null;
        if (kind == 1111) {
            List rootKindTag = null;
            for (Object item : tags) {
                List tag = (List) item;
                if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "K")) {
                    rootKindTag = tag;
                    break;
                }
            }
            // A poll root is recognized only when the first "K" tag is exactly "1068".
            if (Intrinsics.areEqual(rootKindTag != null ? (String) rootKindTag.get(1) : null, "1068")) {
                List rootEventTag = null;
                for (Object item : tags) {
                    List tag = (List) item;
                    if (tag.size() >= 2 && Intrinsics.areEqual(tag.get(0), "E")) {
                        rootEventTag = tag;
                        break;
                    }
                }
                if (rootEventTag != null) {
                    String candidateId = (String) rootEventTag.get(1);
                    if (candidateId != null && candidateId.length() == 64) {
                        boolean isHex = true;
                        for (int i = 0; i < candidateId.length(); i++) {
                            char c = candidateId.charAt(i);
                            // Only digits and lowercase a–f pass, so an uppercase 64-character hex
                            // id is rejected and pollEventId stays null.
                            if ((c < '0' || c > '9') && (c < 'a' || c > 'f')) {
                                isHex = false;
                                break;
                            }
                        }
                        if (isHex) {
                            pollEventId = candidateId;
                        }
                    }
                }
            }
        }

        return new Note(id, pubkey, noteContent, createdAt, noteKind, rootId, replyId, null, mentions, mediaItems,
                contentWarning, hashtags, strippedContent, quotedId, quoteRelays, previewOff, clientName, rootHint,
                replyHint, quoteRelayHint, addressRef, commentTarget, invoice, null, tagSummary, difficulty, poll,
                pollEventId);
    }

    public static Note fromTipsEventWithDefault(com.melneno.tips.event.Event event, Function1 fallbackEventLoader,
            int defaultsMask) {
        // This path always enables media. Bit 4 of defaultsMask swaps the caller's loader for one
        // that loads nothing; for example, a mask of 4 ignores fallbackEventLoader entirely.
        return fromTipsEvent(event, true, (defaultsMask & 4) != 0 ? (Function1) eventId -> null : fallbackEventLoader);
    }

    /** Parses and verifies an event from JSON; returns null if invalid or its id differs from the expected one. */
    public static Event parseVerifiedEvent(String eventJson, String expectedEventId) {
        // Null, empty or whitespace-only JSON returns null without any parsing being tried.
        if (eventJson == null || StringsKt.isBlank(eventJson)) {
            eventJson = null;
        }
        if (eventJson != null) {
            Object parsed;
            try {
                // Any Throwable from parsing is wrapped in Result.Failure rather than passed on, so
                // malformed JSON simply yields null.
                parsed = Event.Companion.fromJson(eventJson);
            } catch (Throwable th) {
                parsed = new Result.Failure(th);
            }
            Event event = (Event) (parsed instanceof Result.Failure ? null : parsed);
            if (event != null) {
                Object verified;
                try {
                    verified = event.verify();
                } catch (Throwable th) {
                    verified = new Result.Failure(th);
                }
                // Both conditions must hold: verify must return true without throwing, and, when
                // an id is expected, the event's hex id must equal it. Passing null for
                // expectedEventId skips the id comparison.
                if ((Boolean) (verified instanceof Result.Failure ? Boolean.FALSE : verified)
                        && (expectedEventId == null || expectedEventId.equals(event.id().toHex()))) {
                    return event;
                }
            }
        }
        return null;
    }
}

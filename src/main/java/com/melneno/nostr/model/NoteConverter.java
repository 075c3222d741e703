/*
 * Turns Nostr events into Note values. fromEvent re-encodes an SDK Event as JSON, parses it with
 * EventParser and hands the result to fromParsed, which callers can also reach through
 * fromParsedWithDefault, where a bit mask picks the lookup function. fromParsed builds a full note
 * for kinds 1 and 1111, a repost wrapping a nested Note for kind 6, and returns null for every
 * other kind. For reposts, verifyEvent and the lookup function supply the inner event, and
 * clientName reads the client tag for both note shapes.
 */
package com.melneno.nostr.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.melneno.tips.event.EventParser;

import rust.nostr.sdk.Event;

import unnamed.CollectionUtils;
import unnamed.CollectionUtils2;
import unnamed.EmptyLists;
import unnamed.JsonFormat;
import unnamed.MediaSummary;
import unnamed.NoteLambdas;
import unnamed.Objects2;
import unnamed.ParsedMedia;
import unnamed.ResultFailure;
import unnamed.SharedLambdas;
import unnamed.StringUtils;
import unnamed.ThreadRefs;
import unnamed.ThreadTags;
import unnamed.UnaryFunction;

/**
 * Stateless holder of static conversion helpers; nothing is kept between calls.
 */
public final class NoteConverter {
    // Value of the first "client" tag, trimmed and cut to 32 characters.
    public static String clientName(List tags) {
        // The loop stops at the first tag whose first element equals "client"; later client tags
        // are never consulted, even when this one has no usable value.
        Iterator iterator = tags.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects2.areEqual(CollectionUtils.firstOrNull((List) found), "client"));
        List clientTag = (List) found;
        if (clientTag != null) {
            String value = (String) CollectionUtils.getOrNull(1, clientTag);
            if (value != null) {
                String trimmed = StringUtils.trim(value).toString();
                if (trimmed != null) {
                    // A value that trims to nothing counts as absent, so a tag ["client", "  "]
                    // gives null rather than an empty name; a 40-character name comes back as its
                    // first 32 characters.
                    if (trimmed.length() <= 0) {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        return StringUtils.take(32, trimmed);
                    }
                }
            }
        }
        return null;
    }

    public static Note fromEvent(Event event, int defaults) {
        // Bit 2 of defaults selects media parsing; the repost path below passes 6, and 6 & 2 = 2,
        // so nested notes always include media.
        boolean includeMedia = (defaults & 2) != 0;
        NoteLambdas lookup = new NoteLambdas((byte) 0);
        JsonFormat format = EventParser.format;
        // Going through the JSON form lets both entry points share fromParsed; lookup is a fresh
        // NoteLambdas, invoked only when this event is a repost whose embedded copy does not
        // verify.
        return fromParsed(EventParser.parse(event.asJson()), includeMedia, lookup);
    }

    public static Note fromParsed(com.melneno.tips.event.Event event, boolean includeMedia, UnaryFunction lookup) {
        String content = event.content;
        List tags = event.tags;
        int kind = event.kind;
        Note note = null;
        // Kinds 1 and 1111 fall through to the full note below, kind 6 is built as a repost, and
        // every other kind yields null.
        if (kind != 1) {
            if (kind == 6) {
                // repost: the first "e" tag names the reposted event, whose JSON may be the content
                Iterator iterator = tags.iterator();
                Object found;
                List tag;
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    tag = (List) found;
                } while (tag.size() < 2 || !Objects2.areEqual(tag.get(0), "e"));
                List eventTag = (List) found;
                String repostedId;
                if (eventTag != null) {
                    repostedId = (String) eventTag.get(1);
                } else {
                    repostedId = null;
                }
                // The embedded JSON wins when it verifies and its id equals the tag's id;
                // otherwise lookup resolves the id. With no "e" tag the id is null, so any validly
                // signed embedded event is accepted and lookup is never called.
                Event reposted = verifyEvent(content, repostedId);
                if (reposted == null) {
                    if (repostedId != null) {
                        reposted = (Event) lookup.invoke(repostedId);
                    } else {
                        reposted = null;
                    }
                }
                String id = event.id;
                String pubkey = event.pubkey;
                long createdAt = event.createdAt;
                // The inner event is converted with flags 6, not this call's includeMedia; when
                // nothing is found the repost carries null in place of the inner note, since note
                // is still null here.
                Note repostedNote = reposted != null ? fromEvent(reposted, 6) : note;
                String client = clientName(tags);
                // A repost has empty content and no thread, mention or media data of its own; only
                // id, author, time, kind, inner note and client are filled.
                return new Note(id, pubkey, "", createdAt, 6, repostedNote, null, null, null, null, client, null, 491008);
            }
            if (kind != 1111) {
                return null;
            }
        }
        // Thread references and media are parsed before the fields are gathered; media parsing
        // honours includeMedia, and its summary may be null.
        ThreadRefs refs = ThreadTags.parse(tags);
        ParsedMedia media = NoteMedia.Companion.parse(content, tags, includeMedia);
        MediaSummary summary = media.summary;
        String id = event.id;
        String pubkey = event.pubkey;
        String noteContent = event.content;
        long createdAt = event.createdAt;
        int noteKind = event.kind;
        String rootId = refs.rootId;
        String replyId = refs.replyId;
        ArrayList mentionTags = new ArrayList<>();
        Iterator iterator = tags.iterator();
        while (iterator.hasNext()) {
            Object next;
            Object element = next = iterator.next();
            List tag = (List) next;
            // Each "p" tag with at least two elements contributes its second element; duplicates
            // and order are kept, unlike the hashtags below.
            if (tag.size() >= 2 && Objects2.areEqual(tag.get(0), "p")) {
                mentionTags.add(element);
            }
        }
        ArrayList mentions = new ArrayList<>(CollectionUtils2.sizeOrDefault(mentionTags, 10));
        int size = mentionTags.size();
        int i = 0;
        while (i < size) {
            Object tag = mentionTags.get(i);
            i++;
            mentions.add((String) ((List) tag).get(1));
        }
        List mediaItems = media.media;
        Iterator warningIterator = tags.iterator();
        Object found;
        List tag;
        do {
            if (!warningIterator.hasNext()) {
                found = null;
                break;
            }
            found = warningIterator.next();
            tag = (List) found;
        } while (tag.isEmpty() || !Objects2.areEqual(tag.get(0), "content-warning"));
        List warningTag = (List) found;
        // a "content-warning" tag without a reason yields an empty string
        String contentWarning;
        // contentWarning stays null only when no such tag exists, so a note can tell an absent
        // warning from one given without a reason.
        if (warningTag != null) {
            contentWarning = (String) CollectionUtils.getOrNull(1, warningTag);
            if (contentWarning == null) {
                contentWarning = "";
            }
        } else {
            contentWarning = null;
        }
        ArrayList hashtagTags = new ArrayList<>();
        for (Object element : tags) {
            List hashtagTag = (List) element;
            if (hashtagTag.size() >= 2 && Objects2.areEqual(hashtagTag.get(0), "t")) {
                hashtagTags.add(element);
            }
        }
        ArrayList hashtags = new ArrayList<>(CollectionUtils2.sizeOrDefault(hashtagTags, 10));
        int hashtagCount = hashtagTags.size();
        int j = 0;
        while (j < hashtagCount) {
            Object element = hashtagTags.get(j);
            j++;
            // Lowercasing with Locale.ROOT turns "Nostr" and "NOSTR" into the same string before
            // distinct, whatever the device locale.
            String hashtag = ((String) ((List) element).get(1)).toLowerCase(Locale.ROOT);
            hashtags.add(hashtag);
        }
        List distinctHashtags = CollectionUtils.distinct(hashtags);
        String mediaText = media.text;
        String summaryLabel = summary != null ? summary.label : null;
        List summaryItems;
        if (summary != null) {
            summaryItems = summary.items;
        } else {
            summaryItems = null;
        }
        // Without a summary the label and detail are null, but the item list is
        // EmptyLists.INSTANCE, so the note gets a list rather than null.
        List items = summaryItems == null ? EmptyLists.INSTANCE : summaryItems;
        String client = clientName(tags);
        RefHint rootHint = refs.rootHint;
        RefHint replyHint = refs.replyHint;
        String summaryDetail = summary != null ? summary.detail : null;
        return new Note(id, pubkey, noteContent, createdAt, noteKind, rootId, replyId, null, mentions, mediaItems, contentWarning, distinctHashtags, mediaText, summaryLabel, items, client, rootHint, replyHint, summaryDetail);
    }

    public static Note fromParsedWithDefault(com.melneno.tips.event.Event event, UnaryFunction lookup, int defaults) {
        // Media is always included here; bit 4 of defaults swaps the caller's lookup for a
        // SharedLambdas, so defaults 4 ignores lookup while 0 keeps it.
        return fromParsed(event, true, (defaults & 4) != 0 ? new SharedLambdas((byte) 29) : lookup);
    }

    // Parses and verifies an event from JSON; when an id is given it must match.
    public static Event verifyEvent(String json, String id) {
        // Blank JSON is treated like null and gives null without attempting a parse.
        if (StringUtils.isBlank(json)) {
            json = null;
        }
        if (json != null) {
            Object parsed;
            try {
                // Any Throwable from parsing or verifying is caught and stored as a ResultFailure,
                // later read as null or false, so malformed or badly signed JSON yields null
                // instead of throwing.
                parsed = Event.Companion.fromJson(json);
            } catch (Throwable e) {
                parsed = new ResultFailure(e);
            }
            Event event = (Event) (parsed instanceof ResultFailure ? null : parsed);
            if (event != null) {
                Object verified;
                try {
                    verified = event.verify();
                } catch (Throwable e) {
                    verified = new ResultFailure(e);
                }
                Boolean fallback = Boolean.FALSE;
                // The id is compared with equals against the hex form of the parsed event's id, so
                // a differently cased id counts as a mismatch.
                if ((Boolean) (verified instanceof ResultFailure ? fallback : verified) && (id == null || id.equals(event.id().toHex()))) {
                    return event;
                }
            }
        }
        return null;
    }
}

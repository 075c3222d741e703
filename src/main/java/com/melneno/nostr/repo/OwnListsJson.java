package com.melneno.nostr.repo;

import java.util.List;

import unnamed.Coroutines2;
import unnamed.EventMapper;
import unnamed.NostrCallbackDispatcher;

public abstract class OwnListsJson {
    public static final EventMapper json = Coroutines2.a(new NostrCallbackDispatcher((byte) 24));

    // Returns null for malformed input or a stored version other than 1.
    public static List decode(String text) {
        try {
            // Any exception, including a missing field or bad JSON, is swallowed, so callers see
            // null for every failure.
            OwnListsJson$Stored stored = (OwnListsJson$Stored) json.a(text, OwnListsJson$Stored.Companion.serializer());
            if (stored.version != 1) {
                stored = null;
            }
            if (stored != null) {
                return stored.lists;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String encode(List list) {
        list.getClass();
        EventMapper eventMapper = json;
        // Always written as version 1, so decode accepts its own output.
        return eventMapper.b(OwnListsJson$Stored.Companion.serializer(), new OwnListsJson$Stored(list));
    }
}

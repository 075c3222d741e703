/*
 * Converts a list to and from JSON text wrapped in a versioned stored record, using one shared
 * lenient Json instance for both directions.
 */
package com.melneno.nostr.repo;

import java.util.List;

import kotlin.Unit;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class OwnListsJson {
    /**
     * Unknown keys in the text are skipped rather than failing the decode.
     */
    public static final Json json = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });

    // Returns null for malformed input or a stored version other than 1.
    public static List decode(String text) {
        // Parse and cast errors are swallowed by the catch below, so callers only ever see null.
        try {
            OwnListsJson$Stored stored = (OwnListsJson$Stored) json.decodeFromString(OwnListsJson$Stored.Companion.serializer(), text);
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
        // Throws NullPointerException when list is null, before any encoding.
        list.getClass();
        Json eventMapper = json;
        return eventMapper.encodeToString(OwnListsJson$Stored.Companion.serializer(), new OwnListsJson$Stored(list));
    }
}

/*
 * Turns a collection of lists into versioned JSON text and back, using one json configuration
 * built once at class load. Encoding always wraps the lists with version 1. Decoding returns null
 * for text that fails to parse or for any other version.
 */
package com.melneno.nostr.repo;

import java.util.List;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/** JSON encode of the multi-list store plus a tolerant decode. */
public abstract class OwnListsCodec {
    public static final Json json = JsonKt.Json(Json.Default, builder -> { builder.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });

    /**
     * A null result cannot tell malformed text apart from a version other than 1.
     */
    public static List decode(String raw) {
        try {
            Object decoded = json.decodeFromString(OwnListsJson$Stored.Companion.serializer(), raw);
            // Only version 1 is understood; anything else decodes to null
            OwnListsJson$Stored stored = (OwnListsJson$Stored) (((OwnListsJson$Stored) decoded).version != 1 ? null : decoded);
            if (stored != null) {
                return stored.lists;
            }
        } catch (Exception e) {
            // malformed input decodes to null
        }
        return null;
    }

    public static String encode(List lists) {
        KSerializer serializer = OwnListsJson$Stored.Companion.serializer();
        OwnListsJson$Stored stored = new OwnListsJson$Stored(lists);
        return json.encodeToString(serializer, stored);
    }
}

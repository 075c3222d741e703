/*
 * Turns a collection of lists into versioned JSON text and back, using one json configuration
 * built once at class load. Encoding always wraps the lists with version 1. Decoding returns null
 * for text that fails to parse or for any other version.
 */
package com.melneno.nostr.repo;

import java.util.List;

import kotlinx.serialization.KSerializer;

import unnamed.UnescapeMode;
import unnamed.cs2;
import unnamed.k22;

/** JSON encode of the multi-list store plus a tolerant decode. */
public abstract class OwnListsCodec {
    public static final cs2 json = k22.a(new UnescapeMode((byte) 9));

    /**
     * A null result cannot tell malformed text apart from a version other than 1.
     */
    public static List decode(String raw) {
        try {
            Object decoded = json.a(raw, OwnListsJson$Stored.Companion.serializer());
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
        return json.b(serializer, stored);
    }
}

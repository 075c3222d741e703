/*
 * Decodes a server's upload reply into a descriptor with unknown keys ignored, as MediaClient
 * does, and checks that it re-encodes to an equal value. A reply that carries only "url" must fill
 * the other fields with defaults, and it must encode back to exactly the text it came from.
 */
package com.melneno.app.media;

import static org.junit.Assert.assertEquals;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

public class BlossomDescriptorTest {
    // MediaClient reads server replies with unknown keys ignored.
    private static final Json JSON = JsonKt.Json(Json.Default, b -> { b.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });

    @Test
    public void serverReplyParsesAndMissingKeysTakeDefaults() {
        KSerializer ser = BlossomClient$Descriptor.Companion.serializer();
        String reply = "{\"url\":\"https://media.test/ab.png\",\"sha256\":\"ab\",\"size\":42,\"type\":\"image/png\",\"uploaded\":1700000000}";
        BlossomClient$Descriptor d = (BlossomClient$Descriptor) JSON.decodeFromString(ser, reply);
        assertEquals(42L, d.size);
        // An encode-then-decode round trip must give back an equal descriptor.
        assertEquals(d, JSON.decodeFromString(ser, JSON.encodeToString(ser, d)));

        BlossomClient$Descriptor empty = (BlossomClient$Descriptor) JSON.decodeFromString(ser, "{\"url\":\"u\"}");
        // The missing "sha256" and "size" become an empty string and zero.
        assertEquals("", empty.sha256);
        assertEquals(0L, empty.size);
        // Default-valued fields are left out when encoding, so only "url" is written back.
        assertEquals("{\"url\":\"u\"}", JSON.encodeToString(ser, empty));
    }
}

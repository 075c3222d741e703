/*
 * Checks RefHint's JSON form: a null second field is left out of the output rather than written as
 * null, the text decodes back to an equal hint, and an empty object decodes to a hint with both
 * fields null.
 */
package com.melneno.nostr.model;

import static org.junit.Assert.assertEquals;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class RefHintTest {
    @Test
    public void hintRoundTripsAndEmptyObjectGivesNoHints() {
        KSerializer ser = RefHint.Companion.serializer();
        RefHint hint = new RefHint("wss://relay.test", null);
        String text = Json.Default.encodeToString(ser, hint);
        assertEquals("{\"relay\":\"wss://relay.test\"}", text);
        assertEquals(hint, Json.Default.decodeFromString(ser, text));
        assertEquals(new RefHint(null, null), Json.Default.decodeFromString(ser, "{}"));
    }
}

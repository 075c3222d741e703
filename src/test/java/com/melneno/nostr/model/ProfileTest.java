/*
 * Checks that Profile survives a JSON round trip through its generated serializer. Banner and
 * website come back null when the JSON leaves them out. Nip05 is required even though its value
 * may be null: decoding without the key throws MissingFieldException.
 */
package com.melneno.nostr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class ProfileTest {
    @Test
    public void profileRoundTripsAndOptionalFieldsDefaultToNull() {
        KSerializer ser = Profile.Companion.serializer();
        Profile profile = new Profile("ab", "alice", null, "https://pic.test/a.png", "hi", "a@test", "https://pic.test/b.png", null);
        assertEquals(profile, Json.Default.decodeFromString(ser, Json.Default.encodeToString(ser, profile)));

        String required = "{\"pubkey\":\"ab\",\"name\":null,\"displayName\":null,\"picture\":null,\"about\":null,\"nip05\":null}";
        Profile bare = (Profile) Json.Default.decodeFromString(ser, required);
        assertNull(bare.banner);
        assertNull(bare.website);
        // Only the nip05 entry is cut from the otherwise valid text, so the exception can come
        // from that key alone.
        assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(ser, required.replace(",\"nip05\":null", "")));
    }
}

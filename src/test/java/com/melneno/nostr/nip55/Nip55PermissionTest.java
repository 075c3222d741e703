/*
 * Checks Nip55$Permission's JSON form. A permission with a kind round-trips. The one-argument
 * constructor leaves kind out of the output entirely, and an object without kind decodes to an
 * equal one-argument permission. An object without type fails with MissingFieldException.
 */
package com.melneno.nostr.nip55;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class Nip55PermissionTest {
    @Test
    public void permissionRoundTripsAndKindIsOptional() {
        KSerializer ser = Nip55$Permission.Companion.serializer();
        Nip55$Permission sign = new Nip55$Permission("sign_event", 22242);
        assertEquals(sign, Json.Default.decodeFromString(ser, Json.Default.encodeToString(ser, sign)));
        assertEquals("{\"type\":\"nip44_decrypt\"}", Json.Default.encodeToString(ser, new Nip55$Permission("nip44_decrypt")));
        assertEquals(new Nip55$Permission("nip44_decrypt"), Json.Default.decodeFromString(ser, "{\"type\":\"nip44_decrypt\"}"));
        assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(ser, "{\"kind\":1}"));
    }
}

/*
 * Checks AddressRef's three outward forms: the kind:pubkey:identifier coordinate string, the naddr
 * bech32 encoding that the nostr SDK decodes back as a coordinate, and the kotlinx JSON form that
 * decodes to an equal value.
 */
package com.melneno.nostr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import org.junit.Test;

import rust.nostr.sdk.Nip19;
import rust.nostr.sdk.Nip19Enum;

public class AddressRefTest {
    private static final String PUBKEY = "79be667ef9dcbbac55a06295ce870b07029bfcdb2dce28d959f2815b16f81798";

    @Test
    public void coordinateAndNaddrForms() {
        AddressRef ref = new AddressRef(30023, PUBKEY, "article", Collections.singletonList("wss://relay.test"));
        assertEquals("30023:" + PUBKEY + ":article", ref.toCoordinateString());
        String naddr = ref.toBech32();
        assertTrue(naddr.startsWith("naddr1"));
        assertTrue(Nip19.Companion.fromBech32(naddr).asEnum() instanceof Nip19Enum.Coord);
        // A pubkey that is not hex makes toBech32OrNull give null instead of an address.
        assertNull(new AddressRef(30023, "not-a-key", "article").toBech32OrNull());

        KSerializer ser = AddressRef.Companion.serializer();
        AddressRef bare = new AddressRef(30000, PUBKEY, "list");
        String text = Json.Default.encodeToString(ser, bare);
        // Built without relays, the reference encodes only kind, pubkey and identifier, with no
        // relays key at all.
        assertEquals("{\"kind\":30000,\"pubkey\":\"" + PUBKEY + "\",\"identifier\":\"list\"}", text);
        assertEquals(bare, Json.Default.decodeFromString(ser, text));
    }
}

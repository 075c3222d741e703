/*
 * Checks that LightningInvoice survives a kotlinx JSON round trip, including its network enum and
 * optional description hash, and which fields the decoder may and may not find absent.
 */
package com.melneno.nostr.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class LightningInvoiceTest {
    @Test
    public void invoiceRoundTripsWithNetworkAndOptionalHash() {
        KSerializer ser = LightningInvoice.Companion.serializer();
        LightningInvoice invoice = new LightningInvoice("lntb1", LightningInvoice.Network.TESTNET, 2500L, 1700000000L, 3600L, "coffee", "00ff");
        assertEquals(invoice, Json.Default.decodeFromString(ser, Json.Default.encodeToString(ser, invoice)));

        // There is no descriptionHash key at all, and it still decodes as null, so that field has
        // a default.
        String noHash = "{\"raw\":\"lnbc1\",\"network\":\"MAINNET\",\"amountMsat\":null,\"timestamp\":1,\"expiry\":2,\"description\":null}";
        LightningInvoice parsed = (LightningInvoice) Json.Default.decodeFromString(ser, noHash);
        assertEquals(LightningInvoice.Network.MAINNET, parsed.network);
        assertNull(parsed.descriptionHash);
        // Expiry has no default, so dropping its key makes decoding throw rather than fill it in.
        assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(ser, noHash.replace(",\"expiry\":2", "")));
    }
}

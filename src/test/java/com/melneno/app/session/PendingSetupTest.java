/*
 * Round-trips a PendingSetup through the default Json and checks that the four progress flags
 * default to false when absent while the four lists are required. The flags are mixed true and
 * false, so swapped fields would fail the round trip.
 */
package com.melneno.app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class PendingSetupTest {
    @Test
    public void setupRoundTripsAndFlagsDefaultToFalse() {
        KSerializer ser = PendingSetup.Companion.serializer();
        PendingSetup setup = new PendingSetup("alice", Arrays.asList("wss://relay.test"), Arrays.asList("wss://dm.test"),
                Collections.singletonList("ab"), true, false, true, false);
        assertEquals(setup, Json.Default.decodeFromString(ser, Json.Default.encodeToString(ser, setup)));

        // Only the name and the four lists are given here.
        PendingSetup fresh = (PendingSetup) Json.Default.decodeFromString(ser, "{\"name\":\"a\",\"relays\":[],\"dmRelays\":[],\"follows\":[]}");
        assertFalse(fresh.profileDone || fresh.relaysDone || fresh.dmRelaysDone || fresh.followsDone);
        // Leaving out "follows" fails, so the lists have no defaults.
        assertThrows(MissingFieldException.class, () -> Json.Default.decodeFromString(ser, "{\"name\":\"a\",\"relays\":[],\"dmRelays\":[]}"));
    }
}

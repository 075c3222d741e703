/*
 * Encodes two pending tips as a JSON list through the codec's own Json and checks that decodeTips
 * returns both. It then checks that filterRecentTips keeps only the first tip for the given bound.
 * Blank, truncated or incomplete text decodes to an empty list rather than throwing.
 */
package com.melneno.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.junit.Test;

public class PendingTipCodecTest {
    @Test
    public void storedTipsDecodeAndOldOrCorruptOnesAreDropped() {
        PendingTip fresh = new PendingTip("e1", "p1", 1500000000L, 100000L, "n1", null, Collections.emptyList(), false,
                Arrays.asList("wss://relay.test"), true, false);
        PendingTip old = new PendingTip("e2", "p2", 7L, 13600L, null, "https://watcher.test", Arrays.asList("wss://a.test"),
                true, Collections.emptyList(), false, true);
        String stored = PendingTipCodec.json.encodeToString(
                BuiltinSerializersKt.ListSerializer(PendingTip.Companion.serializer()), Arrays.asList(fresh, old));
        List tips = PendingTipCodec.decodeTips(stored);
        assertEquals(Arrays.asList(fresh, old), tips);
        // With 100000 passed as the bound, only "fresh" survives and "old" is dropped.
        assertEquals(Arrays.asList(fresh), PendingTipCodec.filterRecentTips(100000L, tips));

        assertTrue(PendingTipCodec.decodeTips("  ").isEmpty());
        // Cutting the text in half leaves malformed JSON, which yields no tips rather than a
        // partial list.
        assertTrue(PendingTipCodec.decodeTips(stored.substring(0, stored.length() / 2)).isEmpty());
        // An entry that has only "id" lacks the required fields, and the result is empty.
        assertTrue(PendingTipCodec.decodeTips("[{\"id\":\"e3\"}]").isEmpty());
    }
}

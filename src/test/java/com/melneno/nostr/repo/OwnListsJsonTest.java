/*
 * Checks OwnListsJson, the versioned JSON form of a list of CachedList. Two lists, one with a
 * description and an extra tag, survive encode and decode, and survive OwnListsCodec too. A
 * version-1 document without description or extra still decodes, with description null and extra
 * empty. A different version number or a missing createdAt makes decode return null instead of
 * throwing.
 */
package com.melneno.nostr.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class OwnListsJsonTest {
    @Test
    public void listsRoundTripAndOtherVersionsOrMissingFieldsDecodeToNull() {
        List lists = Arrays.asList(
                new CachedList("30000:ab:friends", "e1", "Friends", null, Arrays.asList("cd"), true, 1700000000L, Collections.emptyList()),
                new CachedList("30000:ab:news", "e2", "News", "daily", Arrays.asList("ef"), false, 1700000001L,
                        Arrays.asList(Arrays.asList("t", "news"))));
        String text = OwnListsJson.encode(lists);
        assertEquals(lists, OwnListsJson.decode(text));
        assertEquals(lists, OwnListsCodec.decode(OwnListsCodec.encode(lists)));

        String bare = "{\"version\":1,\"lists\":[{\"address\":\"a\",\"eventId\":\"\",\"title\":\"t\",\"members\":[],\"private\":false,\"createdAt\":1}]}";
        CachedList read = (CachedList) OwnListsJson.decode(bare).get(0);
        assertNull(read.description);
        assertTrue(read.extra.isEmpty());
        assertNull(OwnListsJson.decode(bare.replace("\"version\":1", "\"version\":2")));
        assertNull(OwnListsJson.decode(bare.replace(",\"createdAt\":1", "")));
    }
}

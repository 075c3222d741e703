/*
 * Merges edits into stored profile JSON and checks the trimming rules, that an empty edit clears a
 * field, that the count of known fields stays fixed, and that keys that are not edited are kept.
 * It also parses a profile, flattening a newline in the name and trimming nip05, and shows that
 * non-object or malformed JSON gives null or an empty object.
 */
package com.melneno.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import com.melneno.nostr.model.Profile;
import unnamed.ProfileParser;

public class ProfileParserTest {
    @Test
    public void mergesEditedFieldsAndKeepsOtherKeys() {
        String json = "{\"name\":\"al\",\"lud16\":\"a@b.c\",\"about\":\"old\"}";
        Map<String, String> edits = new LinkedHashMap<>();
        // Surrounding spaces are trimmed, so the stored name becomes "Al".
        edits.put("name", "  Al  ");
        // A whitespace-only value becomes an empty string rather than being dropped.
        edits.put("about", " ");
        edits.put("unknown", "x");
        String merged = ProfileParser.mergeProfileJson(json, edits);
        Map fields = ProfileParser.getProfileFields(merged);
        assertEquals("Al", fields.get("name"));
        assertEquals("", fields.get("about"));
        // The field map has one entry per PROFILE_KEYS key, so the "unknown" edit adds no field.
        assertEquals(ProfileParser.PROFILE_KEYS.size(), fields.size());
        // lud16 was not edited and stays in the merged JSON.
        assertEquals("a@b.c", ProfileParser.firstString((kotlinx.serialization.json.JsonObject) ProfileParser.parseJsonObject(merged), "lud16"));
    }

    @Test
    public void parsesProfileAndRejectsBadJson() {
        Profile p = ProfileParser.parseProfile("pk", "{\"name\":\"A\\nB\",\"displayName\":\"D\",\"nip05\":\" a@b.c \"}");
        // The newline inside the name is replaced by a space.
        assertEquals("A B", p.name);
        assertEquals("D", p.displayName);
        // Spaces around the nip05 value are trimmed.
        assertEquals("a@b.c", p.nip05);
        // A JSON array is not a profile object, so parsing gives null.
        assertNull(ProfileParser.parseProfile("pk", "[1]"));
        // Malformed JSON reads as an empty object instead of throwing.
        assertEquals(0, ProfileParser.parseJsonObject("{bad").size());
    }
}

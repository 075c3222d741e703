/*
 * Encodes a Draft with one attachment through its generated serializer, using the same lenient
 * Json that DraftStore uses, and decodes it back to an equal value. It then decodes minimal JSON
 * to show which fields take defaults and which field is required.
 */
package com.melneno.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.melneno.app.media.UploadedMedia;

import java.util.ArrayList;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

public class DraftTest {
    // The format DraftStore keeps drafts in.
    private static final Json JSON = JsonKt.Json(Json.Default, b -> { b.setIgnoreUnknownKeys(true); return Unit.INSTANCE; });

    @Test
    public void draftWithAttachmentRoundTripsAndDefaultsAbsentFields() {
        KSerializer ser = Draft.Companion.serializer();
        ArrayList attachments = new ArrayList();
        attachments.add(new UploadedMedia("https://media.test", "https://media.test/ab.jpg", "image/jpeg", "ab", 10L, 4, 3, null, true));
        Draft draft = new Draft("hello", true, attachments, 1700000000L);
        String text = JSON.encodeToString(ser, draft);
        assertEquals(draft, JSON.decodeFromString(ser, text));
        // kotlinx Json leaves out properties that hold their default value, and the test expects
        // no "posterUrl" key anywhere in the stored text.
        assertFalse(text.contains("posterUrl"));

        // The "other" key is skipped because unknown keys are ignored. The missing "sensitive" and
        // "attachments" take their defaults of false and an empty list.
        Draft plain = (Draft) JSON.decodeFromString(ser, "{\"text\":\"t\",\"updatedAt\":5,\"other\":1}");
        assertFalse(plain.sensitive);
        assertTrue(plain.attachments.isEmpty());
        // Without "updatedAt" decoding fails, so that field has no default.
        assertThrows(MissingFieldException.class, () -> JSON.decodeFromString(ser, "{\"text\":\"t\"}"));
    }
}

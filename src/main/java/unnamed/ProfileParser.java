/*
 * Reads Nostr profile metadata JSON into display fields and merges edited fields back into it.
 * parseJsonObject turns null, malformed or non-object input into an empty map, so getProfileFields
 * and mergeProfileJson cope with bad JSON. parseProfile parses on its own and returns null
 * instead. Only JSON string values count anywhere. sanitize cleans the two name fields, while
 * picture, about, banner and website pass through unchanged.
 */
package unnamed;

import com.melneno.nostr.model.Profile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Pulls display-relevant fields straight out of a Nostr profile metadata JSON blob. Tolerant
 * of missing / extra keys, returns `null` if the JSON is malformed.
 */
public abstract class ProfileParser {
    /**
     * Fixed order of editable keys: getProfileFields returns them in this order, and
     * mergeProfileJson ignores any other key.
     */
    public static final List PROFILE_KEYS = CollectionsKt.listOf("banner","picture","display_name","name","about","nip05","website");

    public static LinkedHashMap getProfileFields(String profileJson) {
        Map json = parseJsonObject(profileJson);
        Iterable keys = PROFILE_KEYS;
        int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10));
        // Sized for the key count, with a floor of 16.
        LinkedHashMap fields = new LinkedHashMap(capacity < 16 ? 16 : capacity);

        for (Object key : keys) {
            Object value = json.get((String) key);
            String content = null;

            JsonPrimitive primitive;
            if (value instanceof JsonPrimitive) {
                primitive = (JsonPrimitive) value;
            } else {
                primitive = null;
            }

            if (primitive != null) {
                if (!primitive.isString()) {
                    primitive = null;
                }

                if (primitive != null) {
                    content = primitive.getContent();
                }
            }

            // Missing, JSON null and non-string values all become an empty string, so the map
            // always holds every key in PROFILE_KEYS.
            if (content == null) {
                content = "";
            }
            fields.put(key, content);
        }

        return fields;
    }

    /** Merges the given fields into the profile JSON and serializes it. */

    public static String mergeProfileJson(String profileJson, Map fields) {
        Objects.requireNonNull(fields);
        // Starts from a copy of the existing object, so keys outside PROFILE_KEYS survive the
        // merge.
        LinkedHashMap merged = new LinkedHashMap(parseJsonObject(profileJson));

        for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (PROFILE_KEYS.contains(key)) {
                String stripped = StringsKt.trim((CharSequence) value).toString();
                // A value that trims to nothing removes the key rather than storing an empty
                // string.
                if (stripped.length() == 0) {
                    merged.remove(key);
                } else {
                    // The trimmed text is stored as the JSON string element built by
                    // JsonPrimitive(String).
                    merged.put(key, kotlinx.serialization.json.JsonElementKt.JsonPrimitive(stripped));
                }
            }
        }

        return new JsonObject(merged).toString();
    }

    public static Map parseJsonObject(String profileJson) {
        if (profileJson != null) {
            Object parsed;
            try {
                JsonElement element = kotlinx.serialization.json.Json.Default.parseToJsonElement(profileJson);
                if (element instanceof JsonObject) {
                    parsed = (JsonObject) element;
                } else {
                    parsed = null;
                }
            } catch (Throwable e) {
                // Any parse error, including an Error, is caught and then treated the same as a
                // non-object result.
                parsed = kotlin.ResultKt.createFailure(e);
            }

            Map json = (JsonObject) (!(parsed instanceof kotlin.Result.Failure) ? parsed : null);
            if (json != null) {
                return json;
            }
        }

        // Never returns null; null or unusable input gives an empty map.
        return kotlin.collections.MapsKt.emptyMap();
    }

    /**
     * Drops bidi controls, invisible and control characters, turns line breaks and tabs into
     * spaces, caps the result at 100 chars and trims it.
     */
    public static String sanitize(String text) {
        // Initial capacity only; the 100-char cap is applied after filtering.
        StringBuilder out = new StringBuilder(Math.min(text.length(), 100));

        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            // Characters in these ranges and single values are dropped. Line breaks and tabs
            // become spaces, and other ISO control characters are skipped.
            if ((c < '\u202a' || c >= '\u202f') && (c < '\u2066' || c >= '\u206a') && c != 8206 && c != 8207 && c != 1564 && c != 8203 && c != 8288 && c != '\ufeff') {
                if (c != '\n' && c != '\r' && c != '\t') {
                    if (!Character.isISOControl(c)) {
                        out.append(c);
                    }
                } else {
                    out.append(' ');
                }
            }
        }

        String truncated;
        // Example: 120 kept chars with a high surrogate at index 99 are cut to 99; otherwise they
        // are cut to 100. The trim that follows can shorten the result further.
        if (out.length() > 100) {
            // Do not cut a surrogate pair in half.
            truncated = out.substring(0, Character.isHighSurrogate(out.charAt(99)) ? 99 : 100);
        } else {
            truncated = out.toString();
        }

        return StringsKt.trim((CharSequence) truncated).toString();
    }

    public static Profile parseProfile(String pubkey, String profileJson) {
        Objects.requireNonNull(pubkey);
        Objects.requireNonNull(profileJson);

        Object parsed;
        try {
            JsonElement element = kotlinx.serialization.json.Json.Default.parseToJsonElement(profileJson);
            if (element instanceof JsonObject) {
                parsed = (JsonObject) element;
            } else {
                parsed = null;
            }
        } catch (Throwable e) {
            parsed = kotlin.ResultKt.createFailure(e);
        }

        // Malformed or non-object JSON makes the whole profile null.
        JsonObject obj = (JsonObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
        if (obj == null) {
            return null;
        }

        String name = firstString(obj, "name");
        String rawName = name != null ? sanitize(name) : null;
        // display_name wins over displayName when both hold strings.
        String displayName = firstString(obj, "display_name", "displayName");
        String rawDisplay = displayName != null ? sanitize(displayName) : null;
        String picture = firstString(obj, "picture");
        String about = firstString(obj, "about");
        String nip05 = firstString(obj, "nip05");
        String cleanNip05 = null;
        if (nip05 != null) {
            StringBuilder filtered = new StringBuilder();

            for (int index = 0; index < nip05.length(); ++index) {
                char element = nip05.charAt(index);
                // Removes whitespace, ISO control and Character.FORMAT (type 16) characters
                // anywhere in nip05, not only at its ends.
                if (!kotlin.text.CharsKt.isWhitespace(element) && !Character.isISOControl(element) && Character.getType(element) != 16) {
                    filtered.append(element);
                }
            }

            String truncated = StringsKt.take(filtered.toString(), 100);
            // A value that filters down to nothing becomes null rather than empty.
            if (truncated.length() != 0) {
                cleanNip05 = truncated;
            }
        }

        String banner = firstString(obj, "banner");
        String website = firstString(obj, "website");
        return new Profile(pubkey, rawName, rawDisplay, picture, about, cleanNip05, banner, website);
    }

    /**
     * Returns the first key whose value is a JSON string, so display_name 5 with displayName Al
     * yields Al; null when no key matches.
     */
    public static final String firstString(JsonObject json, String... keys) {
        for (String key : keys) {
            Object value = json.get(key);
            String content = null;

            JsonPrimitive primitive;
            if (value instanceof JsonPrimitive) {
                primitive = (JsonPrimitive) value;
            } else {
                primitive = null;
            }

            if (primitive != null) {
                if (!primitive.isString()) {
                    primitive = null;
                }

                if (primitive != null) {
                    content = primitive.getContent();
                }
            }

            if (content != null) {
                return content;
            }
        }

        return null;
    }
}

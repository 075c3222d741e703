/*
 * Builds rust-nostr Filter objects by assembling a JSON object with kotlinx.serialization, then
 * parsing its text with Filter.Companion.fromJson. Keys go into LinkedHashMaps, so the JSON text
 * keeps the order in which they were added. Only idFilter catches a failure and falls back to
 * another construction; the other two builders let any exception from fromJson propagate.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import rust.nostr.sdk.EventId;
import rust.nostr.sdk.Filter;
import kotlin.collections.CollectionsKt;
import kotlin.Result.Failure;
import kotlinx.serialization.json.JsonElementKt;

public abstract class FilterBuilder {
    /**
     * First tries all the ids as one JSON ids array. If building or parsing throws, it builds a
     * Filter through ids(), using only the strings that EventId.parse accepts, so a malformed id
     * is dropped instead of failing the whole filter.
     */
    public static final Filter idFilter(Collection collection) {
        try {
            Filter.Companion companion = Filter.Companion;
            Map map = new LinkedHashMap();
            Iterable<String> iterable = collection;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator<String> it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(JsonElementKt.JsonPrimitive(it.next()));
            }
            map.put("ids", new JsonArray(arrayList));
            return companion.fromJson(new JsonObject(map).toString());
        } catch (Exception unused) {
            // Fall back to parsing each id on its own, skipping the ones that fail
            Filter filter = new Filter();
            Iterable<String> iterable2 = collection;
            ArrayList arrayList2 = new ArrayList();
            for (String str : iterable2) {
                Object parsed;
                try {
                    parsed = EventId.Companion.parse(str);
                } catch (Throwable th) {
                    // A thrown parse error is wrapped in a Failure, mapped to null two lines
                    // later, and then skipped by the null check.
                    parsed = new Failure(th);
                }
                if (parsed instanceof Failure) {
                    parsed = null;
                }
                EventId eventId = (EventId) parsed;
                if (eventId != null) {
                    arrayList2.add(eventId);
                }
            }
            return filter.ids(arrayList2);
        }
    }

    /**
     * Requests kind 1111 events whose uppercase E tag matches any of the given strings. There is
     * no try block, so a fromJson failure reaches the caller.
     */
    public static Filter rootCommentFilter(Collection collection) {
        Filter.Companion companion = Filter.Companion;
        Map map = new LinkedHashMap();
        map.put("kinds", new JsonArray(CollectionsKt.listOf(JsonElementKt.JsonPrimitive(1111))));
        Iterable iterable = collection;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            arrayList.add(JsonElementKt.JsonPrimitive((String) obj));
        }
        map.put("#E", new JsonArray(arrayList));
        return companion.fromJson(new JsonObject(map).toString());
    }

    /**
     * Combines kinds, lowercase e tag values and an optional since bound into one filter. A null l
     * leaves the since key out of the JSON entirely.
     */
    public static final Filter kindsAndEventsFilter(List list, Collection collection, Long l) {
        Filter.Companion companion = Filter.Companion;
        Map map = new LinkedHashMap();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each kind is read as a Number and converted to int. A non-Number element throws
            // ClassCastException.
            arrayList.add(JsonElementKt.JsonPrimitive(((Number) it.next()).intValue()));
        }
        map.put("kinds", new JsonArray(arrayList));
        Iterable iterable = collection;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object obj : iterable) {
            arrayList2.add(JsonElementKt.JsonPrimitive((String) obj));
        }
        map.put("#e", new JsonArray(arrayList2));
        if (l != null) {
            long sinceValue = l.longValue();
            // A negative bound is clamped, so -5 becomes 0 and the filter never carries a negative
            // since value.
            if (sinceValue < 0) {
                sinceValue = 0;
            }
            JsonPrimitive since = JsonElementKt.JsonPrimitive(sinceValue);
            map.put("since", since);
        }
        return companion.fromJson(new JsonObject(map).toString());
    }
}

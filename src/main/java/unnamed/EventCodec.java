/*
 * Turns an SDK event's JSON into the app's event model (EventParser), under both names the
 * decompiled bodies use.
 */
package unnamed;

import com.melneno.tips.event.Event;
import com.melneno.tips.event.EventParser;

public final class EventCodec {
    private EventCodec() {
    }

    public static Event decode(String json) {
        return EventParser.parse(json);
    }

    public static Event fromJson(String json) {
        return EventParser.parse(json);
    }
}

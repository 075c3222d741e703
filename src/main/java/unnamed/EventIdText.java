/*
 * Draws one of two small pieces of content for an EventIdSource, chosen by the kind byte fixed at
 * construction. Kind 0 shows the event's note as text, or, when the note is null, a short form
 * derived from the event id. Every other kind passes event.nostr to vi0.d.
 */
package unnamed;

import rust.nostr.sdk.EventId;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import kotlin.Result;
import unnamed.TextViews;

public final class EventIdText implements Function2 {
    public final byte kind;
    public final EventIdSource event;

    public EventIdText(EventIdSource event, byte kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke(Object arg2, Object arg3) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        EventIdSource event = this.event;
        // Both cases gate on N with the low bits of the mask and call Q when it returns false;
        // either way the result is Unit.INSTANCE.
        switch (b) {
            case 0:
                {
                    Composer $composer = (Composer) arg2;
                    int changed = ((Number) arg3).intValue();
                    if ($composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        String originalContent = event.note;
                        if (originalContent == null) {
                            String entry = event.eventId;
                            Object result;
                            // Any Throwable from parsing or bech32 conversion is caught and
                            // wrapped in a Result.Failure, so a bad id never escapes this method; the Result.Failure is
                            // later detected with instanceof.
                            try {
                                result = EventId.Companion.parse(entry).toBech32();
                            } catch (Throwable th) {
                                result = new Result.Failure(th);
                            }
                            // Shorten the bech32 form; fall back to the first 12 characters of the raw id
                            if (!(result instanceof Result.Failure)) {
                                String bech32 = (String) result;
                                result = wv1.j(StringsKt.take(bech32, 9), "\u2026", StringsKt.takeLast(bech32, 4));
                            }
                            // shortId is computed even when the bech32 form succeeds, and it is
                            // used only when result is still a Result.Failure.
                            String shortId = StringsKt.take(entry, 12);
                            originalContent = (String) (result instanceof Result.Failure ? shortId : result);
                        }
                        TextViews.text(originalContent, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 2, 0, null, null, $composer, 0, 24576, 245758);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer transition = (Composer) arg2;
                    int changed = ((Number) arg3).intValue();
                    if (transition.shouldExecute((changed & 3) != 2, changed & 1)) {
                        vi0.d(event.nostr, null, 0.0F, null, transition, 0, 14);
                    } else {
                        transition.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}

/*
 * The per-note actions of the translate controls (TranslateComposablesKt.TranslationStatusView),
 * bound to the translation handle and the note's event id: kind 1 translates the note (the
 * "Translate" link, and the retry of a failed or missing-app translation), kind 2 shows the
 * original text again, kind 3 shows the translation again.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RelayAction implements Function0 {
    public final RelayPoolHandle relayPoolHandle;
    public final String eventId;
    public final byte kind;

    public RelayAction(RelayPoolHandle relayPoolHandle, String eventId, byte kind) {
        this.relayPoolHandle = relayPoolHandle;
        this.eventId = eventId;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                relayPoolHandle.translate(eventId);
                break;
            case 2:
                relayPoolHandle.showOriginal(eventId);
                break;
            case 3:
                relayPoolHandle.showTranslation(eventId);
                break;
            default:
                throw new IllegalArgumentException("RelayAction kind " + kind);
        }
        return Unit.INSTANCE;
    }
}

/*
 * The tap on a covered media preview: kind 0 reveals the media of its card key.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.AddressCardTypes.MutedKeys;

public final class MediaClick implements Function0 {
    public final String key;
    public final byte kind;

    public MediaClick(String key, byte kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            throw new IllegalArgumentException("MediaClick kind " + kind);
        }
        MutedKeys.reveal(key);
        return Unit.INSTANCE;
    }
}

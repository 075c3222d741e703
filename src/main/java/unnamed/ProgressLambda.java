/*
 * The progress the details sheet's bar shows (TorUiKt.TorDetailsSheet): tor's bootstrap
 * percentage as a fraction. The kind byte (27) is the one its creator passes; it has no other kinds.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProgressLambda implements Function0 {

    public final Integer progress;
    public final byte kind;

    public ProgressLambda(Integer progress, byte kind) {
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Float.valueOf(progress.intValue() / 100.0f);
    }
}

/*
 * Captures a fixed set of arguments and, when invoked with a Composer composer, forwards all of them to
 * rl3.b and returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.graphics.ColorProducer;

public final class ActionInvoker implements Function2 {
    public final String tag;
    public final Modifier request;
    public final TextStyle sink;
    public final Function1 handler;
    public final int timeout;
    public final boolean retry;
    public final int flags;
    public final boolean enabled;
    public final ColorProducer codec;
    public final int seed;
    public final short code;

    public ActionInvoker(String tag, Modifier request, TextStyle sink, Function1 handler, int timeout, boolean retry, int flags, int enabled, ColorProducer codec, int seed, int code) {
        this.tag = tag;
        this.request = request;
        this.sink = sink;
        this.handler = handler;
        this.timeout = timeout;
        this.retry = retry;
        this.flags = flags;
        // enabled arrives as an int and is stored as a boolean, so any nonzero value is passed on
        // later as 1.
        this.enabled = enabled != 0;
        this.codec = codec;
        this.seed = seed;
        // Narrowing to short keeps only the low 16 bits, so 70000 becomes 4464.
        this.code = (short) code;
    }

    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        // The lowest bit of seed is set before o02.G; the changed argument is never used.
        int updatedSeed = RecomposeScopeImplKt.updateChangedFlags(this.seed | 1);
        rl3.b(this.tag, this.request, this.sink, this.handler, this.timeout, this.retry, this.flags, this.enabled ? 1 : 0, this.codec, composer, updatedSeed, this.code);
        return Unit.INSTANCE;
    }
}

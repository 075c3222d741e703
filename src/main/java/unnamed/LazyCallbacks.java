/*
 * The foreground coordinator's callbacks on the app-side Tor manager (ServiceFactory index 30),
 * reached through a lazy handle: kind 0 takes a hold, 1 drops it and lets tor idle a while, 2 drops
 * it and stops tor when none is left, as TaskActionHandler's kinds do.
 */
package unnamed;

import dagger.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyCallbacks implements Function1<String, Unit> {
    public final byte kind;
    public final TaskActionHandler handler;

    public LazyCallbacks(Lazy service, byte kind) {
        this.kind = kind;
        this.handler = new TaskActionHandler(service, kind);
    }

    @Override
    public Unit invoke(String tag) {
        handler.invoke(tag);
        return Unit.INSTANCE;
    }
}

/*
 * The graph's callbacks on the app-side Tor manager (NewnymScheduler), reached through a lazy
 * handle so that building them does not build the manager. Each takes a holder tag; the kind picks
 * the operation exactly as TaskActionHandler's kinds do (0 and 3 take a hold, 1 drops it and lets
 * tor idle a while, 2 drops it and stops tor when none is left, 4 drops it and stops tor only when
 * nothing else is pending), so this class hands every call to a TaskActionHandler of its kind.
 */
package unnamed;

import dagger.Lazy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LazyLambdas implements Function1<String, Unit> {
    public final byte kind;
    public final TaskActionHandler handler;

    public LazyLambdas(Lazy service, byte kind) {
        this.kind = kind;
        this.handler = new TaskActionHandler(service, kind);
    }

    @Override
    public Unit invoke(String tag) {
        handler.invoke(tag);
        return Unit.INSTANCE;
    }
}

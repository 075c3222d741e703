/*
 * The restart that applies a Tor switch ("The app may restart once to apply this"), the
 * foreground coordinator's onReturn (ServiceFactory case 30): when the Tor screen armed a route
 * to return to, it waits for the written files, starts MainActivity as a fresh task and ends this
 * process, so the new process builds its graph under the new Tor setting and takes the route.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReturnHandler implements Function0<Unit> {
    public final StaticLambdas settle;
    public final TorReturnAction armed;
    public final ContextActions restart;
    public final StaticLambdas exit;

    public ReturnHandler(StaticLambdas settle, TorReturnAction armed, ContextActions restart, StaticLambdas exit) {
        this.settle = settle;
        this.armed = armed;
        this.restart = restart;
        this.exit = exit;
    }

    @Override
    public Unit invoke() {
        if (!armed.invoke()) return Unit.INSTANCE;
        settle.invoke();
        restart.invoke();
        exit.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Capture-free one-argument lambdas (R8 merged them into one class with a kind byte). Kind 5: the
 * start destination of a navigation graph (null for a plain destination), to walk down a graph's
 * start chain. Kind 8: a list item is its own key.
 */
package unnamed;

import androidx.navigation.NavGraph;
import kotlin.jvm.functions.Function1;

public final class NoCaptureLambdas implements Function1 {
    public final byte kind;

    public NoCaptureLambdas(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 5:
                if (arg instanceof NavGraph) {
                    NavGraph graph = (NavGraph) arg;
                    return graph.findNode(graph.getStartDestinationId());
                }
                return null;
            case 8:
                return arg;
            default:
                throw new IllegalStateException("no lambda of kind " + kind);
        }
    }
}

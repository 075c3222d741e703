/*
 * Merged one-argument steps of the navigation bodies. Kind 27 steps from a graph to its start
 * destination (null for a plain destination), so a sequence of it ends at the innermost start
 * (Navigation's NavGraph.findStartDestination walk).
 */
package unnamed;

import androidx.navigation.NavGraph;

import kotlin.jvm.functions.Function1;

public final class StartDestinationStep implements Function1 {
    public final byte kind;

    public StartDestinationStep(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object destination) {
        if (destination instanceof NavGraph) {
            NavGraph graph = (NavGraph) destination;
            return graph.findNode(graph.getStartDestinationId());
        }
        return null;
    }
}

/*
 * A store of list addresses whose writes run in its own scope (SuspendFunctionAdapter kind 8
 * launches a move there).
 */
package unnamed;

public final class AddressWriter {
    public final kotlinx.coroutines.CoroutineScope scope;

    public AddressWriter(kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
    }

    public kotlinx.coroutines.Job launch(kotlin.jvm.functions.Function2 task) {
        return kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, task);
    }
}

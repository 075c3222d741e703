/*
 * The poll controller's core that the poll footer's filter toggle works on: its coroutine scope
 * and the PollState of each note id it has shown (callers lock states around get-or-create). After
 * a state's flags change, retally recounts its votes and publishes the result to the state's
 * stream. PollStore, what the poll view reads, extends it.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public abstract class PollManager {
    public final CoroutineScope scope;
    public final PollCache states = new PollCache();

    protected PollManager(CoroutineScope scope) {
        this.scope = scope;
    }

    /** Counts the state's votes again with its current flags and publishes the result. */
    public abstract Object retally(PollState state, Continuation continuation);
}

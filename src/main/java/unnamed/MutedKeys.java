/*
 * The account's muted pubkeys (MuteRepository.muted), the set the shell's reference lookups,
 * polls and link previews hide authors by: getValue() is the set now, flow() its changes.
 */
package unnamed;

import java.util.Set;
import kotlinx.coroutines.flow.StateFlow;

public final class MutedKeys {
    private final StateFlow<Set<String>> source;

    public MutedKeys(StateFlow<Set<String>> source) {
        this.source = source;
    }

    public Set<String> getValue() {
        return source.getValue();
    }

    public StateFlow<Set<String>> flow() {
        return source;
    }
}

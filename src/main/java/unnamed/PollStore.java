/*
 * What the poll view reads from the poll controller provided under PollUi.localPollState: its
 * coroutine scope (PollManager), clock, the per-note PollState cache and the flag that starts its background
 * loading once. The session's poll controller (PollController, built by the shell) extends it and
 * supplies the work: the two background loads, a note's first fetch and refresh, voting and the
 * following-only filter.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public abstract class PollStore extends PollManager {
    public final PollClock clock;
    /** The per-note states (the same map as PollManager.states). */
    public final PollCache cache = states;
    /** Set once, under the store's lock, by the first poll view that starts the loads. */
    public boolean initialized;

    protected PollStore(CoroutineScope scope, PollClock clock) {
        super(scope);
        this.clock = clock;
    }

    /** Background load number kind (0 and 1), run once per store. */
    public abstract Object load(int kind, Continuation continuation);

    /** Fetches a note's poll responses for the first time and publishes the result to its state. */
    public abstract Object fetch(PollState state, Continuation continuation);

    /** Fetches again a poll whose count is shown and which has closed since. */
    public abstract Object refresh(PollState state, Continuation continuation);

    /** Sends the viewer's vote for the option ids on the note's poll. */
    public abstract void vote(Note note, List optionIds);

    /** Shows the counts of everyone or of the people the viewer follows only. */
    public abstract void setFollowingOnly(Note note, boolean followingOnly);
}

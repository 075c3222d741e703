/* A single-choice poll option's vote button (kind 13): hands the option's id to onVote as the choice. */
package unnamed;

import com.melneno.nostr.model.PollOption;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionToggleLambda implements Action {
    public final Function1 onVote;
    public final PollOption option;
    public final byte kind;

    public OptionToggleLambda(Function1 onVote, PollOption option, byte kind) {
        this.onVote = onVote;
        this.option = option;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        onVote.invoke(Collections.singletonList(option.id));
        return Unit.INSTANCE;
    }
}

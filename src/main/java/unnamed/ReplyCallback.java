/*
 * ReplyCallback: the callback NetworkActionDispatcher's case 12 (kind 29) hands the profile feed's
 * mute actions with an author mute (a mute reports the message and whether it muted: ContactFeed).
 * No creator in the tree selects case 12 and the tree holds no body for the callback, so running
 * it is an error rather than a guess.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ReplyCallback implements Function2 {
    public final Object viewModel;
    public final Object note;
    public final byte kind;

    public ReplyCallback(Object viewModel, Object note, byte kind) {
        this.viewModel = viewModel;
        this.note = note;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message, Object muted) {
        throw new IllegalStateException("ReplyCallback kind " + kind + ": NetworkActionDispatcher's case 12 (kind 29) is selected by no creator in the tree");
    }
}

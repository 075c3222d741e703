/*
 * UpdateReplyActionJob: the callback a screen's note menu hands its mute actions with a mute
 * (NetworkActionDispatcher kinds 26 and 27 on the search store, 13 on the profile feed): a mute
 * reports the message to show and whether the value was muted (ContactFeed's mute protocol, as
 * the thread screen's ComposeLambda2 kinds 3 and 4 read it). Kind 6 (search store, a note whose
 * author was muted) shows the message, with the author's pubkey to undo the mute when muted; kind 5
 * (search store, a thread's root id) shows it with an undo that unmutes the thread again. Kind 0
 * (the profile feed's thread mute, case 13) is selected by no creator in the tree and has no
 * body, so running it is an error rather than a guess.
 */
package unnamed;

import com.melneno.nostr.model.Note;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UpdateReplyActionJob implements Function2 {
    public final Object viewModel;
    public final Object target;
    public final byte kind;

    public UpdateReplyActionJob(Object viewModel, Object target, byte kind) {
        this.viewModel = viewModel;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object message, Object muted) {
        NotificationText text = (NotificationText) message;
        boolean done = ((Boolean) muted).booleanValue();
        switch (kind) {
            case 6: {
                SearchViewModel store = (SearchViewModel) viewModel;
                Note note = (Note) target;
                // The pubkey goes into the snackbar only when the author was muted, so only then
                // can the mute be undone from it.
                store.showActionMessage(new SnackbarMessage(text, done ? note.pubkey : null, null, null, 12));
                return Unit.INSTANCE;
            }
            case 5: {
                SearchViewModel store = (SearchViewModel) viewModel;
                String rootId = (String) target;
                // The undo is offered only when the thread was muted; it unmutes it through the
                // same mute actions, whose outcome comes back as a message to show (SearchCallback
                // kind 2).
                Function0 undo = null;
                if (done) {
                    undo = () -> {
                        NetworkActionTypes.ProfileSource source = store.repostSource;
                        if (source != null) {
                            source.requestZaps(rootId, new SearchCallback(store, (byte) 2));
                        }
                        return Unit.INSTANCE;
                    };
                }
                store.showActionMessage(new SnackbarMessage(text, null, null, undo, 6));
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("UpdateReplyActionJob kind " + kind + ": NetworkActionDispatcher's case 13 (kind 0) is selected by no creator in the tree");
        }
    }
}

/*
 * SearchCallback: the callback the search store's note menu hands its mute actions with an unmute
 * (NetworkActionDispatcher kinds 28, unmute a thread, and 24, unmute an author; also the undo of a
 * thread mute, UpdateReplyActionJob kind 5). An unmute reports null once done, else the message to
 * show (ContactFeed's mute protocol, as the thread screen's ActionHandler kind 1 reads it): a
 * message is shown as the store's last action message; null shows nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchCallback implements Function1 {
    public final Object viewModel;
    public final byte kind;

    public SearchCallback(Object viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        // Kinds 0 (an author) and 2 (a thread) report alike.
        if (result != null) {
            ((SearchViewModel) viewModel).showActionMessage(SnackbarMessage.from((NotificationText) result));
        }
        return Unit.INSTANCE;
    }
}

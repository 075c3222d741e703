/*
 * The bookmark screen's follow-up after a mute from its note menu (ComposeLambda2 kinds 6 and 7):
 * when the author (kind 0) or the thread (kind 1) was left unmuted, the feed is synced again, so
 * the list shows the notes as the account's current mute list has them. The sync is passed the ids
 * the list already holds, so liked items it already shows don't count as pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;

public final class BookmarkSuspendLambda extends SingleCallSuspendLambda {
    public final BookmarkRepository repository;
    public final byte kind;

    public BookmarkSuspendLambda(BookmarkRepository repository, Continuation continuation, byte kind) {
        super(continuation);
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    protected Object call(Continuation continuation) {
        List<String> shown = new ArrayList<>();
        for (BookmarkItem item : repository.getState().getValue().getBookmarkItems()) {
            shown.add(item.getOriginalNoteId());
        }
        return repository.syncUserDataFromOrchestrator(shown, continuation);
    }

    @Override
    protected SingleCallSuspendLambda copy(Continuation completion) {
        return new BookmarkSuspendLambda(repository, completion, kind);
    }
}

/*
 * The bookmark screen's follow-up once a mute change it asked for is done. Kind 1 follows the undo
 * of a thread mute (SuspendAction kind 25): when the unmute changed the mute list, the bookmarks
 * are synced again, so the thread's notes show as they did before the mute.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class q50 implements Function1 {
    public final BookmarkRepository repository;
    public final byte kind;

    public q50(BookmarkRepository repository, byte kind) {
        this.repository = repository;
        this.kind = kind;
    }

    /** Takes the outcome ProfileSource2 reports: TRUE when the mute list changed. */
    @Override
    public Object invoke(Object changed) {
        if (Boolean.TRUE.equals(changed)) {
            BuildersKt.launch(repository.getRepositoryScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BookmarkSuspendLambda(repository, null, (byte) 1));
        }
        return Unit.INSTANCE;
    }
}

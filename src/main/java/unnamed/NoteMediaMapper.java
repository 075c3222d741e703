/*
 * A suspend lambda that turns a list of URL strings into a MediaViewerState. Each URL becomes an
 * image NoteMedia, and the requested position is clamped into the list's range. It has no
 * suspension point, so invokeSuspend finishes in one call. invoke first creates a fresh copy bound
 * to the given continuation.
 */
package unnamed;

import com.melneno.nostr.model.NoteMedia;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class NoteMediaMapper extends SuspendLambda implements Function1<Object, Object> {
    public final ArrayList urls;
    public final int position;

    public NoteMediaMapper(ArrayList urls, int position, Continuation continuation) {
        super(1, continuation);
        this.urls = urls;
        this.position = position;
    }

    @Override
    public final Continuation create(Continuation enclosingFun) {
        return new NoteMediaMapper(this.urls, this.position, enclosingFun);
    }

    @Override

    public final Object invoke(Object p1) {
        return ((NoteMediaMapper) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override

    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here before any work is done.
        ResultKt.throwOnFailure(result);
        ArrayList currentUrls;
        int currentPosition;

        currentUrls = this.urls;
        ArrayList noteMediaList = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentUrls, 10));

        for (Object urlObj : currentUrls) {
            String urlString = (String) urlObj;
            noteMediaList.add(new NoteMedia(urlString, NoteMedia.Kind.IMAGE, null, null, null, null));
        }

        // The highest valid index is floored at 0 so an empty list still has a valid range. For 3
        // URLs and position 7 the position becomes 2; for no URLs it becomes 0 and isEmpty is
        // true.
        int limit = currentUrls.size() - 1;
        if (limit < 0) {
            limit = 0;
        }

        currentPosition = RangesKt.coerceIn(this.position, 0, limit);
        boolean isEmpty = currentUrls.isEmpty();

        return new MediaViewerState(noteMediaList, currentPosition, isEmpty);
    }
}

/*
 * FeedContent's side effect (kind 14): when the screen asks for the top of the feed (scrollRequest
 * set to true, e.g. the feed tab tapped again), the list is moved to its first item and the request
 * is taken back.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollEffect implements Function0 {
    public final LazyListState listState;
    public final MutableState scrollRequest;
    public final byte kind;

    public ScrollEffect(LazyListState listState, MutableState scrollRequest, byte kind) {
        this.listState = listState;
        this.scrollRequest = scrollRequest;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (Boolean.TRUE.equals(scrollRequest.getValue())) {
            listState.requestScrollToItem(0, 0);
            scrollRequest.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}

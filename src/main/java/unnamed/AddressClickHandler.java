/*
 * The click of an address card. A found article (kind 30023) opens in the article screen through
 * the article callback, marked foreign when the card was allowed to look beyond the cache; a found
 * live activity (kind 30311) with an https stream opens the stream through the URI handler; any
 * other card hands its reference to the event callback.
 */
package unnamed;

import androidx.compose.ui.platform.UriHandler;
import com.melneno.nostr.model.AddressRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressClickHandler implements Function0 {
    public final AddressRef ref;
    public final Function2 onArticle;
    public final AddressValue value;
    public final boolean cachedOnly;
    public final Function1 onEvent;
    public final UriHandler uriHandler;

    public AddressClickHandler(AddressRef ref, Function2 onArticle, AddressValue value, boolean cachedOnly, Function1 onEvent, UriHandler uriHandler) {
        this.ref = ref;
        this.onArticle = onArticle;
        this.value = value;
        this.cachedOnly = cachedOnly;
        this.onEvent = onEvent;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        if (value instanceof AddressPresent) {
            AddressEventRef event = ((AddressPresent) value).event;
            if (event.kind == 30023) {
                onArticle.invoke(ref, !cachedOnly);
                return Unit.INSTANCE;
            }
            if (event.kind == 30311) {
                String stream = EventParser.sanitizeHttpsUrl(LiveStream.Companion, event.tagValue("streaming"));
                if (stream != null) {
                    uriHandler.openUri(stream);
                    return Unit.INSTANCE;
                }
            }
        }
        onEvent.invoke(ref);
        return Unit.INSTANCE;
    }
}

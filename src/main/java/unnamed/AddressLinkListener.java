/*
 * The link handler of an naddr reference in RichNoteText. The shell's resolver turns the address
 * into the route of the screen that shows it (a list or an article) and the opener navigates
 * there; an address the app has no screen for, or a composition without the shell's locals,
 * hands the nostr: link to whatever app the platform's uri handler picks.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class AddressLinkListener implements LinkInteractionListener {
    public final AddressSegment segment;
    public final AnnotatedString.Builder builder;
    public final State openAddress;
    public final State resolveAddress;
    public final State uriHandler;

    public AddressLinkListener(AddressSegment segment, AnnotatedString.Builder builder, State openAddress, State resolveAddress,
            State uriHandler) {
        this.segment = segment;
        this.builder = builder;
        this.openAddress = openAddress;
        this.resolveAddress = resolveAddress;
        this.uriHandler = uriHandler;
    }

    @Override
    public final void onClick(LinkAnnotation link) {
        Function1 resolve = (Function1) resolveAddress.getValue();
        Function2 open = (Function2) openAddress.getValue();
        String route = resolve != null ? (String) resolve.invoke(segment.ref) : null;
        if (route != null && open != null) {
            open.invoke(segment.ref, route);
            return;
        }
        UriHandler handler = (UriHandler) uriHandler.getValue();
        if (handler == null) {
            return;
        }
        String text = segment.text;
        handler.openUri(StringsKt.startsWith(text, "nostr:", true) ? text : "nostr:" + text);
    }
}

/*
 * Click action for a link annotation that resolves the token's AddressRef in a fixed order. Kind
 * 30023 goes to the two-argument callback with TRUE, kinds listed in ListAddress.kinds go to the
 * one-argument callback as a ListAddress, and everything else is opened as a web address built
 * from the reference's toBech32 text.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.UriHandler;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import com.melneno.nostr.model.AddressRef;
import com.melneno.nostr.model.ListAddress;

import java.util.Set;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OpenEventLinkAction implements LinkInteractionListener {
    public final AddressSegment $token;
    public final MutableState onAddressClick;
    public final MutableState onEventClick;
    public final MutableState $urlOpener;

    public OpenEventLinkAction(AddressSegment linkTarget, Object viewContext, MutableState viewState, MutableState viewState2, MutableState viewState3) {
        this.$token = linkTarget;
        this.onAddressClick = viewState;
        this.onEventClick = viewState2;
        this.$urlOpener = viewState3;
    }

    @Override
    public final void onClick(LinkAnnotation annotation) {
        State viewState = this.$urlOpener;
        annotation.getClass();
        // Both callbacks are read from their holders at click time, so values set after
        // construction are the ones used.
        Function2 function2 = (Function2) this.onAddressClick.getValue();
        Function1 function1 = (Function1) this.onEventClick.getValue();
        ListAddress.Companion companion = ListAddress.Companion;
        AddressRef addressRef = this.$token.ref;
        companion.getClass();
        Set kinds = ListAddress.kinds;
        int i = addressRef.kind;
        ListAddress listAddressFromParts;
        if (kinds.contains(i)) {
            listAddressFromParts = new ListAddress(i, addressRef.pubkey, addressRef.identifier);
        } else {
            listAddressFromParts = null;
        }
        // A null two-argument callback does not stop a kind-30023 click: control falls through to
        // the list check and then to the URL branch.
        if (addressRef.kind == 30023 && function2 != null) {
            function2.invoke(addressRef, Boolean.TRUE);
            return;
        }
        if (listAddressFromParts != null && function1 != null) {
            function1.invoke(listAddressFromParts);
            return;
        }
        try {
            UriHandler opener = (UriHandler) viewState.getValue();
            // Kind 30311 picks a different base address from every other kind; the encoded
            // reference is appended directly after it.
            String base = addressRef.kind == 30311 ? "https://zap.stream/" : "https://njump.me/";
            String encoded = addressRef.toBech32();
            opener.openUri(new StringBuilder(base).append(encoded).toString());
        } catch (Throwable ignored) {
            // Failing to open the link is ignored
        }
    }
}

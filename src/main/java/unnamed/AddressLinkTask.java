/*
 * Decides what activating an address reference does. Kind 30023 goes to `articleHandler` when one
 * is set and the source is not an `ExternalAddressValue`. Otherwise, a kind listed in
 * `Address.SUPPORTED_KINDS` goes to `onEventClick` under the same conditions. Every remaining case
 * builds a web link from the reference's bech32 form and passes it to `urlOpener`.
 */
package unnamed;

import com.melneno.nostr.model.AddressRef;

public final class AddressLinkTask implements Action {
    public final AddressRef addressRef;
    public final SuspendFunction2 articleHandler;
    public final AddressValue source;
    public final boolean forceExternal;
    public final Callback onEventClick;
    public final LinkOpener urlOpener;

    public AddressLinkTask(AddressRef addressRef, SuspendFunction2 articleHandler, AddressValue source, boolean forceExternal, Callback onEventClick, LinkOpener urlOpener) {
        this.addressRef = addressRef;
        this.articleHandler = articleHandler;
        this.source = source;
        this.forceExternal = forceExternal;
        this.onEventClick = onEventClick;
        this.urlOpener = urlOpener;
    }

    @Override
    public final Object call() {
        String prefix;
        AddressRef ref = this.addressRef;

        int kind = ref.kind;

        Address address;

        LinkOpener opener = this.urlOpener;
        // `address` stays null for unsupported kinds, which forces the web-link path.
        if (Address.SUPPORTED_KINDS.contains(kind)) {
            address = new Address(kind, ref.pubkey, ref.identifier);
        } else {
            address = null;
        }
        AddressValue value = this.source;
        if (kind != 30023 || this.articleHandler == null || (value instanceof ExternalAddressValue)) {
            if (address == null || this.onEventClick == null || (value instanceof ExternalAddressValue)) {
                // Any failure while encoding or opening the link is swallowed, so the activation
                // then does nothing.
                try {
                    // Kind 30311 uses a different link prefix from every other kind.
                    if (kind == 30311) {
                        prefix = "https://zap.stream/";
                    } else {
                        prefix = "https://njump.me/";
                    }
                    opener.open(prefix + ref.toBech32());
                } catch (Throwable th2) {
                }
            } else {
                this.onEventClick.invoke(address);
            }
        } else {
            this.articleHandler.invoke(ref, this.forceExternal);
        }
        // The result is always `Unit`; the outcome is reported only through the handlers' side
        // effects.
        return Unit.INSTANCE;
    }
}

/*
 * Three-argument callback that dispatches to one of four static bridge functions chosen by kind.
 * Kinds 0, 1 and 2 go to WebSocketAdapterImpl, and any other value goes to WritePolicyImpl. Each
 * call receives a Long, a future continuation callback and a second Long, cast from the untyped
 * arguments, so a wrong argument type fails with ClassCastException.
 */
package unnamed;

import rust.nostr.sdk.UniffiRustFutureContinuationCallback;
import rust.nostr.sdk.WebSocketAdapterImpl;
import rust.nostr.sdk.WritePolicyImpl;

public final class LongCallbackDispatcher implements ComposableBlock {
    public final byte kind;

    public LongCallbackDispatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        byte b = this.kind;
        Long l = (Long)object;
        switch (b) {
            case 0:
                return WebSocketAdapterImpl.p(l, (UniffiRustFutureContinuationCallback)object2, (Long)object3);
            case 1:
                return WebSocketAdapterImpl.h(l, (UniffiRustFutureContinuationCallback)object2, (Long)object3);
            case 2:
                return WebSocketAdapterImpl.f(l, (UniffiRustFutureContinuationCallback)object2, (Long)object3);
            default:
                return WritePolicyImpl.h(l, (UniffiRustFutureContinuationCallback)object2, (Long)object3);
        }
    }
}

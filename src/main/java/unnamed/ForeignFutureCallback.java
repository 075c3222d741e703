/*
 * Routes one completion callback to a generated handler of a foreign callback interface. The
 * handler is chosen by kind, and the same completer and handle are always passed to it. The
 * handlers cover six operations across three interfaces, and each operation has two handlers. One
 * takes h66 and the other takes UniffiRustCallStatus.ByValue, so obj must be the type that the
 * chosen kind expects.
 */
package unnamed;

import rust.nostr.sdk.UniffiForeignFutureCompleteVoid;
import rust.nostr.sdk.UniffiRustCallStatus;
import rust.nostr.sdk.uniffiCallbackInterfaceCustomNostrDatabase;
import rust.nostr.sdk.uniffiCallbackInterfaceHandleNotification;
import rust.nostr.sdk.uniffiCallbackInterfaceWebSocketAdapter;

public final class ForeignFutureCallback implements vr1 {
    /**
     * Ranges from 0 to 10 for eleven explicit handlers. Any other value falls to the last handler,
     * so kind 11 and out-of-range values behave the same.
     */
    public final byte kind;
    public final UniffiForeignFutureCompleteVoid completer;
    /**
     * Opaque handle passed unchanged to whichever handler runs.
     */
    public final long handle;

    public ForeignFutureCallback(UniffiForeignFutureCompleteVoid uniffiForeignFutureCompleteVoid, long j, byte kind) {
        this.kind = kind;
        this.completer = uniffiForeignFutureCompleteVoid;
        this.handle = j;
    }

    /**
     * Casts obj to the type the handler needs. A mismatched argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        byte i = this.kind;
        long j = this.handle;
        UniffiForeignFutureCompleteVoid uniffiForeignFutureCompleteVoid = this.completer;
        switch (i) {
            case 0:
                // Kinds 0 and 1 go to delete.
                return uniffiCallbackInterfaceCustomNostrDatabase.delete.a(uniffiForeignFutureCompleteVoid, j, (h66) obj);
            case 1:
                return uniffiCallbackInterfaceCustomNostrDatabase.delete.b(uniffiForeignFutureCompleteVoid, j, (UniffiRustCallStatus.ByValue) obj);
            case 2:
                // The h66 case of wipe is kind 2 and calls b. The pairing of a and b with argument
                // types varies by operation, so check each case before renumbering.
                return uniffiCallbackInterfaceCustomNostrDatabase.wipe.b(uniffiForeignFutureCompleteVoid, j, (h66) obj);
            case 3:
                return uniffiCallbackInterfaceCustomNostrDatabase.wipe.a(uniffiForeignFutureCompleteVoid, j, (UniffiRustCallStatus.ByValue) obj);
            case 4:
                // Kinds 4 to 7 go to the notification handlers.
                return uniffiCallbackInterfaceHandleNotification.handle.a(uniffiForeignFutureCompleteVoid, j, (h66) obj);
            case 5:
                return uniffiCallbackInterfaceHandleNotification.handle.b(uniffiForeignFutureCompleteVoid, j, (UniffiRustCallStatus.ByValue) obj);
            case 6:
                return uniffiCallbackInterfaceHandleNotification.handleMsg.a(uniffiForeignFutureCompleteVoid, j, (h66) obj);
            case 7:
                return uniffiCallbackInterfaceHandleNotification.handleMsg.b(uniffiForeignFutureCompleteVoid, j, (UniffiRustCallStatus.ByValue) obj);
            case 8:
                // Kinds 8 and above go to the web-socket adapter.
                return uniffiCallbackInterfaceWebSocketAdapter.closeConnection.a(uniffiForeignFutureCompleteVoid, j, (h66) obj);
            case 9:
                return uniffiCallbackInterfaceWebSocketAdapter.closeConnection.b(uniffiForeignFutureCompleteVoid, j, (UniffiRustCallStatus.ByValue) obj);
            case 10:
                return uniffiCallbackInterfaceWebSocketAdapter.send.a(uniffiForeignFutureCompleteVoid, j, (h66) obj);
            default:
                return uniffiCallbackInterfaceWebSocketAdapter.send.b(uniffiForeignFutureCompleteVoid, j, (UniffiRustCallStatus.ByValue) obj);
        }
    }
}

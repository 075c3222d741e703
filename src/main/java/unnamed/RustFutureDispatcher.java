/*
 * Dispatches a three-argument call to one function on the rust.nostr.sdk binding classes, chosen
 * by a variant byte fixed at construction. The first and third arguments are cast to Long and the
 * second to UniffiRustFutureContinuationCallback. Whatever the chosen function returns is passed
 * back unchanged.
 */
package unnamed;

import rust.nostr.sdk.CustomNostrDatabaseImpl;
import rust.nostr.sdk.CustomNostrSignerImpl;
import rust.nostr.sdk.CustomWebSocketTransportImpl;
import rust.nostr.sdk.EventBuilder;
import rust.nostr.sdk.EventStream;
import rust.nostr.sdk.HandleNotificationImpl;
import rust.nostr.sdk.LocalRelay;
import rust.nostr.sdk.Nip96UploadRequest;
import rust.nostr.sdk.NostrConnect;
import rust.nostr.sdk.NostrDatabase;
import rust.nostr.sdk.UniffiRustFutureContinuationCallback;

/**
 * Implements ComposableFunction3, so one instance per variant can stand in wherever that
 * three-argument function type is expected.
 */
public final class RustFutureDispatcher implements ComposableFunction3 {
    /**
     * Selects the target. Values 0 to 28 each have their own case, and every other value,
     * negatives included, goes to the default.
     */
    public final byte variant;

    public RustFutureDispatcher(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.variant;
        // Both casts run before the switch, so a non-Long first or third argument throws
        // ClassCastException for every variant, while null passes the cast.
        Long l = (Long) obj;
        Long l2 = (Long) obj3;
        // Cases are grouped by class: 0 CustomNostrDatabaseImpl, 1 to 6 CustomNostrSignerImpl, 7
        // CustomWebSocketTransportImpl, 8 and 9 EventBuilder, 10 EventStream, 11 and 12
        // HandleNotificationImpl, 13 and 14 LocalRelay, 15 Nip96UploadRequest, 16 to 22
        // NostrConnect, and 23 to 28 plus the default NostrDatabase.
        switch (b) {
            case 0:
                return CustomNostrDatabaseImpl.d0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 1:
                return CustomNostrSignerImpl.a0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 2:
                return CustomNostrSignerImpl.h(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 3:
                return CustomNostrSignerImpl.e0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 4:
                return CustomNostrSignerImpl.Y(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 5:
                return CustomNostrSignerImpl.l(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 6:
                return CustomNostrSignerImpl.v(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 7:
                return CustomWebSocketTransportImpl.b(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 8:
                return EventBuilder.b(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 9:
                return ((EventBuilder.Companion) null).a(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 10:
                return EventStream.b(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 11:
                return HandleNotificationImpl.o(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 12:
                return HandleNotificationImpl.l(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 13:
                return LocalRelay.s(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 14:
                return LocalRelay.l(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 15:
                return ((Nip96UploadRequest.Companion) null).c(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 16:
                return NostrConnect.e0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 17:
                return NostrConnect.Y(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 18:
                return NostrConnect.g0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 19:
                return NostrConnect.o(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 20:
                return NostrConnect.x(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 21:
                return NostrConnect.b0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 22:
                return NostrConnect.a(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 23:
                return NostrDatabase.s(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 24:
                return NostrDatabase.P(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 25:
                return NostrDatabase.g0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 26:
                return NostrDatabase.Z(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 27:
                return NostrDatabase.X(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            case 28:
                return NostrDatabase.d0(l, (UniffiRustFutureContinuationCallback) obj2, l2);
            // Reached for 29 and for any other unlisted value, so a variant of 29 and one of -1
            // both call NostrDatabase.g.
            default:
                return NostrDatabase.g(l, (UniffiRustFutureContinuationCallback) obj2, l2);
        }
    }
}

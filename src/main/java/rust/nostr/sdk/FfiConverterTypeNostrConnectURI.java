/*
 * Passes NostrConnectUri objects across the native boundary as pointers. lower takes a cloned
 * pointer from the object, and lift wraps a raw pointer in a new NostrConnectUri. Inside a buffer,
 * the pointer travels as its 8-byte native address, which write puts and read takes back with
 * putLong and getLong.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrConnectURI implements FfiConverter<NostrConnectUri, Pointer> {
    public static final FfiConverterTypeNostrConnectURI INSTANCE = new FfiConverterTypeNostrConnectURI();

    private FfiConverterTypeNostrConnectURI() {
        
    }

        @Override
        public Pointer lower(NostrConnectUri value) {
            return value.uniffiClonePointer();
        }

        @Override
        public NostrConnectUri lift(Pointer value) {
            return new NostrConnectUri(value);
        }

        @Override
        public NostrConnectUri liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
        }

        @Override
        public NostrConnectUri read(ByteBuffer buf) {
            // Consumes exactly 8 bytes for the address, matching the fixed size that
            // allocationSize_I7RO_PI reports.
            return lift(new Pointer(buf.getLong()));
        }

        @Override
        public long allocationSize_I7RO_PI(NostrConnectUri value) {
            return 8L;
        }

        @Override
        public void write(NostrConnectUri value, ByteBuffer buf) {
            buf.putLong(Pointer.nativeValue(lower(value)));
        }

        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrConnectUri value) {
            return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

}

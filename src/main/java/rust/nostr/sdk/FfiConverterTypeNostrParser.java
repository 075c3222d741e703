/*
 * Converts NostrParser handles for native calls. lower supplies a cloned pointer, and lift wraps a
 * pointer in a new NostrParser. When a parser is embedded in a buffer it is written and read back
 * as one 8-byte long holding the pointer's native address.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrParser implements FfiConverter<NostrParser, Pointer> {
    public static final FfiConverterTypeNostrParser INSTANCE = new FfiConverterTypeNostrParser();

    private FfiConverterTypeNostrParser() {
        
    }

        @Override
        public Pointer lower(NostrParser value) {
            return value.uniffiClonePointer();
        }

        @Override
        public NostrParser lift(Pointer value) {
            return new NostrParser(value);
        }

        @Override
        public NostrParser liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
        }

        @Override
        public NostrParser read(ByteBuffer buf) {
            // Builds a Pointer from the next 8 bytes and then lifts it, so reading always creates
            // a new NostrParser wrapper.
            return lift(new Pointer(buf.getLong()));
        }

        @Override
        public long allocationSize_I7RO_PI(NostrParser value) {
            return 8L;
        }

        @Override
        public void write(NostrParser value, ByteBuffer buf) {
            buf.putLong(Pointer.nativeValue(lower(value)));
        }

        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrParser value) {
            return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

}

package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

/**
 * Moves NostrGossip handles across the native boundary as pointers. lower hands out a cloned
 * pointer, and lift wraps an incoming one in a new object. Buffered values are the pointer's
 * native address stored as one 8-byte long.
 */
public final class FfiConverterTypeNostrGossip implements FfiConverter<NostrGossip, Pointer> {
    public static final FfiConverterTypeNostrGossip INSTANCE = new FfiConverterTypeNostrGossip();

    private FfiConverterTypeNostrGossip() {
        
    }

        @Override
        public Pointer lower(NostrGossip value) {
            return value.uniffiClonePointer();
        }

        @Override
        public NostrGossip lift(Pointer value) {
            return new NostrGossip(value);
        }

        @Override
        public NostrGossip liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
        }

        @Override
        public NostrGossip read(ByteBuffer buf) {
            return lift(new Pointer(buf.getLong()));
        }

        @Override
        public long allocationSize_I7RO_PI(NostrGossip value) {
            return 8L;
        }

        /**
         * Stores the address of a freshly cloned pointer, because lower is called here, so each
         * write hands over its own clone.
         */
        @Override
        public void write(NostrGossip value, ByteBuffer buf) {
            buf.putLong(Pointer.nativeValue(lower(value)));
        }

        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrGossip value) {
            return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

}

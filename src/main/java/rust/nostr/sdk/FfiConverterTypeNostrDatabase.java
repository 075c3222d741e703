/*
 * Moves NostrDatabase handles across the native boundary as pointers. Lowering clones the handle's
 * pointer, and lifting wraps a pointer in a new NostrDatabase. In serialized form each handle is
 * its pointer's native address stored as a single long.
 */
package rust.nostr.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrDatabase implements FfiConverter<NostrDatabase, Pointer> {
    public static final FfiConverterTypeNostrDatabase INSTANCE = new FfiConverterTypeNostrDatabase();

    private FfiConverterTypeNostrDatabase() {
        
    }

        @Override
        public Pointer lower(NostrDatabase value) {
            return value.uniffiClonePointer();
        }

        @Override
        public NostrDatabase lift(Pointer value) {
            return new NostrDatabase(value);
        }

        @Override
        public NostrDatabase liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverter.DefaultImpls.liftFromRustBuffer(this, value);
        }

        @Override
        public NostrDatabase read(ByteBuffer buf) {
            return lift(new Pointer(buf.getLong()));
        }

        @Override
        public long allocationSize_I7RO_PI(NostrDatabase value) {
            // Every handle occupies the same 8 bytes, the width of the long that write stores,
            // whatever the database holds.
            return 8L;
        }

        @Override
        public void write(NostrDatabase value, ByteBuffer buf) {
            buf.putLong(Pointer.nativeValue(lower(value)));
        }

        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrDatabase value) {
            return FfiConverter.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

}

/*
 * Converts the NostrSdkException error type across the native boundary. read accepts only tag 1,
 * which becomes a Generic exception whose message is the string that follows. write puts tag 1 for
 * a Generic value, and allocationSize_I7RO_PI reports a fixed 4 bytes. The lift and lower methods
 * go through the RustBuffer defaults with this converter.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

public final class FfiConverterTypeNostrSdkError implements FfiConverterRustBuffer<NostrSdkException> {
    public static final FfiConverterTypeNostrSdkError INSTANCE = new FfiConverterTypeNostrSdkError();

    private FfiConverterTypeNostrSdkError() {
        
    }

        @Override
        public NostrSdkException liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
        }

        @Override
        public NostrSdkException read(ByteBuffer buf) {
            // The tag is read and compared in one step, so its 4 bytes are consumed whether or not
            // it is 1.
            if (buf.getInt() == 1) {
                return new NostrSdkException.Generic(
                    FfiConverterString.INSTANCE.read(buf)
                );
            }
            // Any other tag is logged and throws.
            Logger.logError("invalid error enum value, something is very wrong!!");
            throw new RuntimeException("invalid error enum value, something is very wrong!!");
        }

        @Override
        public void write(NostrSdkException value, ByteBuffer buf) {
            if (value instanceof NostrSdkException.Generic) {
                buf.putInt(1);
                return;
            }
            // A value other than Generic writes no bytes and is only logged.
            Logger.logUnreachable();
        }

        @Override
        public long allocationSize_I7RO_PI(NostrSdkException value) {
            return 4L;
        }

        /**
         * The lowerIntoRustBuffer, lift and lower methods delegate to the defaults with this
         * converter as the codec.
         */
        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrSdkException value) {
            return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

        @Override
        public NostrSdkException lift(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
        }

        @Override
        public RustBuffer.ByValue lower(NostrSdkException value) {
            return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
        }

}

/*
 * Encodes NostrParserOptions as four booleans in a fixed order: nostr URIs, URLs, hashtags, then
 * text. write emits them in that order, and read passes them to the constructor in the same order.
 * allocationSize_I7RO_PI adds up the four boolean sizes, so all three methods must change together
 * if a flag is added or moved.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterTypeNostrParserOptions implements FfiConverterRustBuffer<NostrParserOptions> {
    public static final FfiConverterTypeNostrParserOptions INSTANCE = new FfiConverterTypeNostrParserOptions();

    private FfiConverterTypeNostrParserOptions() {
        
    }

        /**
         * Sizing calls allocationSize_I7RO_PI_2 on the boolean converter once per flag and adds
         * the results.
         */
        @Override
        public long allocationSize_I7RO_PI(NostrParserOptions value) {
            return (
                FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getNostrUris())
                + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getUrls())
                + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getHashtags())
                + FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(value.getText())
            );
        }

        @Override
        public NostrParserOptions liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
        }

        @Override
        public NostrParserOptions read(ByteBuffer buf) {
            // Constructor arguments are evaluated left to right, so the four reads fill the
            // parameters in the order write stored the flags. Reordering either side would
            // silently swap flags, because every entry has the same type.
            return new NostrParserOptions(
                FfiConverterBoolean.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf),
                FfiConverterBoolean.INSTANCE.read(buf)
            );
        }

        @Override
        public void write(NostrParserOptions value, ByteBuffer buf) {
            FfiConverterBoolean.INSTANCE.write(value.getNostrUris(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getUrls(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getHashtags(), buf);
            FfiConverterBoolean.INSTANCE.write(value.getText(), buf);
        }

        /**
         * The lowerIntoRustBuffer, lift and lower methods all delegate to the RustBuffer defaults
         * with this converter.
         */
        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrParserOptions value) {
            return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

        @Override
        public NostrParserOptions lift(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
        }

        @Override
        public RustBuffer.ByValue lower(NostrParserOptions value) {
            return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
        }

}

/*
 * Converts NostrParserToken values to and from RustBuffer bytes as a tagged union. A 4-byte int
 * tag comes first: 1 is a Nostr URI, 2 a URL, 3 a hashtag and 4 text, and each of these four
 * carries one payload. Tags 5 and 6, LineBreak and Whitespace, carry nothing. write emits the tag
 * and then the payload, read switches on the tag to decode the same payload, and
 * allocationSize_I7RO_PI predicts the byte count write will need.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

public final class FfiConverterTypeNostrParserToken implements FfiConverterRustBuffer<NostrParserToken> {
    public static final FfiConverterTypeNostrParserToken INSTANCE = new FfiConverterTypeNostrParserToken();

    private FfiConverterTypeNostrParserToken() {
        
    }

        /**
         * Sizes a token as the 4-byte tag plus its payload. For example, a Url costs 4 plus the
         * string converter's size for its URL, a Nostr token adds the Nip21Enum converter's size,
         * and LineBreak or Whitespace cost exactly 4.
         */
        @Override
        public long allocationSize_I7RO_PI(NostrParserToken value) {
            if (value instanceof NostrParserToken.Nostr) {
                // [id=1]
                return (
                    4L
                    + FfiConverterTypeNip21Enum.INSTANCE.allocationSize_I7RO_PI(((NostrParserToken.Nostr) value).getUri())
                );
            } 
            if (value instanceof NostrParserToken.Url) {
                // [id=2]
                return (
                    4L
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrParserToken.Url) value).getUrl())
                );
            } 
            if (value instanceof NostrParserToken.Hashtag) {
                // [id=3]
                return (
                    4L
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrParserToken.Hashtag) value).getHashtag())
                );
            } 
            if (value instanceof NostrParserToken.Text) {
                // [id=4]
                return (
                    4L
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrParserToken.Text) value).getText())
                );
            } 
            if (value instanceof NostrParserToken.LineBreak) {
                // [id=5]
                return 4L;
            } 
            if (value instanceof NostrParserToken.Whitespace) {
                // [id=6]
                return 4L;
            } 
            // A token of no listed variant is logged as unreachable and sized 0.
            Logger.logUnreachable();
            return 0L;
        }

        /**
         * Unpacking a whole RustBuffer is delegated to the shared default, which receives this
         * converter.
         */
        @Override
        public NostrParserToken liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
        }

        /**
         * The tag is consumed first. Cases 1 to 4 then decode one payload each, using the
         * converter that matches the sizing and writing branches.
         */
        @Override
        public NostrParserToken read(ByteBuffer buf) {
            switch (buf.getInt()) {
                case 1 -> {
                    return new NostrParserToken.Nostr(
                        FfiConverterTypeNip21Enum.INSTANCE.read(buf)
                    );
                }
                case 2 -> {
                    return new NostrParserToken.Url(
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                case 3 -> {
                    return new NostrParserToken.Hashtag(
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                case 4 -> {
                    return new NostrParserToken.Text(
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                // Payload-free tokens come back as shared singletons, so the same reference is
                // returned every time a 5 or 6 is read.
                case 5 -> {
                    return NostrParserToken.LineBreak.INSTANCE;
                }
                case 6 -> {
                    return NostrParserToken.Whitespace.INSTANCE;
                }
                // An unknown tag is logged and throws after only the tag is consumed.
                default -> {
                    Logger.logError("invalid enum value, something is very wrong!!");
                    throw new RuntimeException("invalid enum value, something is very wrong!!");
                }
            }
        }

        /**
         * Each branch puts its tag and then its payload, and returns early so no later branch can
         * add bytes. Tag values must match the cases in read exactly.
         */
        @Override
        public void write(NostrParserToken value, ByteBuffer buf) {
            if (value instanceof NostrParserToken.Nostr) {
                buf.putInt(1);
                FfiConverterTypeNip21Enum.INSTANCE.write(((NostrParserToken.Nostr) value).getUri(), buf);
                return;
            } 
            if (value instanceof NostrParserToken.Url) {
                buf.putInt(2);
                FfiConverterString.INSTANCE.write(((NostrParserToken.Url) value).getUrl(), buf);
                return;
            } 
            if (value instanceof NostrParserToken.Hashtag) {
                buf.putInt(3);
                FfiConverterString.INSTANCE.write(((NostrParserToken.Hashtag) value).getHashtag(), buf);
                return;
            } 
            // Text and Hashtag have the same layout, a single string, so only the tag keeps them
            // apart when read back.
            if (value instanceof NostrParserToken.Text) {
                buf.putInt(4);
                FfiConverterString.INSTANCE.write(((NostrParserToken.Text) value).getText(), buf);
                return;
            } 
            if (value instanceof NostrParserToken.LineBreak) {
                buf.putInt(5);
                return;
            } 
            if (value instanceof NostrParserToken.Whitespace) {
                buf.putInt(6);
                return;
            } 
            // An unmatched token writes no bytes and is only logged.
            Logger.logUnreachable();
        }

        /**
         * The lowerIntoRustBuffer, lift and lower methods all pass this converter to the
         * RustBuffer defaults, so they share the encoding above.
         */
        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrParserToken value) {
            return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

        @Override
        public NostrParserToken lift(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
        }

        @Override
        public RustBuffer.ByValue lower(NostrParserToken value) {
            return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
        }

}

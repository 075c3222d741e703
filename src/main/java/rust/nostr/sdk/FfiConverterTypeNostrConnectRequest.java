/*
 * Converts NostrConnectRequest values to and from the byte layout used inside a RustBuffer. A
 * 4-byte int tag from 1 to 8 picks the variant, followed by that variant's fields in declaration
 * order, each encoded by its own converter singleton. allocationSize_I7RO_PI must predict exactly
 * the bytes that write emits, branch by branch. read must consume the fields in the same order
 * write emitted them. The lift, lower and RustBuffer methods hand this converter to
 * FfiConverterRustBuffer.DefaultImpls rather than encoding anything themselves.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

/**
 * Holds no fields, so the one shared INSTANCE can be used from any caller; the private constructor
 * keeps it the only instance.
 */
public final class FfiConverterTypeNostrConnectRequest implements FfiConverterRustBuffer<NostrConnectRequest> {
    public static final FfiConverterTypeNostrConnectRequest INSTANCE = new FfiConverterTypeNostrConnectRequest();

    private FfiConverterTypeNostrConnectRequest() {
        
    }

        /**
         * Sums 4 bytes for the tag plus the size of each field of the matched variant. For
         * example, GetPublicKey and Ping carry no fields and take exactly 4 bytes. A SignEvent
         * takes 4 plus whatever the unsigned event converter reports for its event.
         */
        @Override
        public long allocationSize_I7RO_PI(NostrConnectRequest value) {
            // Variants are tested one after another with instanceof, and the first match returns;
            // each branch's field list mirrors the matching branch in write.
            if (value instanceof NostrConnectRequest.Connect) {
                // [id=1]
                return (
                    4L
                    + FfiConverterTypePublicKey.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Connect) value).getRemoteSignerPublicKey())
                    + FfiConverterOptionalString.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Connect) value).getSecret())
                );
            } 
            if (value instanceof NostrConnectRequest.GetPublicKey) {
                // [id=2]
                return 4L;
            } 
            if (value instanceof NostrConnectRequest.SignEvent) {
                // [id=3]
                return (
                    4L
                    + FfiConverterTypeUnsignedEvent.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.SignEvent) value).getUnsignedEvent())
                );
            } 
            if (value instanceof NostrConnectRequest.Nip04Encrypt) {
                // [id=4]
                return (
                    4L
                    + FfiConverterTypePublicKey.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip04Encrypt) value).getPublicKey())
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip04Encrypt) value).getText())
                );
            } 
            if (value instanceof NostrConnectRequest.Nip04Decrypt) {
                // [id=5]
                return (
                    4L
                    + FfiConverterTypePublicKey.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip04Decrypt) value).getPublicKey())
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip04Decrypt) value).getCiphertext())
                );
            } 
            if (value instanceof NostrConnectRequest.Nip44Encrypt) {
                // [id=6]
                return (
                    4L
                    + FfiConverterTypePublicKey.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip44Encrypt) value).getPublicKey())
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip44Encrypt) value).getText())
                );
            } 
            if (value instanceof NostrConnectRequest.Nip44Decrypt) {
                // [id=7]
                return (
                    4L
                    + FfiConverterTypePublicKey.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip44Decrypt) value).getPublicKey())
                    + FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((NostrConnectRequest.Nip44Decrypt) value).getCiphertext())
                );
            } 
            if (value instanceof NostrConnectRequest.Ping) {
                // [id=8]
                return 4L;
            } 
            // A value that matches no known variant is only logged and sized as 0, so no bytes are
            // reserved for it.
            Logger.logUnreachable();
            return 0L;
        }

        /**
         * Unpacking is delegated to the shared default, with this converter passed in as the
         * decoder.
         */
        @Override
        public NostrConnectRequest liftFromRustBuffer(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
        }

        /**
         * The tag int is read first and advances the buffer by 4; each case then builds its
         * variant from the following bytes.
         */
        @Override
        public NostrConnectRequest read(ByteBuffer buf) {
            switch (buf.getInt()) {
                case 1 -> {
                    // Java evaluates constructor arguments left to right, so the public key is
                    // read before the optional secret, the same order write puts them.
                    return new NostrConnectRequest.Connect(
                        FfiConverterTypePublicKey.INSTANCE.read(buf),
                        FfiConverterOptionalString.INSTANCE.read(buf)
                    );
                }
                // Fieldless variants return their shared INSTANCE instead of a new object, so
                // repeated reads of tag 2 or 8 yield the same reference.
                case 2 -> {
                    return NostrConnectRequest.GetPublicKey.INSTANCE;
                }
                case 3 -> {
                    return new NostrConnectRequest.SignEvent(
                        FfiConverterTypeUnsignedEvent.INSTANCE.read(buf)
                    );
                }
                // Tags 4 to 7 share one layout, a public key followed by a string. Only the tag
                // number tells text from ciphertext and the NIP-04 form from the NIP-44 form.
                case 4 -> {
                    return new NostrConnectRequest.Nip04Encrypt(
                        FfiConverterTypePublicKey.INSTANCE.read(buf),
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                case 5 -> {
                    return new NostrConnectRequest.Nip04Decrypt(
                        FfiConverterTypePublicKey.INSTANCE.read(buf),
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                case 6 -> {
                    return new NostrConnectRequest.Nip44Encrypt(
                        FfiConverterTypePublicKey.INSTANCE.read(buf),
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                case 7 -> {
                    return new NostrConnectRequest.Nip44Decrypt(
                        FfiConverterTypePublicKey.INSTANCE.read(buf),
                        FfiConverterString.INSTANCE.read(buf)
                    );
                }
                case 8 -> {
                    return NostrConnectRequest.Ping.INSTANCE;
                }
                // An unknown tag is logged and throws after only the 4 tag bytes are
                // consumed.
                default -> {
                    Logger.logError("invalid enum value, something is very wrong!!");
                    throw new RuntimeException("invalid enum value, something is very wrong!!");
                }
            }
        }

        /**
         * Writes the tag and then the fields. Tag numbers and field order here must stay in step
         * with read's cases and allocationSize's sums, or every byte after this value would be
         * misread. The buffer needs room for the size allocationSize_I7RO_PI reports for the same
         * value.
         */
        @Override
        public void write(NostrConnectRequest value, ByteBuffer buf) {
            if (value instanceof NostrConnectRequest.Connect) {
                buf.putInt(1);
                FfiConverterTypePublicKey.INSTANCE.write(((NostrConnectRequest.Connect) value).getRemoteSignerPublicKey(), buf);
                FfiConverterOptionalString.INSTANCE.write(((NostrConnectRequest.Connect) value).getSecret(), buf);
                return;
            } 
            if (value instanceof NostrConnectRequest.GetPublicKey) {
                buf.putInt(2);
                return;
            } 
            if (value instanceof NostrConnectRequest.SignEvent) {
                buf.putInt(3);
                FfiConverterTypeUnsignedEvent.INSTANCE.write(((NostrConnectRequest.SignEvent) value).getUnsignedEvent(), buf);
                return;
            } 
            if (value instanceof NostrConnectRequest.Nip04Encrypt) {
                buf.putInt(4);
                FfiConverterTypePublicKey.INSTANCE.write(((NostrConnectRequest.Nip04Encrypt) value).getPublicKey(), buf);
                FfiConverterString.INSTANCE.write(((NostrConnectRequest.Nip04Encrypt) value).getText(), buf);
                return;
            } 
            if (value instanceof NostrConnectRequest.Nip04Decrypt) {
                buf.putInt(5);
                FfiConverterTypePublicKey.INSTANCE.write(((NostrConnectRequest.Nip04Decrypt) value).getPublicKey(), buf);
                FfiConverterString.INSTANCE.write(((NostrConnectRequest.Nip04Decrypt) value).getCiphertext(), buf);
                return;
            } 
            if (value instanceof NostrConnectRequest.Nip44Encrypt) {
                buf.putInt(6);
                FfiConverterTypePublicKey.INSTANCE.write(((NostrConnectRequest.Nip44Encrypt) value).getPublicKey(), buf);
                FfiConverterString.INSTANCE.write(((NostrConnectRequest.Nip44Encrypt) value).getText(), buf);
                return;
            } 
            if (value instanceof NostrConnectRequest.Nip44Decrypt) {
                buf.putInt(7);
                FfiConverterTypePublicKey.INSTANCE.write(((NostrConnectRequest.Nip44Decrypt) value).getPublicKey(), buf);
                FfiConverterString.INSTANCE.write(((NostrConnectRequest.Nip44Decrypt) value).getCiphertext(), buf);
                return;
            } 
            if (value instanceof NostrConnectRequest.Ping) {
                buf.putInt(8);
                return;
            } 
            // An unmatched value writes nothing, not even a tag, and is only logged.
            Logger.logUnreachable();
        }

        /**
         * Packing into a fresh RustBuffer is left to the shared default, which is given this
         * converter.
         */
        @Override
        public RustBuffer.ByValue lowerIntoRustBuffer(NostrConnectRequest value) {
            return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
        }

        /**
         * lift and lower both go through the RustBuffer path via the defaults, so they agree with
         * read and write.
         */
        @Override
        public NostrConnectRequest lift(RustBuffer.ByValue value) {
            return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
        }

        @Override
        public RustBuffer.ByValue lower(NostrConnectRequest value) {
            return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
        }

}

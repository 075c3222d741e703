/*
 * Converts TagKind values to and from a byte form in which each variant is a 4-byte int code from
 * 1 to 62. Only codes 61 and 62 are followed by a payload. read decodes the code with a switch,
 * write encodes it with a chain of instanceof checks, and allocationSize_I7RO_PI predicts how many
 * bytes write will put. Those three methods must therefore agree, variant by variant, on both the
 * code and the payload layout. The RustBuffer entry points hand this converter to the shared
 * defaults of FfiConverterRustBuffer. Payloads go to the single-letter and string converters, so
 * their byte layout stays out of this class.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Failures;

/**
 * Holds no state besides the singleton below, so one shared instance can serve every call.
 */
public final class FfiConverterTypeTagKind implements FfiConverterRustBuffer<TagKind> {
    /**
     * Shared instance used by callers; the private constructor keeps it the only one that can be
     * made from outside.
     */
    public static final FfiConverterTypeTagKind INSTANCE = new FfiConverterTypeTagKind();

    private FfiConverterTypeTagKind() {}

    /**
     * Passes this converter to the interface default for turning a RustBuffer into a TagKind; the
     * decoding rules themselves live in read below.
     */
    @Override
    public TagKind liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    /**
     * Consumes one 4-byte code from buf's current position and maps it to a variant. For codes 61
     * and 62 it then goes on to consume the payload from the same buffer, so buf ends just past
     * the whole value. If fewer than 4 bytes remain, ByteBuffer.getInt throws
     * BufferUnderflowException.
     */
    @Override
    public TagKind read(ByteBuffer buf) {
        // Calling getClass on a null buf throws NullPointerException here, before any byte is
        // read.
        buf.getClass();
        // The code is read exactly once. For example, an int of 9 selects RelayUrl and advances
        // buf by 4 bytes, with nothing more consumed.
        switch (buf.getInt()) {
            // Codes 1 to 60 are payload-free variants, returned as their shared INSTANCE objects,
            // so no new object is built for them.
            case 1:
                return TagKind.Alt.INSTANCE;
            case 2:
                return TagKind.Client.INSTANCE;
            case 3:
                return TagKind.Commit.INSTANCE;
            case 4:
                return TagKind.Dependency.INSTANCE;
            case 5:
                return TagKind.Extension.INSTANCE;
            case 6:
                return TagKind.License.INSTANCE;
            case 7:
                return TagKind.Maintainers.INSTANCE;
            case 8:
                return TagKind.Protected.INSTANCE;
            case 9:
                return TagKind.RelayUrl.INSTANCE;
            case 10:
                return TagKind.Nonce.INSTANCE;
            case 11:
                return TagKind.ContentWarning.INSTANCE;
            case 12:
                return TagKind.Expiration.INSTANCE;
            case 13:
                return TagKind.Subject.INSTANCE;
            case 14:
                return TagKind.Challenge.INSTANCE;
            case 15:
                return TagKind.Title.INSTANCE;
            case 16:
                return TagKind.Image.INSTANCE;
            case 17:
                return TagKind.Thumb.INSTANCE;
            case 18:
                return TagKind.Summary.INSTANCE;
            case 19:
                return TagKind.PublishedAt.INSTANCE;
            // The numbers here must stay equal to the ones write puts for the same variant; e.g.
            // Description is 20 in both places.
            case 20:
                return TagKind.Description.INSTANCE;
            case 21:
                return TagKind.Bolt11.INSTANCE;
            case 22:
                return TagKind.Preimage.INSTANCE;
            case 23:
                return TagKind.Relays.INSTANCE;
            case 24:
                return TagKind.Amount.INSTANCE;
            case 25:
                return TagKind.Lnurl.INSTANCE;
            case 26:
                return TagKind.MlsProtocolVersion.INSTANCE;
            case 27:
                return TagKind.MlsCiphersuite.INSTANCE;
            case 28:
                return TagKind.MlsExtensions.INSTANCE;
            case 29:
                return TagKind.Name.INSTANCE;
            case 30:
                return TagKind.Option.INSTANCE;
            case 31:
                return TagKind.Url.INSTANCE;
            case 32:
                return TagKind.Aes256Gcm.INSTANCE;
            case 33:
                return TagKind.Size.INSTANCE;
            case 34:
                return TagKind.Dim.INSTANCE;
            case 35:
                return TagKind.File.INSTANCE;
            case 36:
                return TagKind.Magnet.INSTANCE;
            case 37:
                return TagKind.Blurhash.INSTANCE;
            case 38:
                return TagKind.Streaming.INSTANCE;
            case 39:
                return TagKind.Recording.INSTANCE;
            case 40:
                return TagKind.Server.INSTANCE;
            case 41:
                return TagKind.Starts.INSTANCE;
            case 42:
                return TagKind.Ends.INSTANCE;
            case 43:
                return TagKind.Status.INSTANCE;
            case 44:
                return TagKind.CurrentParticipants.INSTANCE;
            case 45:
                return TagKind.TotalParticipants.INSTANCE;
            case 46:
                return TagKind.Tracker.INSTANCE;
            case 47:
                return TagKind.Method.INSTANCE;
            case 48:
                return TagKind.Payload.INSTANCE;
            case 49:
                return TagKind.Anon.INSTANCE;
            case 50:
                return TagKind.Proxy.INSTANCE;
            case 51:
                return TagKind.Emoji.INSTANCE;
            case 52:
                return TagKind.Encrypted.INSTANCE;
            case 53:
                return TagKind.Repository.INSTANCE;
            case 54:
                return TagKind.Request.INSTANCE;
            case 55:
                return TagKind.Runtime.INSTANCE;
            case 56:
                return TagKind.PollType.INSTANCE;
            case 57:
                return TagKind.Response.INSTANCE;
            case 58:
                return TagKind.Web.INSTANCE;
            case 59:
                return TagKind.Word.INSTANCE;
            // Head at 60 is the last payload-free code; codes above it carry data after the int.
            case 60:
                return TagKind.Head.INSTANCE;
            case 61:
                // Code 61 carries a payload: the single-letter converter reads it from buf right
                // after the code, and the result is wrapped in a new SingleLetter object.
                return new TagKind.SingleLetter(FfiConverterTypeSingleLetterTag.INSTANCE.read(buf));
            case 62:
                // Code 62 is followed by a string read by FfiConverterString, and the variant
                // wraps whatever string follows the code.
                return new TagKind.Unknown(FfiConverterString.INSTANCE.read(buf));
            // Every other int lands here, including 0, negative values and anything from 63 up.
            default:
                // The code's 4 bytes are already consumed when the failure is reported. The null
                // return only takes effect if Failures.fail comes back normally.
                Failures.fail("invalid enum value, something is very wrong!!");
                return null;
        }
    }

    /**
     * Gives the exact byte count write will emit for value. This is 4 for the code alone, plus the
     * payload size for SingleLetter and Unknown. For example, Head needs 4 bytes, while Unknown
     * needs 4 plus whatever FfiConverterString reports for its string. The checks run in the same
     * order as in write; a variant handled in write but missing here falls through to
     * unmatchedBranch.
     */
    @Override
    public long allocationSize_I7RO_PI(TagKind value) {
        // A null value fails here with NullPointerException instead of getting a size.
        value.getClass();
        // Each payload-free variant costs only its 4-byte int code, matching the single putInt
        // that write does for it.
        if (value instanceof TagKind.Alt) {
            return 4L;
        }
        if (value instanceof TagKind.Client) {
            return 4L;
        }
        if (value instanceof TagKind.Commit) {
            return 4L;
        }
        if (value instanceof TagKind.Dependency) {
            return 4L;
        }
        if (value instanceof TagKind.Extension) {
            return 4L;
        }
        if (value instanceof TagKind.License) {
            return 4L;
        }
        if (value instanceof TagKind.Maintainers) {
            return 4L;
        }
        if (value instanceof TagKind.Protected) {
            return 4L;
        }
        if (value instanceof TagKind.RelayUrl) {
            return 4L;
        }
        if (value instanceof TagKind.Nonce) {
            return 4L;
        }
        if (value instanceof TagKind.ContentWarning) {
            return 4L;
        }
        if (value instanceof TagKind.Expiration) {
            return 4L;
        }
        if (value instanceof TagKind.Subject) {
            return 4L;
        }
        if (value instanceof TagKind.Challenge) {
            return 4L;
        }
        if (value instanceof TagKind.Title) {
            return 4L;
        }
        if (value instanceof TagKind.Image) {
            return 4L;
        }
        if (value instanceof TagKind.Thumb) {
            return 4L;
        }
        if (value instanceof TagKind.Summary) {
            return 4L;
        }
        if (value instanceof TagKind.PublishedAt) {
            return 4L;
        }
        if (value instanceof TagKind.Description) {
            return 4L;
        }
        if (value instanceof TagKind.Bolt11) {
            return 4L;
        }
        if (value instanceof TagKind.Preimage) {
            return 4L;
        }
        if (value instanceof TagKind.Relays) {
            return 4L;
        }
        if (value instanceof TagKind.Amount) {
            return 4L;
        }
        if (value instanceof TagKind.Lnurl) {
            return 4L;
        }
        if (value instanceof TagKind.MlsProtocolVersion) {
            return 4L;
        }
        if (value instanceof TagKind.MlsCiphersuite) {
            return 4L;
        }
        if (value instanceof TagKind.MlsExtensions) {
            return 4L;
        }
        if (value instanceof TagKind.Name) {
            return 4L;
        }
        if (value instanceof TagKind.Option) {
            return 4L;
        }
        if (value instanceof TagKind.Url) {
            return 4L;
        }
        if (value instanceof TagKind.Aes256Gcm) {
            return 4L;
        }
        if (value instanceof TagKind.Size) {
            return 4L;
        }
        if (value instanceof TagKind.Dim) {
            return 4L;
        }
        if (value instanceof TagKind.File) {
            return 4L;
        }
        if (value instanceof TagKind.Magnet) {
            return 4L;
        }
        if (value instanceof TagKind.Blurhash) {
            return 4L;
        }
        if (value instanceof TagKind.Streaming) {
            return 4L;
        }
        if (value instanceof TagKind.Recording) {
            return 4L;
        }
        if (value instanceof TagKind.Server) {
            return 4L;
        }
        if (value instanceof TagKind.Starts) {
            return 4L;
        }
        if (value instanceof TagKind.Ends) {
            return 4L;
        }
        if (value instanceof TagKind.Status) {
            return 4L;
        }
        if (value instanceof TagKind.CurrentParticipants) {
            return 4L;
        }
        if (value instanceof TagKind.TotalParticipants) {
            return 4L;
        }
        if (value instanceof TagKind.Tracker) {
            return 4L;
        }
        if (value instanceof TagKind.Method) {
            return 4L;
        }
        if (value instanceof TagKind.Payload) {
            return 4L;
        }
        if (value instanceof TagKind.Anon) {
            return 4L;
        }
        if (value instanceof TagKind.Proxy) {
            return 4L;
        }
        if (value instanceof TagKind.Emoji) {
            return 4L;
        }
        if (value instanceof TagKind.Encrypted) {
            return 4L;
        }
        if (value instanceof TagKind.Repository) {
            return 4L;
        }
        if (value instanceof TagKind.Request) {
            return 4L;
        }
        if (value instanceof TagKind.Runtime) {
            return 4L;
        }
        if (value instanceof TagKind.PollType) {
            return 4L;
        }
        if (value instanceof TagKind.Response) {
            return 4L;
        }
        if (value instanceof TagKind.Web) {
            return 4L;
        }
        if (value instanceof TagKind.Word) {
            return 4L;
        }
        if (value instanceof TagKind.Head) {
            return 4L;
        }
        // The payload size is asked of the same converter that write uses, so the reserved space
        // follows that converter's layout instead of a fixed number; the added 4 covers the code.
        if (value instanceof TagKind.SingleLetter) {
            // Add the size for `value.singleLetter`
            return FfiConverterTypeSingleLetterTag.INSTANCE.allocationSize_I7RO_PI(((TagKind.SingleLetter) value)
                    .getSingleLetter())
                    // Add the size for the Int
                    + 4L;
        }
        // The string's size comes from FfiConverterString, so a longer string grows the total. The
        // 4 is again only the code.
        if (value instanceof TagKind.Unknown) {
            // Add the size for `value.unknown`
            return FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((TagKind.Unknown) value).getUnknown())
                    // Add the size for the Int
                    + 4L;
        }
        // Reached only by a TagKind subtype that none of the checks above matched.
        Failures.unmatchedBranch();
        // The 0 is returned only if unmatchedBranch comes back normally.
        return 0L;
    }

    /**
     * Puts the 4-byte code for value at buf's position and, for SingleLetter and Unknown, the
     * payload right after it. buf should have at least allocationSize_I7RO_PI(value) bytes
     * remaining. putInt throws BufferOverflowException when fewer than 4 bytes are left.
     */
    @Override
    public void write(TagKind value, ByteBuffer buf) {
        // Both null checks run before anything is written, so a null argument leaves buf
        // untouched.
        value.getClass();
        buf.getClass();
        // Codes here mirror the cases in read: Alt writes 1 and read maps 1 back to Alt, and so on
        // up to Head as 60. Changing one number without the other breaks the round trip.
        if (value instanceof TagKind.Alt) {
            buf.putInt(1);
        } else if (value instanceof TagKind.Client) {
            buf.putInt(2);
        } else if (value instanceof TagKind.Commit) {
            buf.putInt(3);
        } else if (value instanceof TagKind.Dependency) {
            buf.putInt(4);
        } else if (value instanceof TagKind.Extension) {
            buf.putInt(5);
        } else if (value instanceof TagKind.License) {
            buf.putInt(6);
        } else if (value instanceof TagKind.Maintainers) {
            buf.putInt(7);
        } else if (value instanceof TagKind.Protected) {
            buf.putInt(8);
        } else if (value instanceof TagKind.RelayUrl) {
            buf.putInt(9);
        } else if (value instanceof TagKind.Nonce) {
            buf.putInt(10);
        } else if (value instanceof TagKind.ContentWarning) {
            buf.putInt(11);
        } else if (value instanceof TagKind.Expiration) {
            buf.putInt(12);
        } else if (value instanceof TagKind.Subject) {
            buf.putInt(13);
        } else if (value instanceof TagKind.Challenge) {
            buf.putInt(14);
        } else if (value instanceof TagKind.Title) {
            buf.putInt(15);
        } else if (value instanceof TagKind.Image) {
            buf.putInt(16);
        } else if (value instanceof TagKind.Thumb) {
            buf.putInt(17);
        } else if (value instanceof TagKind.Summary) {
            buf.putInt(18);
        } else if (value instanceof TagKind.PublishedAt) {
            buf.putInt(19);
        } else if (value instanceof TagKind.Description) {
            buf.putInt(20);
        } else if (value instanceof TagKind.Bolt11) {
            buf.putInt(21);
        } else if (value instanceof TagKind.Preimage) {
            buf.putInt(22);
        } else if (value instanceof TagKind.Relays) {
            buf.putInt(23);
        } else if (value instanceof TagKind.Amount) {
            buf.putInt(24);
        } else if (value instanceof TagKind.Lnurl) {
            buf.putInt(25);
        } else if (value instanceof TagKind.MlsProtocolVersion) {
            buf.putInt(26);
        } else if (value instanceof TagKind.MlsCiphersuite) {
            buf.putInt(27);
        } else if (value instanceof TagKind.MlsExtensions) {
            buf.putInt(28);
        } else if (value instanceof TagKind.Name) {
            buf.putInt(29);
        } else if (value instanceof TagKind.Option) {
            // Option is written as 30, the value read turns back into Option.
            buf.putInt(30);
        } else if (value instanceof TagKind.Url) {
            buf.putInt(31);
        } else if (value instanceof TagKind.Aes256Gcm) {
            buf.putInt(32);
        } else if (value instanceof TagKind.Size) {
            buf.putInt(33);
        } else if (value instanceof TagKind.Dim) {
            buf.putInt(34);
        } else if (value instanceof TagKind.File) {
            buf.putInt(35);
        } else if (value instanceof TagKind.Magnet) {
            buf.putInt(36);
        } else if (value instanceof TagKind.Blurhash) {
            buf.putInt(37);
        } else if (value instanceof TagKind.Streaming) {
            buf.putInt(38);
        } else if (value instanceof TagKind.Recording) {
            buf.putInt(39);
        } else if (value instanceof TagKind.Server) {
            buf.putInt(40);
        } else if (value instanceof TagKind.Starts) {
            buf.putInt(41);
        } else if (value instanceof TagKind.Ends) {
            buf.putInt(42);
        } else if (value instanceof TagKind.Status) {
            buf.putInt(43);
        } else if (value instanceof TagKind.CurrentParticipants) {
            buf.putInt(44);
        } else if (value instanceof TagKind.TotalParticipants) {
            buf.putInt(45);
        } else if (value instanceof TagKind.Tracker) {
            buf.putInt(46);
        } else if (value instanceof TagKind.Method) {
            buf.putInt(47);
        } else if (value instanceof TagKind.Payload) {
            buf.putInt(48);
        } else if (value instanceof TagKind.Anon) {
            buf.putInt(49);
        } else if (value instanceof TagKind.Proxy) {
            buf.putInt(50);
        } else if (value instanceof TagKind.Emoji) {
            buf.putInt(51);
        } else if (value instanceof TagKind.Encrypted) {
            buf.putInt(52);
        } else if (value instanceof TagKind.Repository) {
            buf.putInt(53);
        } else if (value instanceof TagKind.Request) {
            buf.putInt(54);
        } else if (value instanceof TagKind.Runtime) {
            buf.putInt(55);
        } else if (value instanceof TagKind.PollType) {
            buf.putInt(56);
        } else if (value instanceof TagKind.Response) {
            buf.putInt(57);
        } else if (value instanceof TagKind.Web) {
            buf.putInt(58);
        } else if (value instanceof TagKind.Word) {
            buf.putInt(59);
        } else if (value instanceof TagKind.Head) {
            // Head takes 60, the highest code with no payload.
            buf.putInt(60);
        } else if (value instanceof TagKind.SingleLetter) {
            // The code comes first and the payload second, because read consumes 61 before handing
            // the buffer to the single-letter converter.
            buf.putInt(61);
            // The payload is written straight after the code, taking the bytes that
            // allocationSize_I7RO_PI added on top of the 4.
            FfiConverterTypeSingleLetterTag.INSTANCE.write(((TagKind.SingleLetter) value).getSingleLetter(), buf);
        } else {
            // Unknown is the last variant checked, so a value that is not Unknown here matched no
            // branch at all.
            if (!(value instanceof TagKind.Unknown)) {
                // Nothing has been written to buf when this is reached, and the return keeps the
                // Unknown encoding below from running.
                Failures.unmatchedBranch();
                return;
            }
            // Code 62 precedes the string so that read can tell from the code alone that a string
            // payload follows.
            buf.putInt(62);
            // The string bytes follow at once, sized as FfiConverterString reported in
            // allocationSize_I7RO_PI.
            FfiConverterString.INSTANCE.write(((TagKind.Unknown) value).getUnknown(), buf);
        }
    }

    /**
     * Hands this converter to the interface default for turning a value into a RustBuffer.
     */
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(TagKind value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    /**
     * For this type, lift also takes a RustBuffer.ByValue and is routed to the same shared
     * default.
     */
    @Override
    public TagKind lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    /**
     * lower likewise produces a RustBuffer.ByValue through the interface default, passing this
     * converter along.
     */
    @Override
    public RustBuffer.ByValue lower(TagKind value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}

/*
 * Encodes the JsonValue variants as a 4-byte tag followed by the variant's payload, and decodes
 * them back. Tags run from 1 to 8 in this order: Bool, NumberPosInt, NumberNegInt, NumberFloat,
 * Str, Array, Object, Null. allocationSize_I7RO_PI, read and write each repeat this mapping, so
 * adding or renumbering a variant means changing all three. Array and Object payloads go through
 * the sequence and map converters for JsonValue, whose elements are themselves JsonValue, so
 * nested JSON is handled through those converters.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

import unnamed.Logger;

public final class FfiConverterTypeJsonValue implements FfiConverterRustBuffer<JsonValue> {
    public static final FfiConverterTypeJsonValue INSTANCE = new FfiConverterTypeJsonValue();

    private FfiConverterTypeJsonValue() {
    }

    @Override
    public long allocationSize_I7RO_PI(JsonValue value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Every branch adds 4 bytes for the tag to the payload size. For example, a Bool costs 4
        // plus whatever FfiConverterBoolean reports, and Null costs the tag alone.
        if (value instanceof JsonValue.Bool) {
            return 4L + 
                FfiConverterBoolean.INSTANCE.allocationSize_I7RO_PI_2(((JsonValue.Bool) value).getBool());
        }
        if (value instanceof JsonValue.NumberPosInt) {
            return 4L + 
                FfiConverterULong.INSTANCE.allocationSize_PUiSbYQ(((JsonValue.NumberPosInt) value).getNumber_s_VKNKU());
        }
        if (value instanceof JsonValue.NumberNegInt) {
            return 4L + 
                FfiConverterLong.INSTANCE.allocationSize_I7RO_PI_2(((JsonValue.NumberNegInt) value).getNumber());
        }
        if (value instanceof JsonValue.NumberFloat) {
            return 4L + 
                FfiConverterDouble.INSTANCE.allocationSize_I7RO_PI_2(((JsonValue.NumberFloat) value).getNumber());
        }
        if (value instanceof JsonValue.Str) {
            return 4L + 
                FfiConverterString.INSTANCE.allocationSize_I7RO_PI(((JsonValue.Str) value).getS());
        }
        if (value instanceof JsonValue.Array) {
            return 4L + 
                FfiConverterSequenceTypeJsonValue.INSTANCE.allocationSize_I7RO_PI(((JsonValue.Array) value).getArray());
        }
        if (value instanceof JsonValue.Object) {
            return 4L + 
                FfiConverterMapStringTypeJsonValue.INSTANCE.allocationSize_I7RO_PI(((JsonValue.Object) value).getMap());
        }
        if (value instanceof JsonValue.Null) {
            return 4L;
        }
        // This is reached only for a JsonValue subtype not listed above; it is logged and sized as
        // 0 instead of throwing.
        Logger.logUnexpected();
        return 0L;
    }

    @Override
    public JsonValue liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public JsonValue read(ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        // The tag is consumed first, so each case's converter starts at the payload. A Str, for
        // instance, is tag 5 followed by the string's own encoding.
        switch (buf.getInt()) {
            case 1:
                return new JsonValue.Bool(
                    FfiConverterBoolean.INSTANCE.read(buf)
                );

            case 2:
                return new JsonValue.NumberPosInt(
                    FfiConverterULong.INSTANCE.read_I7RO_PI(buf),
                    null
                );

            case 3:
                return new JsonValue.NumberNegInt(
                    FfiConverterLong.INSTANCE.read(buf)
                );

            case 4:
                return new JsonValue.NumberFloat(
                    FfiConverterDouble.INSTANCE.read(buf)
                );

            case 5:
                return new JsonValue.Str(
                    FfiConverterString.INSTANCE.read(buf)
                );

            case 6:
                return new JsonValue.Array(
                    FfiConverterSequenceTypeJsonValue.INSTANCE.read(buf)
                );

            case 7:
                return new JsonValue.Object(
                    FfiConverterMapStringTypeJsonValue.INSTANCE.read(buf)
                );

            // Null carries no payload, so only the tag has been consumed and the shared
            // Null.INSTANCE is returned.
            case 8:
                return JsonValue.Null.INSTANCE;

            // Any tag outside 1 to 8, including 0 or a negative value, is logged and raised as a
            // RuntimeException, so a bad buffer never yields a value.
            default:
                Logger.logFailure("invalid enum value, something is very wrong!!");
                throw new RuntimeException("invalid enum value, something is very wrong!!");
        }
    }

    @Override
    public void write(JsonValue value, ByteBuffer buf) {
        if (buf == null) {
            throw new NullPointerException();
        }
        if (value == null) {
            throw new NullPointerException();
        }
        // The tag numbers written here must equal the case labels in read. The tag goes first,
        // then the payload, written through the same converter that allocationSize_I7RO_PI used to
        // measure it.
        if (value instanceof JsonValue.Bool) {
            buf.putInt(1);
            FfiConverterBoolean.INSTANCE.write(((JsonValue.Bool) value).getBool(), buf);
        } else if (value instanceof JsonValue.NumberPosInt) {
            buf.putInt(2);
            FfiConverterULong.INSTANCE.write_4PLdz1A(((JsonValue.NumberPosInt) value).getNumber_s_VKNKU(), buf);
        } else if (value instanceof JsonValue.NumberNegInt) {
            buf.putInt(3);
            FfiConverterLong.INSTANCE.write(((JsonValue.NumberNegInt) value).getNumber(), buf);
        } else if (value instanceof JsonValue.NumberFloat) {
            buf.putInt(4);
            FfiConverterDouble.INSTANCE.write(((JsonValue.NumberFloat) value).getNumber(), buf);
        } else if (value instanceof JsonValue.Str) {
            buf.putInt(5);
            FfiConverterString.INSTANCE.write(((JsonValue.Str) value).getS(), buf);
        } else if (value instanceof JsonValue.Array) {
            buf.putInt(6);
            FfiConverterSequenceTypeJsonValue.INSTANCE.write(((JsonValue.Array) value).getArray(), buf);
        } else if (value instanceof JsonValue.Object) {
            buf.putInt(7);
            FfiConverterMapStringTypeJsonValue.INSTANCE.write(((JsonValue.Object) value).getMap(), buf);
        } else if (value instanceof JsonValue.Null) {
            buf.putInt(8);
        } else {
            // An unlisted subtype is logged and nothing is written, not even a tag, which matches
            // the 0 that allocationSize_I7RO_PI reports for it.
            Logger.logUnexpected();
        }
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(JsonValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public JsonValue lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(JsonValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}

/*
 * Converts an optional Event to and from a byte buffer. The encoding is a tag byte, 0 for null, or
 * the tag 1 followed by the FfiConverterTypeEvent encoding of the event. The size, write and read
 * methods must keep to that layout. The RustBuffer lift and lower methods delegate to the
 * FfiConverterRustBuffer defaults.
 */
package rust.nostr.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeEvent implements FfiConverterRustBuffer<Event> {
    public static final FfiConverterOptionalTypeEvent INSTANCE = new FfiConverterOptionalTypeEvent();

    private FfiConverterOptionalTypeEvent() {
    }

    @Override
    public Event read(ByteBuffer buf) {
        // A zero tag yields null; any other tag value is treated as present, and an Event is read
        // after it.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterTypeEvent.INSTANCE.read(buf);
    }

    @Override
    public long allocationSize_I7RO_PI(Event value) {
        if (value == null) {
            return 1L;
        } else {
            // The size is the 1 tag byte plus the event's own size; null takes exactly 1 byte.
            return 1L + FfiConverterTypeEvent.INSTANCE.allocationSize_I7RO_PI(value);
        }
    }

    @Override
    public void write(Event value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // The tag goes first so read can tell null apart before decoding an event.
            buf.put((byte) 1);
            FfiConverterTypeEvent.INSTANCE.write(value, buf);
        }
    }

    @Override
    public Event liftFromRustBuffer(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Event value) {
        return FfiConverterRustBuffer.DefaultImpls.lowerIntoRustBuffer(this, value);
    }

    @Override
    public Event lift(RustBuffer.ByValue value) {
        return FfiConverterRustBuffer.DefaultImpls.lift(this, value);
    }

    @Override
    public RustBuffer.ByValue lower(Event value) {
        return FfiConverterRustBuffer.DefaultImpls.lower(this, value);
    }
}

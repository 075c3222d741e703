/*
 * Closes what a media stream was read from once the stream is closed: kind 26 a disk cache
 * snapshot, kind 27 an HTTP response.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Receiver implements Function0<Unit> {
    public final Object resource;
    public final byte kind;

    public Receiver(Object resource, byte kind) {
        this.resource = resource;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        try {
            ((Closeable) resource).close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Unit.INSTANCE;
    }
}

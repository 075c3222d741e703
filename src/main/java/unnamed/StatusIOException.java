/*
 * An IOException that wraps a cause together with an int code chosen by the thrower.
 */
package unnamed;

import java.io.IOException;

public final class StatusIOException extends IOException {
    public final int code;

    public StatusIOException(Throwable th, int i) {
        super(th);
        this.code = i;
    }
}

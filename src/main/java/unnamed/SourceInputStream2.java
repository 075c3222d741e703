/*
 * A stream of media content with its length and content type when known, and what to close when
 * the stream is done with ([onClose], a Receiver over the response or cache snapshot).
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SourceInputStream2 extends FilterInputStream {
    public final Long length;
    public final String contentType;
    public final Receiver onClose;

    public SourceInputStream2(InputStream stream, Long length, String contentType, Receiver onClose) {
        super(stream);
        this.length = length;
        this.contentType = contentType;
        this.onClose = onClose;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            onClose.invoke();
        }
    }
}

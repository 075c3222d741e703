/*
 * Adapts a RangeReader to Android's MediaDataSource. The size comes from the reader's totalLength
 * and positioned reads go to its read method. close does nothing, so the reader stays open.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class MediaDataSourceAdapter extends MediaDataSource {

    public final RangeReader source;

    public MediaDataSourceAdapter(RangeReader source) {
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.source.totalLength;
    }

    @Override
    public final int readAt(long offset, byte[] buffer, int start, int length) throws IOException {
        return this.source.read(offset, buffer, start, length);
    }
}

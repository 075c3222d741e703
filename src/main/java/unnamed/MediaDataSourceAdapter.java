/*
 * Adapts a qi5 to Android's MediaDataSource. The size comes from the qi5's d field and positioned
 * reads go to its b method. close does nothing, so the qi5 stays open.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;

public final class MediaDataSourceAdapter extends MediaDataSource {

    public final qi5 source;

    public MediaDataSourceAdapter(qi5 source) {
        this.source = source;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long getSize() {
        return this.source.d;
    }

    @Override
    public final int readAt(long offset, byte[] buffer, int start, int length) throws IOException {
        return this.source.b(offset, buffer, start, length);
    }
}

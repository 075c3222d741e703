/*
 * Reads a remote resource in 262144-byte (256 KiB) chunks over HTTP Range requests, caches each
 * chunk, and stops for good after the first stop failure. read finds the chunk for an offset,
 * fetching chunk 0 first to learn the total length, and copies out at most the rest of that chunk.
 * readChunk builds the request and checks that the reply is a 206 whose Content-Range matches the
 * expected start and total. It also caps the bytes fetched at 4194304 (4 MiB). fail records the
 * first reason and cancels any call in flight, so another thread can stop a blocked read.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

import kotlin.Triple;
import kotlin.io.CloseableKt;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class RangeReader {
    public final OkHttpClient client;
    public final String url;
    public final HashMap<Long, byte[]> cache;
    /**
     * Holds -1 until the first accepted reply supplies the total from Content-Range.
     */
    public volatile long totalLength;
    /**
     * The first stop reason. Once it is set, every later readChunk throws at once.
     */
    public volatile FailureReason failure;
    /**
     * The call now running, kept so fail can cancel it, and cleared after each fetch.
     */
    public volatile Call activeCall;
    /**
     * A running total of fetched and cached bytes, checked against the 4 MiB cap.
     */
    public volatile long cachedBytes;

    public RangeReader(OkHttpClient client, String url) {
        client.getClass();
        this.client = client;
        this.url = url;
        this.totalLength = -1L;
        this.cache = new HashMap<>();
    }

    public final int read(long off, byte[] dst, int dstOff, int len) throws IOException {
        synchronized (this) {
            // A length of zero or less returns 0 without any network access.
            if (len <= 0) {
                return 0;
            }
            // Fetching chunk 0 sets totalLength before the bounds check below.
            if (this.totalLength < 0L) {
                this.readChunk(0L);
            }
            if (off >= this.totalLength) {
                return -1;
            }
            // For example, offset 600000 gives chunk 2 and an internal offset of 600000 - 524288 =
            // 75712.
            long chunkIdx = off / 262144L;
            byte[] chunk = this.readChunk(chunkIdx);
            int internal = (int)(off - chunkIdx * 262144L);
            // A short last chunk can end before the offset, and that is reported as end of data.
            if (internal >= chunk.length) {
                return -1;
            }
            // At most the rest of the chunk is copied, so callers must loop when a read crosses a
            // chunk boundary.
            int copy = Math.min(len, chunk.length - internal);
            System.arraycopy(chunk, internal, dst, dstOff, copy);
            return copy;
        }
    }

    public final byte[] readChunk(long idx) throws IOException {
        FailureReason reason;
        FailureReason fr = this.failure;
        if (fr != null) {
            throw new RangeReadStoppedException(fr);
        }
        byte[] cached = (byte[])this.cache.get(idx);
        if (cached != null) {
            return cached;
        }
        long start = idx * 262144L;
        long end = start + 262144L;
        // Once the total is known, the last chunk is trimmed. With a total of 300000, chunk 1
        // covers 262144 to 300000, which is 37856 bytes.
        if (this.totalLength >= 0L) {
            end = Math.min(end, this.totalLength);
        }
        long want = end - start;
        // A chunk wholly past the end yields an empty array, and read treats that as end of data.
        if (want <= 0L) {
            return new byte[0];
        }
        // The cap is checked before any request, so a fetch that would pass 4 MiB stops the reader
        // with CAP.
        if (this.cachedBytes + want > 4194304L) {
            reason = FailureReason.CAP;
            this.fail(reason);
            throw new RangeReadStoppedException(reason);
        }
        Request.Builder rangeRequest = new Request.Builder();
        rangeRequest.url(this.url);
        // The header end is inclusive, so chunk 0 asks for bytes=0-262143.
        rangeRequest.header("Range", "bytes=" + start + "-" + (end - 1L));
        Request request = rangeRequest.build();
        OkHttpClient httpClient = this.client;
        httpClient.getClass();
        Call call = this.activeCall = httpClient.newCall(request);
        // This is checked again after activeCall is published, so a fail that ran in between is
        // not missed.
        FailureReason reason2 = this.failure;
        if (reason2 != null) {
            throw new RangeReadStoppedException(reason2);
        }
        byte[] bytes;
        try {
            try {
                Response httpResponse = call.execute();
                try {
                    int code = httpResponse.code();
                    reason = FailureReason.NO_RANGE;
                    // A 200, 404 or 410 reply stops the reader with NO_RANGE. Any other code
                    // except 206 is a plain IOException that leaves the reader usable.
                    if (code == 200 || code == 404 || code == 410) {
                        throw new RangeReadStoppedException(reason);
                    }
                    if (code != 206) {
                        throw new IOException("HTTP " + code);
                    }
                    Triple<Long, Long, Long> dimsHolder = ContentRange.parse(httpResponse.header("Content-Range"));
                    if (dimsHolder == null) {
                        throw new RangeReadStoppedException(reason);
                    }
                    long headerStart = dimsHolder.getFirst();
                    long headerEnd = dimsHolder.getSecond();
                    long headerTotal = dimsHolder.getThird();
                    // The reply must start exactly at the requested offset and must agree with any
                    // total already known.
                    if (headerStart != start || this.totalLength >= 0L && headerTotal != this.totalLength) {
                        throw new RangeReadStoppedException(reason);
                    }
                    if (this.totalLength < 0L) {
                        this.totalLength = headerTotal;
                    }
                    // Takes the smallest of the reported span, the wanted size and what remains
                    // before the total.
                    int n = (int)Math.min(headerEnd - headerStart + 1L, Math.min(want, headerTotal - headerStart));
                    // A reply shorter than wanted is accepted only when it reaches the end of the
                    // resource.
                    if (n < want && headerStart + (long)n < headerTotal) {
                        throw new RangeReadStoppedException(reason);
                    }
                    if (this.cachedBytes + (long)n > 4194304L) {
                        throw new RangeReadStoppedException(FailureReason.CAP);
                    }
                    ResponseBody httpResponseBody = httpResponse.body();
                    BufferedSource source;
                    if (httpResponseBody == null || (source = httpResponseBody.source()) == null) {
                        throw new IOException("no body");
                    }
                    source.require((long)n);
                    bytes = source.readByteArray((long)n);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(httpResponse, t);
                    throw t;
                }
                httpResponse.close();
            } catch (RangeReadStoppedException e) {
                // Stop failures are recorded here, so all later reads fail fast.
                this.fail(e.source);
                throw e;
            } catch (IOException e) {
                // An IOException caused by fail cancelling the call is reported as the recorded
                // stop reason instead.
                FailureReason reason3 = this.failure;
                if (reason3 != null) {
                    throw new RangeReadStoppedException(reason3);
                }
                throw e;
            }
        } finally {
            // activeCall is cleared on every path, so fail never cancels a call that has already
            // finished.
            this.activeCall = null;
        }
        // Bytes are counted and cached only after a complete, checked fetch.
        this.cachedBytes = (long)bytes.length + this.cachedBytes;
        this.cache.put(idx, bytes);
        return bytes;
    }

    public final void fail(FailureReason r) {
        r.getClass();
        // Only the first reason is kept, but every call still cancels the active request.
        if (this.failure == null) {
            this.failure = r;
        }
        Call httpCall = this.activeCall;
        if (httpCall != null) {
            httpCall.cancel();
        }
    }
}

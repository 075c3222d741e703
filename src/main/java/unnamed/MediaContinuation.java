/*
 * Keeps the locals of MediaClient.uploadBlob across suspension: target, name, type, blob source,
 * digest, response, location and size. On resume it stores the result, sets label's top bit and
 * re-enters uploadBlob with null and 0L arguments plus this continuation.
 */
package unnamed;

import com.melneno.app.media.MediaClient;

public final class MediaContinuation extends ContinuationImpl {
    public UploadTarget target;
    public String name;
    public String type;
    public BlobSource source;
    public String digest;
    public UploadResponse response;
    public String location;
    public long size;
    public Object result;
    public int label;
    public final MediaClient client;

    public MediaContinuation(MediaClient mediaClient, ContinuationImpl a) {
        super(a);
        this.client = mediaClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.client.uploadBlob(null, null, 0L, null, null, null, this);
    }
}

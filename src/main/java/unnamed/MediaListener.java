/*
 * Told of each media item an upload session finished.
 */
package unnamed;

import com.melneno.app.media.UploadedMedia;

public interface MediaListener {
    void onUploaded(UploadedMedia media);
}

/*
 * An upload session of the composer: the ids (SHA-256) of uploads removed meanwhile, which are not
 * reported, and the listener finished uploads go to (null when nobody listens).
 */
package unnamed;

import java.util.Set;

public final class UploadSession {
    public final Set excludedIds;
    public MediaListener listener;

    public UploadSession(Set excludedIds) {
        this.excludedIds = excludedIds;
    }
}

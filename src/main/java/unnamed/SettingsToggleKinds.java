/*
 * Area holder for the names that only SettingsToggleAction's kinds 2, 3, 5 and its default read.
 * No creator in the tree selects any of these kinds (grep 'new SettingsToggleAction(' finds only
 * kind 4, LinkPreviewKt's cover tap). The first commit holds none of the classes they name, except
 * ServiceHub: its showSendBlocked lives in the left-out ServiceHub.kt (a merged dispatcher that
 * does not compile), so the stand-in below names it and throws. Several simple names
 * (ProfileHandler, PtsTimestampAdjuster, ResultHolder, ServiceHub) mean other things in other
 * files, so each class is nested here and SettingsToggleAction imports it. Each class carries only
 * the members its kind reads, and each member or constructor throws where it would run.
 */
package unnamed;

import java.util.Map;

public final class SettingsToggleKinds {
    private SettingsToggleKinds() {
    }

    static IllegalStateException absent(String what, String kind) {
        return new IllegalStateException(what + ": not in the first commit; only SettingsToggleAction kind " + kind
                + ", which no creator selects, names it");
    }

    /** Kind 2: the handler the kind hands a list address and the flag to. */
    public static final class ProfileHandler {
        private ProfileHandler() {
        }

        public void handle(Object address, boolean flag) {
            throw absent("ProfileHandler.handle", "2");
        }
    }

    /** Kind 3: the holder of the metadata cache the kind looks a key up in. */
    public static final class PtsTimestampAdjuster {
        public final Object cache;

        private PtsTimestampAdjuster() {
            throw absent("PtsTimestampAdjuster (metadata cache holder)", "3");
        }
    }

    /** Kind 3: the metadata cache: entries by key, guarded by lock. */
    public static final class MetadataCache {
        public final Object lock;
        public final Map entries;

        private MetadataCache() {
            throw absent("MetadataCache", "3");
        }
    }

    /** Kind 3: one entry of the metadata cache (read under the lock, then unused). */
    public static final class MetadataCachedEntry {
        private MetadataCachedEntry() {
            throw absent("MetadataCachedEntry", "3");
        }
    }

    /**
     * Kind 5: stands for the left-out ServiceHub.kt, whose showSendBlocked(sk, isVisible) posts
     * the Tor send-blocked message or launches the send; this class names it and throws.
     */
    public static final class ServiceHub {
        private ServiceHub() {
        }

        public void showSendBlocked(Object address, boolean isVisible) {
            throw new IllegalStateException("ServiceHub.showSendBlocked: ServiceHub.kt (left out of the build, it does not"
                    + " compile) holds it; only SettingsToggleAction kind 5, which no creator selects, names it");
        }
    }

    /** Default kind: the holder of a result pair. */
    public static final class ResultHolder {
        public final ResultPair result;

        private ResultHolder() {
            throw absent("ResultHolder", "default");
        }
    }

    /** Default kind: the pair whose second and first the callback receives. */
    public static final class ResultPair {
        public final Object first;
        public final Object second;

        private ResultPair() {
            throw absent("ResultPair", "default");
        }
    }
}

/*
 * Where an account's files and secrets are kept: its folder under a root, and the suffix of its
 * secret entries (AccountSettingsApi's storageSuffix).
 */
package unnamed;

public final class StoragePaths {
    private StoragePaths() {
    }

    public static java.io.File accountDir(java.io.File root, String account) {
        return new java.io.File(root, account);
    }

    public static String keySuffix(String key) {
        return AccountSettingsApiKt.storageSuffix(key);
    }
}

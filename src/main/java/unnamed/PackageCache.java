/*
 * A folder of cached texts, one file per key (CoroutineTask2 kind 10): fileFor gives the key's file
 * (the folder is created when [create] is set).
 */
package unnamed;

public final class PackageCache {
    public final java.io.File dir;

    public PackageCache(java.io.File dir) {
        this.dir = dir;
    }

    public java.io.File fileFor(String key, boolean create) {
        if (create) dir.mkdirs();
        return new java.io.File(dir, Integer.toHexString(key.hashCode()) + "-" + key.length());
    }
}

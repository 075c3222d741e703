/*
 * Where an account's own lists are kept on disk (CoroutineTask2 kind 7): the root folder, and the
 * accounts removed meanwhile, whose files are not written.
 */
package unnamed;

public final class OwnListsStore {
    public final java.io.File rootDir;
    public final java.util.concurrent.ConcurrentHashMap.KeySetView deletedAccounts = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public OwnListsStore(java.io.File rootDir) {
        this.rootDir = rootDir;
    }
}

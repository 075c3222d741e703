/*
 * The active account as CoroutineTask2 kind 16 reads it: its key (public key hex).
 */
package unnamed;

public final class ActiveAccount {
    public final String key;

    public ActiveAccount(String key) {
        this.key = key;
    }
}

/*
 * Where an account's secrets are kept, by key (CoroutineTask2 kind 18 reads the nsec).
 */
package unnamed;

public interface SecretStore {
    String get(String key);
}

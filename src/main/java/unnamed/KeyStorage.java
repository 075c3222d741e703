/* Where the account's key is kept: in the device's keystore or behind the signer app. */
package unnamed;

public enum KeyStorage {
    DEVICE,
    SIGNER
}

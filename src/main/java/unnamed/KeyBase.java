/*
 * A wallet-setup phase built on keys the user enters (ExistingKey: an existing wallet's address
 * and view key).
 */
package unnamed;

public abstract class KeyBase extends SetupState {
}

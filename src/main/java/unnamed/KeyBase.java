/*
 * A wallet-setup phase built on keys the user enters (ExistingKey: an existing wallet's address
 * and view key); as l66 it is also the step the existing-wallet composable (yi5.k) shows.
 */
package unnamed;

public abstract class KeyBase extends SetupState implements l66 {
}

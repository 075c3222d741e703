/*
 * l66: the existing-wallet step of the tip setup screen (R8's name): the wallet's address and view
 * key. An interface, so the setup phase that holds them (P3's ExistingKey) can be this step too.
 */
package unnamed

interface l66 {
    val address: String
    val viewKey: String
}

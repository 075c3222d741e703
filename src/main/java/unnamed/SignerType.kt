/*
 * Where a saved account's key lives: in the app (LOCAL) or in a NIP-55 signer app (AMBER, with
 * SessionInfo.amberPackage naming it).
 */
package unnamed

enum class SignerType {
    LOCAL,
    AMBER,
}

/* The companion of SignerContract, the NIP-55 signer activity contract; it carries no state. */
package unnamed;

public final class SignerContractCompanion {
}

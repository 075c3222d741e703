/*
 * The NIP-55 signer activity contract. The result intent carries "result", "event", "package" and
 * "rejected", which the activity's result callback reads into a SignerResult.
 */
package unnamed;

public final class SignerContract {
    public static final SignerContractCompanion Companion = new SignerContractCompanion();

    private SignerContract() {
    }
}
